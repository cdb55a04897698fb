/*
 * The proxy list table: any click on a row marks that row's proxy as chosen in the model, and a
 * double click also opens the editor for it.
 */
package seldanex.ui.settings.proxy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import seldanex.config.ProxyConfig;

/**
 * A click chooses the row's proxy, a double-click edits it.
 */
public class PortForwardTable extends JTable {

    private static final long serialVersionUID = 1L;

    public PortForwardTable(ProxyPanel panel, PortForwardTableModel model) {
        super(model);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                // rowAtPoint gives -1 below the last row, and such clicks are ignored.
                if (row < 0) {
                    return;
                }
                ProxyConfig cfg = model.getProxyAt(row);
                // This only marks the model; nothing is written to the config here.
                model.setSelectedProxyId(cfg.getId());
                // Swing reports the first click of a double click with count 1, so the proxy is
                // already marked when the editor opens.
                if (e.getClickCount() == 2) {
                    panel.openEditor(cfg);
                }
            }
        });
    }
}
