/*
 * Paints a small monitoring graphic from the MonitorData of the attached HostTable, then lets the
 * label paint its own content on top. Only one mode draws, checked in the order ping history, drop
 * rate, delay. Nothing is drawn unless the table, its data and its address are all set.
 */
package seldanex.ui.hostmonitor2;

import com.alee.laf.label.WebLabel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import seldanex.ui.monitor.MonitorData;

import org.icmp4j.IcmpPingResponse;

public class RendererLabel extends WebLabel
{
	private static final long serialVersionUID = -3969858674688830220L;
	boolean drawPing = false;
	boolean drawDropRate = false;
	boolean drawDelay;
	HostTable table;
	
	@Override
	public void paint(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		
		if(table != null)
		{
			MonitorData monitorData = table.getMonitorData();
			
			if(monitorData != null && table.getIp() != null) {
				if(drawPing) {
					
					ArrayList<IcmpPingResponse> dl = monitorData.getPingResponses();
					int n=0;
					int index = dl.size() - 1;
					int cellX = this.getWidth();
					int cellWidth = 3;
					int leftSpace =  0;
					int cellHeight = 3;
					
					
					// newest responses first, drawn from the right edge leftwards
					while(index > -1 && index <= dl.size() -1) {
					
						IcmpPingResponse ping = dl.get(index);
						
						// Cells are 3 pixels wide, starting 2 pixels in from the right edge. For a
						// width of 100 the cells sit at x 98, 95, ... -1, and the cell at -1 is
						// still drawn before the break stops the loop.
						cellX = this.getWidth() - (n * cellWidth) - 2;
						
						Color bgColor = new Color(100, 200, 100, 150);
							
						// A zero round-trip time is drawn in red, any other in green.
						if(ping.getRtt() == 0) {
							bgColor =  new Color(250, 120, 100, 150);
						}
						
						g2d.setColor(bgColor);
						
						g2d.fillRect(
								cellX, 
								(this.getHeight() - cellHeight), 
								cellWidth, 
								cellHeight);
						
						
						if(cellX < leftSpace) {
							//arrive left;
							break;
						}
						
						n++;
						index--;
					}
					
				}
				else if(drawDropRate)
				{

					Color bgColor = new Color(255, 140, 120, 120);
					g2d.setColor(bgColor);
					int rev = monitorData.getPingResponses().size();
					int drop = monitorData.getDropCount();
					
					float dropRate = (float)drop / rev;
					
					int gap = 3;
					int baseW = 2;
					int leftGap = 5;
					// Width scales with the drop share across all but 5 pixels, plus a 2-pixel
					// base. A width of 105 with 10 drops in 40 responses gives 100*0.25+2 = 27
					// pixels, anchored to the right edge.
					int dropWidth = ((int)(((float)this.getWidth() - leftGap) * dropRate)) + baseW;
										
					int startY = gap;
					
					if(dropRate > 0)
						g2d.fillRect(getWidth() - dropWidth, startY, dropWidth, getHeight() - (2 * gap));
					else
					{	
						// With no drops the bar keeps only its 2-pixel base width but is painted
						// opaque green.
						bgColor = new Color(100, 200, 100, 255);
						g2d.setColor(bgColor);
						g2d.fillRect(getWidth() - dropWidth, startY, dropWidth, getHeight() - (2 * gap));
					}
				}
				else if(drawDelay)
				{
					Color bgColor = new Color(140, 200, 255, 150);
					
					g2d.setColor(bgColor);
					
					int gap = 3;
					int baseW = 2;
					
					// An average of 500 spans the whole width. With a width of 200 and an average
					// of 100 the bar is 0.4*100+2 = 42 pixels.
					float unit = (float)getWidth() / 500.0f;
					
					int drawWidth = (int)(unit * monitorData.getAvgRtt() + baseW);
										
					g2d.fillRect(getWidth() - drawWidth, gap, drawWidth, getHeight() - (2 * gap));
					
				}
			}
		}
		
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




	public void setTable(HostTable table) {
		this.table = table;
	}

}
