/*
 * Creates a small owned window filled with a single opaque blue label, then calls the init hook as
 * the last step of construction.
 */
package seldanex.ui.tabs;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import net.miginfocom.swing.MigLayout;

public class TabWindow extends JWindow{
	private static final long serialVersionUID = -3740157886594433267L;

	public TabWindow(Window window){
		super(window);
		JPanel panel = (JPanel)this.getContentPane();
		panel.setLayout(new MigLayout("align center,insets 0 0 0 0"));
		label = new JLabel("");
		label.setOpaque(true);
		label.setBackground(new Color(28, 134, 238));
		panel.add(label, "width :100:,height 100:100:,growx ,growy");
		// Set after the label is added, so the window ends up 2 by 22 regardless of the label's
		// 100-pixel sizes.
		setSize(2, 22);
		// Runs after label is assigned, so an override can use it.
		init();
	}
	JLabel label;
	public void init(){
	}
}
