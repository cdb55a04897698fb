package seldanex.ui.hostmonitor;

/**
 * Declares no fields or methods, so instances hold no state.
 */
public class PortForwardTableModel {
	 
}
