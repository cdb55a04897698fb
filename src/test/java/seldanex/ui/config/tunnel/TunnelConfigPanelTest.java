/*
 * Runs tunnel forwards end to end. A one-byte echo server on loopback is the forward target, and
 * one session to the in-process SSH server is opened for all tests. Each test applies forwards
 * from a TunnelConfigPanel and sends a byte through the listening port until it comes back. The
 * SSH server runs in this JVM, so the remote forward's port is on this machine and roundTrip can
 * reach it on 127.0.0.1.
 */
package seldanex.ui.config.tunnel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static seldanex.TestSupport.await;
import static seldanex.TestSupport.onEdt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import seldanex.ProxyConfig;
import seldanex.TestSupport;
import seldanex.portforward.PortForwardConfig;
import seldanex.ui.MainWindow;
import seldanex.ui.SessionPanel;

class TunnelConfigPanelTest {
	static int echoPort;

	@BeforeAll
	static void connectAndStartEchoServer() throws Exception {
		// Port 0 lets the system pick a free port for the echo server.
		ServerSocket echo = new ServerSocket(0);
		echoPort = echo.getLocalPort();
		Thread echoThread = new Thread(() -> {
			while (true) {
				// Each client gets one byte echoed back and is then closed; a failed client is
				// skipped and the loop waits for the next.
				try (Socket s = echo.accept()) {
					s.getOutputStream().write(s.getInputStream().read());
				} catch (IOException e) {
					// next client
				}
			}
		});
		// As a daemon, the thread lets the JVM exit although its loop never ends.
		echoThread.setDaemon(true);
		echoThread.start();

		MainWindow window = TestSupport.startApp();
		SessionPanel panel = onEdt(() -> {
			window.openSession(new ProxyConfig("127.0.0.1", TestSupport.sshPort(), "tester", "secret"));
			return window.getTabs().getCurrent().getSessionPanel();
		});
		// Connecting finishes after openSession returns, so this polls until the session panel has
		// a terminal.
		await(() -> panel.getTerminal() != null);
	}

	static int freePort() throws IOException {
		// The socket is closed on return, so the port number comes back unbound for a forward to
		// listen on.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Sends one byte to the port and reads back what the echo server returns. */
	static int roundTrip(int port) throws IOException {
		try (Socket s = new Socket("127.0.0.1", port)) {
			OutputStream out = s.getOutputStream();
			InputStream in = s.getInputStream();
			out.write(42);
			out.flush();
			// read returns the echoed byte, or -1 if the connection closes first.
			return in.read();
		}
	}

	static void awaitForward(int port) throws Exception {
		await(() -> {
			try {
				// Refused connections count as not ready yet, and so does an early close, which
				// returns -1; await gives up after 200 tries at 50 ms, about 10 seconds.
				return roundTrip(port) == 42;
			} catch (IOException e) {
				return false;
			}
		});
	}

	@Test
	void localAndRemoteForwardsCarryBytes() throws Exception {
		ProxyConfig cfg = new ProxyConfig("127.0.0.1", 22, "tester", "secret");
		int local = freePort();
		int remote = freePort();
		onEdt(() -> {
			TunnelConfigPanel p = new TunnelConfigPanel();
			p.setConfig(cfg);
			p.pfConfigs.add(new PortForwardConfig(1, PortForwardConfig.TYPE_LOCAL, local, "127.0.0.1", echoPort));
			p.pfConfigs.add(new PortForwardConfig(2, PortForwardConfig.TYPE_REMOTE, remote, "127.0.0.1", echoPort));
			p.applyConfig(cfg);
			return null;
		});
		// A 42 coming back shows the forward reaches the echo server.
		awaitForward(local);
		awaitForward(remote);
		// applyConfig also leaves both forwards in the config.
		assertEquals(2, cfg.getPfConfigs().size());
	}

	@Test
	void editedForwardReplacesTheOldOne() throws Exception {
		ProxyConfig cfg = new ProxyConfig("127.0.0.1", 22, "tester", "secret");
		int oldPort = freePort();
		int newPort = freePort();
		TunnelConfigPanel panel = onEdt(() -> {
			TunnelConfigPanel p = new TunnelConfigPanel();
			p.setConfig(cfg);
			p.pfConfigs.add(new PortForwardConfig(1, PortForwardConfig.TYPE_LOCAL, oldPort, "127.0.0.1", echoPort));
			p.applyConfig(cfg);
			return p;
		});
		awaitForward(oldPort);

		// Through the edit dialog, as 编辑 opens it.
		onEdt(() -> {
			panel.setConfig(cfg);
			return null;
		});
		// editConfig opens the dialog and may block while it is shown, so it is queued with
		// invokeLater and the dialog is picked up by awaitWindow.
		SwingUtilities.invokeLater(() -> panel.editConfig(panel.pfConfigs.get(0)));
		RendererLabel dialog = TestSupport.awaitWindow(RendererLabel.class);
		onEdt(() -> {
			dialog.listenPortField.setText(newPort + "");
			// The edit is confirmed with the dialog's 确定 button before the config is applied
			// again.
			TestSupport.click(dialog, "确定");
			panel.applyConfig(cfg);
			return null;
		});
		awaitForward(newPort);
		// The old listener may take a moment to go away, so this polls until a connection to
		// oldPort fails.
		await(() -> {
			try {
				roundTrip(oldPort);
				return false;
			} catch (IOException e) {
				return true;
			}
		});
		assertThrows(IOException.class, () -> roundTrip(oldPort));
		// The entry at index 0 now has the new port, so the edit replaced the old forward instead
		// of adding one after it.
		assertEquals(newPort, cfg.getPfConfigs().get(0).getListenPort());
	}
}
