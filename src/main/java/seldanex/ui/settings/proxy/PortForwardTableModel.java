/*
 * A table model over the proxy list. Column 0 shows a check mark on the row whose id equals
 * selectedProxyId, and the other columns show name, type and host:port. An entry with id 0 shows
 * its name only.
 */
package seldanex.ui.settings.proxy;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import seldanex.config.ProxyConfig;

/**
 * Rows of the proxy list; the row of the chosen proxy is marked.
 */
public class PortForwardTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    static final String[] COLUMNS = { "", "名称", "类型", "地址" };
    ArrayList<ProxyConfig> proxies = new ArrayList<>();
    int selectedProxyId;

    public void setProxies(ArrayList<ProxyConfig> proxies) {
        // Keeps the caller's list itself rather than a copy, so the rows follow later changes to
        // it once the table is told to refresh.
        this.proxies = proxies;
        fireTableDataChanged();
    }

    public ProxyConfig getProxyAt(int row) {
        return proxies.get(row);
    }

    public int getSelectedProxyId() {
        return selectedProxyId;
    }

    public void setSelectedProxyId(int selectedProxyId) {
        this.selectedProxyId = selectedProxyId;
        // Every row is updated, because both the row that loses the mark and the row that gains it
        // change.
        fireTableRowsUpdated(0, proxies.size() - 1);
    }

    /**
     * Returns -1 when no proxy has that id.
     */
    public int indexOf(int id) {
        for (int i = 0; i < proxies.size(); i++) {
            if (proxies.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getRowCount() {
        return proxies.size();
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
        ProxyConfig cfg = proxies.get(row);
        // The id 0 entry leaves type and address blank; for example, its column 2 gives an empty
        // string.
        if (cfg.getId() == 0 && column > 1) {
            return "";
        }
        switch (column) {
        case 0:
            return cfg.getId() == selectedProxyId ? "✔" : "";
        case 1:
            return cfg.getName();
        case 2:
            return cfg.getType();
        default:
            // For example, host h with port 8080 shows as h:8080.
            return cfg.getHost() + ":" + cfg.getPort();
        }
    }
}
