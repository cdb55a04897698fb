/*
 * Paints a label with a translucent horizontal bar behind its text. The bar fills from the right
 * edge in proportion to the attached NodeRow's drop percentage or CPU percentage. The setters'
 * flags choose the bar, and paint reads them on every repaint.
 */
package seldanex.ui.monitor.node;

import com.alee.laf.label.WebLabel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class HostNode extends WebLabel{
	private static final long serialVersionUID = -3969858674688830220L;
	/**
	 * When true, paint draws no bar, only the label.
	 */
	boolean disabled = false;
	boolean drawPing = false;
	boolean drawCpu = false;
	boolean drawDelay;
	/**
	 * Row whose percentages size the bar; it must be set before paint runs with a bar flag on.
	 */
	NodeRow config;
	Color cpuColor = new Color(50, 170, 50, 120);
	Color alertColor = new Color(255, 80, 50, 170);

	// Draws a bar, right-aligned, whose width follows the percentage of the selected metric
	@Override
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		if (!disabled) {
			// The drop bar takes precedence when both flags are set.
			if (drawPing) {
				g2d.setColor(alertColor);
				float dropRate = config.getDropPercent() / 100f;
				int gap = 	3;
				int baseW = 	0;
				int leftGap = 5;
				// The width spans the label less a 5 px left margin: for a 105 px label at 25
				// percent, (105 - 5) * 0.25 gives 25 px.
				int dropWidth = (int) ((getWidth() - leftGap) * dropRate) + baseW;
				// Keeps any nonzero rate visible as at least one pixel after truncation.
				if(dropRate > 0 && dropWidth == 0){
					dropWidth = 1;
				}
				int startY = gap;
				if (dropRate > 0.0f){
					// The bar is inset 3 px top and bottom and ends at the right edge.
					g2d.fillRect(getWidth() - dropWidth, startY, dropWidth, getHeight() - (2 * gap));
				}
				else{
					g2d.setColor(alertColor);
					g2d.fillRect(getWidth() - dropWidth, startY, dropWidth, getHeight() - (2 * gap));
				}
			} else {
				if (drawCpu) {
					g2d.setColor(cpuColor);
					double cpuRate = config.getCpuPercent() / 100f;
					int gap = 3;
					int baseW = 0;
					int leftGap = 5;
					int cpuWidth = (int) ((getWidth() - leftGap) * cpuRate) + baseW;
					int startY = gap;
					// Here the one-pixel minimum depends on the CPU load value, not on the
					// percentage.
					if(config.getCpuLoad() > 0 && cpuWidth == 0){
						cpuWidth = 1;
					}
					if (cpuRate > 0.0)
						g2d.fillRect(getWidth() - cpuWidth, startY, cpuWidth, getHeight() - (2 * gap));
					else {
						g2d.setColor(cpuColor);
						g2d.fillRect(getWidth() - cpuWidth, startY, cpuWidth, getHeight() - (2 * gap));
					}
				}
			}
		} 
		// Runs after the bar so the label's text and icon draw on top of it.
		super.paint(g);
	}

	

	public boolean isDrawDelay() {
		return drawDelay;
	}

	public void setDrawDelay(boolean drawDelay) {
		this.drawDelay = drawDelay;
	}

	

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	
	public NodeRow getConfig() {
		return config;
	}
	
	public void setConfig(NodeRow node) {
		this.config = node;
	}
	
	public boolean isDrawPing() {
		return drawPing;
	}

	public void setDrawPing(boolean drawPing) {
		this.drawPing = drawPing;
	}

	public boolean isDrawCpu() {
		return drawCpu;
	}

	public void setDrawCpu(boolean drawCpu) {
		this.drawCpu = drawCpu;
	}


	/**
	 * Uses the same field as getConfig and setConfig.
	 */
	public NodeRow getModel() {
		return config;
	}

	public void setModel(NodeRow node) {
		this.config = node;
	}
}
