/*
 * Checks that CardPanel shows only the card asked for: after two cards are added and the second is
 * shown, the second is visible and the first is hidden.
 */
package seldanex.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import seldanex.TestSupport;

class CardPanelTest {

	@Test
	void showsTheCardAskedFor() throws Exception {
		CardPanel cards = new CardPanel();
		JPanel first = new JPanel();
		first.setName("first");
		JPanel second = new JPanel();
		second.setName("second");
		// Adding and switching cards run on the event thread, as Swing components require.
		TestSupport.onEdt(() -> {
			cards.addCard(first);
			cards.addCard(second);
			cards.showCard(second);
			return null;
		});
		assertTrue(second.isVisible());
		assertFalse(first.isVisible());
	}
}
