/*
 * Paints a small graph behind the label's own text, using the monitor data of the attached
 * HostTable. setTable must be called, and the table must return non-null monitor data and a
 * non-null IP, or only the label is painted. The three flags pick the mode, checked in this order:
 * ping history, drop rate, average delay.
 */
package seldanex.ui.hostmonitor;

import com.alee.laf.label.WebLabel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import org.icmp4j.IcmpPingResponse;

import seldanex.ui.hostmonitor2.HostTable;
import seldanex.ui.monitor.MonitorData;

public class RendererLabel extends WebLabel {
	private static final long serialVersionUID = -3969858674688830220L;
	
	/**
	 * If more than one flag is set, only the first true one in the order ping, drop rate, delay is
	 * drawn.
	 */
	boolean drawPing = false;
	boolean drawDropRate = false;
	boolean drawDelay;
	
	HostTable table;
	@Override
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		if(table!=null){
			MonitorData monitorData = table.getMonitorData();
			
			if(monitorData!=null&&table.getIp()!=null){
				if(drawPing){
					//画图标
					ArrayList<IcmpPingResponse> dl = monitorData.getPingResponses();
					int n = 0;
					
					int index = dl.size() -1 ; 
					int cellX = this.getWidth();
					int cellWidth = 3;
					int leftSpace = 0;
					int cellHeight = 3;
					// Walks from the newest response backward and steps 3 px left from the right
					// edge minus 2 each time. For width 20, cells fall at x=18, 15, …, 0, then
					// x=-3 is drawn partly off-canvas and the loop breaks.
					while ((index > -1) && (index <= dl.size() - 1)) {
						IcmpPingResponse ping = dl.get(index);
						cellX = this.getWidth() - n * (cellWidth) - 2;
						Color bgColor = new Color(100,200,100,150);
						if(ping.getRtt()==0){
							bgColor = new Color(250,120,100,150);
						}
						g2d.setColor(bgColor);
						g2d.fillRect(cellX,this.getHeight()-cellHeight, cellWidth, cellHeight);
						if (cellX < leftSpace) {
							break;
						}

						n++;
						index--;
					}
				}else if(drawDropRate){
					Color bgColor = new Color(255,140,120,120);
					g2d.setColor(bgColor);
					int rev = monitorData.getPingResponses().size();
					int drop = monitorData.getDropCount();
					float dropRate = (float)drop/rev;
					//x轴上的宽度 
					int gap = 3;
					int w = 2; 
					int leftGap = 5;
					// The bar's share of the width is drops over responses, plus 2 px. For width
					// 105, 10 drops in 100 responses: 100*0.1+2=12 px.
					int dropWidth =(int) (((float)this.getWidth()-leftGap) *dropRate) + w;
					//y轴上的宽度
					int startY = gap;
					//起始点(画图的左上角位置) 
					if(dropRate>0){
						g2d.fillRect(this.getWidth()-dropWidth,startY, dropWidth,this.getHeight()-2*gap);
					}else{
						// With no drops the bar is still drawn at its 2 px minimum, in opaque
						// green.
						bgColor = new Color(100,200,100,255);
						g2d.setColor(bgColor);
						g2d.fillRect(this.getWidth()-dropWidth,startY, dropWidth,this.getHeight()-2*gap);
					}
				}else if(drawDelay){
					
					
					Color bgColor = new Color(140,200,255,150);
					g2d.setColor(bgColor);
					//x轴上的宽度 
					int gap = 3;
					int w = 2; 
					// An average RTT of 500 fills the width. For width 250 and an average of 100:
					// 0.5*100+2=52 px.
					float unit = this.getWidth()/500.0f;
					int drawWidth =(int) (unit * (monitorData.getAvgRtt()) + w);
					g2d.fillRect(this.getWidth()-drawWidth,gap, drawWidth,this.getHeight()-2*gap);
				}
			}
			
		}
		
		// Runs last so the label's text paints over the bars.
		super.paint(g);
		
	}
	
	public boolean isDrawDelay() {
		return drawDelay;
	}

	public void setDrawDelay(boolean drawDelay) {
		this.drawDelay = drawDelay;
	}

	public boolean isDrawDropRate() {
		return drawDropRate;
	}



	public void setDrawDropRate(boolean drawDropRate) {
		this.drawDropRate = drawDropRate;
	}



	public boolean isDrawPing() {
		return drawPing;
	}

	public void setDrawPing(boolean drawPing) {
		this.drawPing = drawPing;
	}

	public HostTable getTable() {
		return table;
	}


	public void setTable(HostTable node) {
		this.table = node;
	}
	
	
}
