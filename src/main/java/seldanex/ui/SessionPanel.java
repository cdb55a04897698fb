/*
 * Each SessionPanel is one tab's SSH session. The constructor shows a status label, adds the host
 * to the monitor table and hands connect to the background pool. connect builds a JSch session
 * with the stored password and the proxy chosen in the settings. On success it starts the port
 * forwards and, on the event thread, swaps the label for a terminal; on failure it shows the error
 * in the label. disconnect may run at any time, and the volatile session and closed fields let
 * connect and disconnect agree, across threads, on who closes the session.
 */
package seldanex.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Proxy;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.ProxySOCKS5;
import com.jcraft.jsch.Session;
import com.jediterm.ssh.jsch.JSchTtyConnector;
import com.jediterm.terminal.ui.JediTermWidget;

import seldanex.App;
import seldanex.ProxyConfig;
import seldanex.portforward.PortForwardManager;
import seldanex.ui.tabs.HostTable;
import seldanex.ui.tabs.ReadOnlyIterator;

/**
 * One session: connects in the background, then shows its terminal and starts its port forwards.
 */
public class SessionPanel extends JPanel implements HostTable {
	private static final long serialVersionUID = 1L;
	ProxyConfig config;
	ReadOnlyIterator tabWrap;
	JediTermWidget terminal;
	JLabel status;
	seldanex.ui.hostmonitor2.HostTable hostRow;
	volatile Session session;
	volatile boolean closed;

	public SessionPanel(ProxyConfig config) {
		super(new BorderLayout());
		this.config = config;
		status = new JLabel("正在连接 " + config.getHost() + ":" + config.getPort() + " …");
		add(status);
		hostRow = App.getWindow().getHostTable().addHost(config.getHost());
		// Connecting runs off the event thread, so the window stays responsive for up to the
		// 15-second timeout.
		App.backgroundExecutor.execute(this::connect);
	}

	void connect() {
		try {
			Session s = new JSch().getSession(config.getUser(), config.getHost(), config.getPort());
			s.setPassword(config.getPassword());
			// Host keys are not checked, so an unknown host connects without a prompt.
			s.setConfig("StrictHostKeyChecking", "no");
			// A null proxy means a direct connection.
			s.setProxy(createProxy());
			// JSch takes the timeout in milliseconds, here 15 seconds.
			s.connect(15000);
			// The session is published before closed is read. If disconnect ran earlier, it saw a
			// null session, and the check below closes it; if disconnect runs later, it closes the
			// session itself.
			session = s;
			// The tab may have been closed while connecting.
			if (closed) {
				s.disconnect();
				return;
			}
			PortForwardManager.restartPortForwards(config.getPfConfigs(), s);
			// The terminal is built on the event thread; revalidate and repaint are needed because
			// the children change after the panel is shown.
			SwingUtilities.invokeLater(() -> {
				terminal = new JediTermWidget();
				terminal.setTtyConnector(new JSchTtyConnector<>(s));
				remove(status);
				add(terminal);
				revalidate();
				repaint();
			});
		} catch (JSchException e) {
			SwingUtilities.invokeLater(() -> status.setText("连接失败: " + e.getMessage()));
		}
	}

	/** The proxy chosen in the settings, null for none. */
	static Proxy createProxy() {
		// Finds the entry whose id matches the chosen one; no match gives null, which means a
		// direct connection.
		int id = App.getAppConfig().getProxyId();
		for (seldanex.config.ProxyConfig p : App.getProxyManager().getProxyStore().getAllProxies()) {
			if (p.getId() == id) {
				// Any type other than HTTP is treated as SOCKS5.
				if (seldanex.config.ProxyConfig.TYPE_HTTP.equals(p.getType())) {
					return new ProxyHTTP(p.getHost(), p.getPort());
				}
				return new ProxySOCKS5(p.getHost(), p.getPort());
			}
		}
		return null;
	}

	public void disconnect() {
		// This is set first, so a connect still in progress will close its own session.
		closed = true;
		if (session != null) {
			session.disconnect();
		}
		// Removes the monitor row that the constructor added.
		App.getWindow().getHostTable().removeHost(hostRow);
	}

	public ProxyConfig getConfig() {
		return config;
	}

	public JediTermWidget getTerminal() {
		return terminal;
	}

	@Override
	public void setTabWrap(ReadOnlyIterator tabWrap) {
		this.tabWrap = tabWrap;
	}

	@Override
	public ReadOnlyIterator getTabWrap() {
		return tabWrap;
	}

	@Override
	public void focusFocus() {
		// The terminal stays null until the connection succeeds.
		if (terminal != null) {
			terminal.requestFocusInWindow();
		}
	}
}
