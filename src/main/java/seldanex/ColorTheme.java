/*
 * Shared color constants for the selected state: a blue background with white text.
 */
package seldanex;

import java.awt.Color;

public class ColorTheme {
	public static final Color SELECTED_BACKGROUND = new Color(51, 153, 255);
	public static final Color SELECTED_FOREGROUND = Color.WHITE;
}
