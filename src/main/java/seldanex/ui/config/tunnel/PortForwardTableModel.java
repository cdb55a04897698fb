/*
 * A table model over a copy of a connection's port forwards, with four columns: type, listen port,
 * target host and target port. It remembers the selected row by forward id, so the selection can
 * be found again by indexOfId after the list changes.
 */
package seldanex.ui.config.tunnel;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import seldanex.portforward.PortForwardConfig;

/**
 * Rows of a connection's port forwards.
 */
public class PortForwardTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	static final String[] COLUMNS = { "类型", "监听端口", "目标主机", "目标端口" };
	ArrayList<PortForwardConfig> pfConfigs = new ArrayList<>();
	int selectedId;

	public void setPfConfigs(ArrayList<PortForwardConfig> pfConfigs) {
		// Copies the list, so adding or replacing rows here leaves the passed list unchanged.
		this.pfConfigs = new ArrayList<>(pfConfigs);
		fireTableDataChanged();
	}

	public PortForwardConfig getPfConfigAt(int row) {
		return pfConfigs.get(row);
	}

	public int getSelectedId() {
		return selectedId;
	}

	public void selectRow(int row) {
		// A row past the end gives 0; for example, with two rows, selectRow(2) stores 0.
		selectedId = row < pfConfigs.size() ? pfConfigs.get(row).getId() : 0;
	}

	/**
	 * Returns -1 when no forward has that id.
	 */
	public int indexOfId(int id) {
		for (int i = 0; i < pfConfigs.size(); i++) {
			if (pfConfigs.get(i).getId() == id) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getRowCount() {
		return pfConfigs.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		PortForwardConfig cfg = pfConfigs.get(row);
		switch (column) {
		case 0:
			// Any type other than TYPE_LOCAL shows the remote label.
			return cfg.getType() == PortForwardConfig.TYPE_LOCAL ? "本地" : "远程";
		case 1:
			return cfg.getListenPort();
		case 2:
			return cfg.getTargetHost();
		// Column 3, the target port.
		default:
			return cfg.getTargetPort();
		}
	}
}
