/*
 * The main frame holds a menu bar, a tab area for sessions and a host monitor table along the
 * bottom. The connect menu lists each saved connection, and choosing one opens a SessionPanel tab.
 * A new connection is asked for in a dialog, appended to AppConfig's list, saved to config.json
 * and then opened. The tunnel item opens the tunnel dialog for the connection of the current tab,
 * and the settings item opens the proxy settings editor. Other dialogs call persist after they
 * change the connections.
 */
package seldanex.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;
import seldanex.App;
import seldanex.ProxyConfig;
import seldanex.ui.config.tunnel.TunnelConfigPanel;
import seldanex.ui.hostmonitor2.FileTable;
import seldanex.ui.settings.proxy.ProxyPanel;
import seldanex.ui.tabs.ReadOnlyIterator;
import seldanex.ui.tabs.TabPanel;

public class MainWindow extends JFrame {
	private static final long serialVersionUID = 1L;
	TabPanel tabs = new TabPanel();
	/**
	 * This is the shared monitor table; each SessionPanel adds its host row to it through
	 * getHostTable.
	 */
	FileTable hostTable = new FileTable();
	JMenu connectMenu = new JMenu("连接");

	public MainWindow() {
		super("seldanex");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(connectMenu);
		JMenuItem tunnelItem = new JMenuItem("隧道…");
		tunnelItem.addActionListener(e -> openTunnels());
		// A menu item in a JMenuBar would otherwise stretch to fill the bar's box layout; capping
		// it at its preferred size keeps it as wide as its text.
		tunnelItem.setMaximumSize(tunnelItem.getPreferredSize());
		menuBar.add(tunnelItem);
		JMenuItem settingsItem = new JMenuItem("设置…");
		settingsItem.addActionListener(e -> new ProxyPanel().createEditor().open());
		settingsItem.setMaximumSize(settingsItem.getPreferredSize());
		menuBar.add(settingsItem);
		setJMenuBar(menuBar);
		// Fills the connect menu once at startup; newConnection calls this again after it adds a
		// connection.
		refreshConnectMenu();
		// Goes to the center of the frame's default BorderLayout.
		add(tabs);
		JScrollPane hostScroll = new JScrollPane(hostTable);
		// The south region stretches to the frame's full width anyway, so only the height of 150
		// matters.
		hostScroll.setPreferredSize(new Dimension(0, 150));
		add(hostScroll, BorderLayout.SOUTH);
		setSize(900, 600);
		setLocationRelativeTo(null);
	}

	void refreshConnectMenu() {
		// Clearing first means a rebuild does not duplicate items; the saved connections follow
		// list order, and the new-connection item comes last.
		connectMenu.removeAll();
		for (ProxyConfig cfg : App.getAppConfig().getConnections()) {
			// For example, user u on host h with port 22 gives the label u@h:22.
			JMenuItem item = new JMenuItem(cfg.getUser() + "@" + cfg.getHost() + ":" + cfg.getPort());
			// The lambda captures this loop's cfg, so each item opens its own connection.
			item.addActionListener(e -> openSession(cfg));
			connectMenu.add(item);
		}
		JMenuItem newItem = new JMenuItem("新建连接…");
		newItem.addActionListener(e -> newConnection());
		connectMenu.add(newItem);
	}

	/** Asks host, port, user and password, saves the connection and opens it. */
	void newConnection() {
		JTextField host = new JTextField("127.0.0.1", 15);
		JTextField port = new JTextField("22", 15);
		JTextField user = new JTextField(System.getProperty("user.name"), 15);
		JPasswordField password = new JPasswordField(15);
		JPanel panel = new JPanel(new MigLayout("wrap 2"));
		panel.add(new JLabel("主机:"));
		panel.add(host);
		panel.add(new JLabel("端口:"));
		panel.add(port);
		panel.add(new JLabel("用户:"));
		panel.add(user);
		panel.add(new JLabel("密码:"));
		panel.add(password);
		int portNumber;
		// Re-shows the same panel after a bad port, so the typed values are kept; Cancel or
		// closing the dialog returns without saving anything.
		while (true) {
			if (JOptionPane.showConfirmDialog(this, panel, "新建连接", JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
				return;
			}
			try {
				// Only the port is checked: " 22 " is trimmed and parses to 22, while letters show
				// an error and the dialog is asked again.
				portNumber = Integer.parseInt(port.getText().trim());
				break;
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(this, "端口必须是数字");
			}
		}
		ProxyConfig cfg = new ProxyConfig(host.getText().trim(), portNumber, user.getText().trim(),
				new String(password.getPassword()));
		// Appended to the live list, so persist writes it and refreshConnectMenu shows it.
		App.getAppConfig().getConnections().add(cfg);
		persist();
		refreshConnectMenu();
		openSession(cfg);
	}

	public void openSession(ProxyConfig cfg) {
		tabs.addTab(new SessionPanel(cfg));
	}

	void openTunnels() {
		// This is null when no tab is open.
		ReadOnlyIterator current = tabs.getCurrent();
		if (current == null) {
			JOptionPane.showMessageDialog(this, "没有打开的连接");
			return;
		}
		// The dialog edits the current session's own config object, which sits in the list that
		// persist saves.
		new TunnelConfigPanel().createDialog().open(current.getSessionPanel().getConfig());
	}

	public TabPanel getTabs() {
		return tabs;
	}

	public FileTable getHostTable() {
		return hostTable;
	}

	/** Saves the connections. */
	public void persist() {
		App.saveAppConfig();
	}
}
