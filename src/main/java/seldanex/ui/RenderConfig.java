/*
 * Holds one program-wide static setting that any code can read or change.
 */
package seldanex.ui;

public class RenderConfig {
	/**
	 * Starts at 0, the default for an int field, until assigned.
	 */
	public static int antialiasMode;
}
