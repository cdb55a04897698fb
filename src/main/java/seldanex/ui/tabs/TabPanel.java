/*
 * Shows sessions as a row of tabs above a card area: addTab builds a ReadOnlyIterator tab for a
 * session panel, puts the tab in the header and the panel in the cards, then selects it. select
 * keeps current and the shown card in step. closeTab removes both halves and disconnects the
 * session, and when the closed tab was current it falls back to the last tab left.
 */
package seldanex.ui.tabs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

import seldanex.ui.CardPanel;
import seldanex.ui.SessionPanel;

/**
 * A header row of tabs over one card a session.
 */
public class TabPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
	CardPanel cards = new CardPanel();
	ReadOnlyIterator current;
	int count;

	public TabPanel() {
		super(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(cards);
	}

	public void addTab(SessionPanel sessionPanel) {
		ReadOnlyIterator tab = new ReadOnlyIterator(sessionPanel.getConfig().getHost(), sessionPanel);
		sessionPanel.setTabWrap(tab);
		// The counter only grows, so names stay distinct even after tabs close: session0 and
		// session1, then session2 after either is closed.
		sessionPanel.setName("session" + count++);
		tab.setBackground(Color.WHITE);
		tab.closeLabel.setAction(new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				closeTab(tab);
			}
		});
		tab.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				select(tab);
			}
		});
		header.add(tab);
		cards.addCard(sessionPanel);
		select(tab);
	}

	public void select(ReadOnlyIterator tab) {
		if (current != null) {
			// A panel paints its white background only while opaque, so only the current tab shows
			// white.
			current.setOpaque(false);
		}
		current = tab;
		tab.setOpaque(true);
		cards.showCard(tab.getSessionPanel());
		tab.getSessionPanel().focusFocus();
		header.revalidate();
		header.repaint();
	}

	/** Removes the tab and disconnects its session. */
	public void closeTab(ReadOnlyIterator tab) {
		header.remove(tab);
		cards.remove(tab.getSessionPanel());
		tab.getSessionPanel().disconnect();
		// Closing another tab keeps the selection; with no tabs left, current stays null and
		// getCurrent returns null.
		if (tab == current) {
			current = null;
			int n = header.getComponentCount();
			if (n > 0) {
				// The cast relies on every header component being a tab; the last component is the
				// rightmost tab left.
				select((ReadOnlyIterator) header.getComponent(n - 1));
			}
		}
		header.revalidate();
		header.repaint();
		cards.repaint();
	}

	public ReadOnlyIterator getCurrent() {
		return current;
	}
}
