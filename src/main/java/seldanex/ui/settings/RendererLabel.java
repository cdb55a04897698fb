/*
 * The settings dialog wraps a SettingsPanel. setOwner must run before open; it lays out the panel
 * and the OK and Cancel buttons. open lets the panel show the current AppConfig and then shows the
 * dialog. OK writes the panel's choice into the shared AppConfig, saves config.json, lets the
 * panel show the saved state and closes; Cancel closes without writing.
 */
package seldanex.ui.settings;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import seldanex.App;
import seldanex.AppConfig;

/**
 * The settings dialog around one SettingsPanel.
 */
public class RendererLabel extends JDialog {

    private static final long serialVersionUID = 1L;
    SettingsPanel panel;

    public RendererLabel() {
        super(App.getWindow(), "设置");
    }

    public void setOwner(SettingsPanel panel) {
        this.panel = panel;
        JButton ok = new JButton("确定");
        ok.addActionListener(e -> {
            AppConfig config = App.getAppConfig();
            panel.applyProxy(config);
            App.saveAppConfig();
            // After saving, the panel is shown the saved state.
            panel.onSaved(config);
            dispose();
        });
        JButton cancel = new JButton("取消");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        add(panel);
        add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public void setAdding(boolean adding) {
        // The dialog is modal only while adding is true.
        setModal(adding);
    }

    public void open() {
        panel.onSaved(App.getAppConfig());
        setVisible(true);
    }
}
