/*
 * Builds a settings panel that lists proxy configurations in a table and offers buttons to edit,
 * add and delete them. refreshTable rebuilds the rows from the proxy manager's stored list and
 * puts a fresh no-proxy entry at row 0, so table rows sit one place after the stored entries.
 * Adding and editing go through ProxyEditDialog, which is given this panel. The model holds the
 * chosen proxy id: onSaved loads it from AppConfig and applyProxy writes it back.
 */
package seldanex.ui.settings.proxy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import seldanex.App;
import seldanex.AppConfig;
import seldanex.config.ProxyConfig;
import seldanex.ui.settings.RendererLabel;
import seldanex.ui.settings.SettingsPanel;
import net.miginfocom.swing.MigLayout;

public class ProxyPanel extends SettingsPanel {

    private static final long serialVersionUID = -5120530933402783401L;
    PortForwardTableModel model;
    PortForwardTable table;

    public ProxyPanel() {

        add(new JLabel(""), "height :10:,wrap");
        add(new JLabel("选择代理方式:"), "wrap");

        model = new PortForwardTableModel();
        table = new PortForwardTable(this, model);
        table.setModel(model);
        JScrollPane scrollPane = new JScrollPane(table);
        add(scrollPane, "width ::400,height :200: ,wrap");

        scrollPane.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                super.mouseReleased(e);
                // A left click that reaches the scroll pane instead of the table drops the selection.
                if (e.getButton() == MouseEvent.BUTTON1) {
                    table.clearSelection();
                }
            }

        });

        JPanel p1 = new JPanel(new MigLayout("insets 0 0 0 0"));
        add(p1, "wrap");

        JButton edit_button = new JButton("编辑");
        p1.add(edit_button);

        edit_button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Unlike delete, this accepts row 0, so the built-in no-proxy entry can also be
                // opened in the editor.
                int row = table.getSelectedRow();
                if (row > -1) {
                    ProxyConfig cfg = model.getProxyAt(row);
                    openEditor(cfg);
                }
            }
        });

        JButton add_button = new JButton("添加");
        p1.add(add_button);

        add_button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Passes no config and false, where openEditor passes an existing config and true.
                new ProxyEditDialog(ProxyPanel.this, null, false);
            }
        });

        JButton delet_button = new JButton("删除");
        p1.add(delet_button);
        delet_button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                int row = table.getSelectedRow();
                // row 0 is the built-in "no proxy" entry; negative means nothing is selected
                if (row < 1) {
                    return;
                }
                ProxyConfig cfg = model.getProxyAt(row);
                int result = JOptionPane.showConfirmDialog(ProxyPanel.this,
                        "确定删除吗?", "消息", JOptionPane.YES_NO_OPTION);
                // In Swing, OK_OPTION and YES_OPTION have the same value, so answering Yes passes
                // this check.
                if (result == JOptionPane.OK_OPTION) {
                    // If the deleted entry is the chosen proxy, the choice falls back to id 0
                    // before removal, so the model does not keep an id that no longer exists.
                    if (cfg.getId() == model.getSelectedProxyId()) {
                        //设置为不需代理
                        model.setSelectedProxyId(0);
                    }
                    removeProxy(cfg.getId());
                }
            }
        });

        add(new JLabel("(启用代理服务器后,智能加速失效)"), "wrap");

        refreshTable();

    }

    /**
     * Removes the first stored entry whose id matches, then refreshes the table and saves. The
     * loop breaks right after remove because continuing a for-each over an ArrayList after
     * changing it throws ConcurrentModificationException. When no id matches, the table is still
     * refreshed and the configs still saved.
     */
    void removeProxy(int id) {
        ArrayList<ProxyConfig> proxyConfigList = App.getProxyManager().getProxyStore().getAllProxies();
        for (ProxyConfig cfg : proxyConfigList) {
            if (cfg.getId() == id) {
                proxyConfigList.remove(cfg);
                break;
            }
        }
        refreshTable();
        App.getProxyManager().saveProxyConfigs();
    }

    public void openEditor(ProxyConfig proxyConfig) {
        new ProxyEditDialog(this, proxyConfig, true);
    }

    /**
     * Each call makes a new no-proxy entry and prepends it, so the stored entry at index 2 shows
     * as table row 3.
     */
    public void refreshTable() {
        ArrayList<ProxyConfig> proxyList = new ArrayList<>();
        ProxyConfig noProxy = new ProxyConfig();
        noProxy.setName(ProxyConfig.NO_PROXY_NAME);
        proxyList.add(noProxy);

        ArrayList<ProxyConfig> proxyConfigList = App.getProxyManager().getProxyStore().getAllProxies();
        proxyList.addAll(proxyConfigList);

        model.setProxies(proxyList);
    }

    /**
     * The selection changes only when the id is found. Otherwise the current selection stays as it
     * is.
     */
    public void selectRow(int proxyId) {
        int row = model.indexOf(proxyId);
        if (row > -1) {
            table.getSelectionModel().setSelectionInterval(row, row);
        }
    }

    @Override
    public void onSaved(AppConfig config) {
        // The chosen id is set before the rows are rebuilt.
        model.setSelectedProxyId(config.getProxyId());
        refreshTable();
    }

    @Override
    public RendererLabel createEditor() {
        // Returns a label owned by this panel with its adding flag set.
        RendererLabel result = new RendererLabel();
        result.setOwner(this);
        result.setAdding(true);
        return result;
    }

    @Override
    public void applyProxy(AppConfig config) {
        // Mirrors onSaved by copying the model's chosen proxy id back into the config.
        config.setProxyId(model.getSelectedProxyId());
    }

}
