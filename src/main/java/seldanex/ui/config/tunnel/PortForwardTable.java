/*
 * A table of port forwards that passes the forward in a double-clicked row to the panel for
 * editing.
 */
package seldanex.ui.config.tunnel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * A double-click edits the row's forward.
 */
public class PortForwardTable extends JTable {
	private static final long serialVersionUID = 1L;

	public PortForwardTable(TunnelConfigPanel panel, PortForwardTableModel model) {
		super(model);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				// rowAtPoint gives -1 below the last row, so a click there does nothing.
				if (row > -1 && e.getClickCount() == 2) {
					panel.editConfig(model.getPfConfigAt(row));
				}
			}
		});
	}
}
