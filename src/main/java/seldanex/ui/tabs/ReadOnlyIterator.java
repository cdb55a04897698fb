package seldanex.ui.tabs;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import seldanex.ui.SessionPanel;

/**
 * One tab of the header: its title and close mark, for one session.
 */
public class ReadOnlyIterator extends JPanel {
	private static final long serialVersionUID = 1L;
	JLabel title;
	CloseLabel closeLabel = new CloseLabel();
	SessionPanel sessionPanel;

	public ReadOnlyIterator(String title, SessionPanel sessionPanel) {
		super(new FlowLayout(FlowLayout.LEFT, 6, 4));
		this.title = new JLabel(title);
		this.sessionPanel = sessionPanel;
		add(this.title);
		add(closeLabel);
	}

	public SessionPanel getSessionPanel() {
		return sessionPanel;
	}
}
