/*
 * The dialog wraps a TunnelPanel with OK and Cancel buttons. setOwner must run once before open,
 * because it adds the panel and the buttons and sizes the dialog. open shows the connection in the
 * panel; OK writes the panel back into that same config and saves, while Cancel discards the
 * edits.
 */
package seldanex.ui.config;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import seldanex.App;
import seldanex.ProxyConfig;

/**
 * The dialog around one TunnelPanel for one connection.
 */
public class ConfigDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	TunnelPanel panel;
	ProxyConfig config;

	public ConfigDialog() {
		// The owner is the main window, so App.getWindow must already be set.
		super(App.getWindow(), "隧道");
	}

	public void setOwner(TunnelPanel panel) {
		this.panel = panel;
		JButton ok = new JButton("确定");
		ok.addActionListener(e -> {
			panel.applyConfig(config);
			App.getWindow().persist();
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

	public void open(ProxyConfig config) {
		this.config = config;
		panel.setConfig(config);
		setVisible(true);
	}
}
