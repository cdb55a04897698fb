/*
 * Shows one child component at a time, using each component's name as its card key both when
 * adding and when showing it.
 */
package seldanex.ui;

import java.awt.CardLayout;

import javax.swing.JComponent;

public class CardPanel extends JComponent{
	private static final long serialVersionUID = -8488783407751241832L;
	
	public CardPanel(){
		// Field initializers run before this body, so cardLayout is already set here.
		setLayout(cardLayout);
	}

	CardLayout cardLayout = new CardLayout();
	
	public void addCard(JComponent component){
		this.add(component, component.getName());
	}
	
	public void showCard(JComponent component){
		cardLayout.show(this, component.getName());
	}
}
