/*
 * A modal dialog that adds a proxy to the store or edits the given one in place. The constructor
 * builds the fields, fills them from config when editing, and shows itself, so it returns after
 * the dialog closes. OK parses the port. When adding, it creates a proxy with the next id and
 * appends it to the store's live list. It then sets the fields, saves proxies.json, refreshes the
 * panel's table and passes the id to selectRow.
 */
package seldanex.ui.settings.proxy;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;
import seldanex.App;
import seldanex.config.ProxyConfig;

/**
 * Adds a proxy (config null) or edits the given one.
 */
public class ProxyEditDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    JTextField nameField = new JTextField(20);
    /**
     * The choices are the two type constants; a saved type outside them leaves the first choice
     * selected.
     */
    JComboBox<String> typeBox = new JComboBox<>(new String[] { ProxyConfig.TYPE_HTTP, ProxyConfig.TYPE_SOCKS5 });
    JTextField hostField = new JTextField(20);
    JTextField portField = new JTextField(6);

    public ProxyEditDialog(ProxyPanel panel, ProxyConfig config, boolean editing) {
        // APPLICATION_MODAL makes the setVisible call at the end block until the dialog closes.
        super(SwingUtilities.getWindowAncestor(panel), editing ? "编辑代理" : "添加代理", ModalityType.APPLICATION_MODAL);
        setLayout(new MigLayout());
        if (editing) {
            nameField.setText(config.getName());
            typeBox.setSelectedItem(config.getType());
            hostField.setText(config.getHost());
            portField.setText(config.getPort() + "");
        }
        add(new JLabel("名称:"));
        add(nameField, "wrap");
        add(new JLabel("类型:"));
        add(typeBox, "wrap");
        add(new JLabel("主机:"));
        add(hostField, "wrap");
        add(new JLabel("端口:"));
        add(portField, "wrap");
        JButton ok = new JButton("确定");
        add(ok, "span,split 2,align right");
        ok.addActionListener(e -> {
            int port;
            try {
                // Only the port is checked; on bad input the dialog stays open.
                port = Integer.parseInt(portField.getText().trim());
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this, "端口必须是数字");
                return;
            }
            // When editing, the given object is changed in place, and it is already in the store's
            // list.
            ProxyConfig cfg = config;
            if (!editing) {
                ArrayList<ProxyConfig> proxies = App.getProxyManager().getProxyStore().getAllProxies();
                cfg = new ProxyConfig();
                for (ProxyConfig p : proxies) {
                    // The id starts at the default 0 and ends one above the largest: ids 0, 2 and
                    // 3 give 4, and an empty store gives 1.
                    cfg.setId(Math.max(cfg.getId(), p.getId()));
                }
                cfg.setId(cfg.getId() + 1);
                // Appended before its fields are set, which is fine because the list holds this
                // same object.
                proxies.add(cfg);
            }
            cfg.setName(nameField.getText().trim());
            cfg.setType((String) typeBox.getSelectedItem());
            cfg.setHost(hostField.getText().trim());
            cfg.setPort(port);
            // Saves the whole store, not just this proxy.
            App.getProxyManager().saveProxyConfigs();
            panel.refreshTable();
            panel.selectRow(cfg.getId());
            dispose();
        });
        JButton cancel = new JButton("取消");
        add(cancel);
        cancel.addActionListener(e -> dispose());
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
