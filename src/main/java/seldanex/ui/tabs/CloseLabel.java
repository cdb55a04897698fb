/*
 * Draws a small centered cross that acts as a close button. HoverListener flips the hovered field
 * and repaints, and paintComponent reads that field to draw a thicker red cross over an oval
 * instead of a thin grey one. A click runs the Action set through setAction. Size is fixed at 10
 * by 10 through initSize.
 */
package seldanex.ui.tabs;

import com.alee.utils.GraphicsUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;

import seldanex.ui.RenderConfig;

class CloseLabel extends JLabel {
    private static final Dimension SIZE = new Dimension(10, 10);
    private static final int LINE_WIDTH = 1;

    private static final Border EMPTY_BORDER =
            BorderFactory.createEmptyBorder(LINE_WIDTH, LINE_WIDTH, LINE_WIDTH, LINE_WIDTH);
    private static final Border LINE_BORDER =
            BorderFactory.createLineBorder(Color.gray);

    private Action action;
    boolean hovered = false;

    public CloseLabel() {
        initSize();
        setBorder(EMPTY_BORDER);
        addMouseListener(new HoverListener());
        setOpaque(false);
    }

    public Action getAction() {
        return action;
    }

    /**
     * Rejects null, and copies the SMALL_ICON value into the label only when the action is an
     * AbstractAction.
     */
    public void setAction(Action action) {
        if (action == null) {
            throw new IllegalArgumentException("Acion is null.");
        }
        this.action = action;
        if (action instanceof AbstractAction) {
            Icon icon = (Icon) action.getValue(Action.SMALL_ICON);
            setIcon(icon);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
    	RenderConfig.antialiasMode = 1;
    	Graphics2D g2d = (Graphics2D)g;
    	Color bgColor = Color.blue;
        Object aa = GraphicsUtils.setupAntialias (g2d);
        
    	int roundWidth = 12;
    	int closeWidth = 6;
    	// With the fixed 10 by 10 size and closeWidth 6, x and y are both (10 - 6) / 2 = 2, so the
    	// cross runs from (2,2) to (8,8).
    	int y = (getHeight() - closeWidth)/2;
    	int x = (getWidth() - closeWidth)/2;
    	Color closeColor = new Color(150, 150, 150, 255);
    	g2d.setStroke(new BasicStroke(1));
    	if(hovered){
    		bgColor = new Color(180, 68, 55, 0);
    		g2d.setColor(bgColor);
    		// n is -12 / 4 = -3, so the 12-wide oval starts at (-1,-1) and extends past the
    		// 10-pixel bounds, where it is clipped.
    		int n = 0-roundWidth/4;
    		g2d.fillOval(x+n, y+n, roundWidth, roundWidth);
    		closeColor = new Color(200, 70, 70);
    		g2d.setStroke(new BasicStroke(2));
    	}
    	

        g2d.setColor(closeColor);
        g2d.drawLine(x, y, x+closeWidth, y+closeWidth);
        g2d.drawLine(x, y+closeWidth, x+closeWidth, y);
        // Restores the antialias setting saved above so later painting with the same Graphics is
        // unaffected.
        GraphicsUtils.restoreAntialias ( g2d, aa );
    	
        
    }

    private class HoverListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent mouseEvent) {
            action.actionPerformed(new ActionEvent(CloseLabel.this, ActionEvent.ACTION_PERFORMED, null));
        }

        @Override
        public void mouseEntered(MouseEvent mouseEvent) {
        	// Entering with only the left button held, as in a drag, does not set the hover state.
        	if(mouseEvent.getModifiers() != InputEvent.BUTTON1_MASK){
           		hovered = true;
        	}
            repaint();
        	
        }

        @Override
        public void mouseExited(MouseEvent mouseEvent) {
            // Clears unconditionally, whatever buttons are held.
            hovered = false;
            repaint();
        }
    }

    // ================== Utility methods ===================
    private void initSize() {
        // Setting all three sizes keeps layouts from stretching or shrinking the label.
        setPreferredSize(SIZE);
        setMaximumSize(SIZE);
        setMinimumSize(SIZE);
    }


}
