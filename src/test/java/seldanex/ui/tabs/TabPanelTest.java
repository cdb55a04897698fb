/*
 * Opens a session tab against the in-process SSH server and checks that it connects and that the
 * host table gains a row. It then clicks the tab's close mark. After that the session must be
 * disconnected, the tab no longer current, the host table row gone and the server's session count
 * back where it started.
 */
package seldanex.ui.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static seldanex.TestSupport.await;
import static seldanex.TestSupport.onEdt;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import com.jcraft.jsch.Session;

import seldanex.ProxyConfig;
import seldanex.TestSupport;
import seldanex.ui.MainWindow;
import seldanex.ui.SessionPanel;

class TabPanelTest {

	@Test
	void tabConnectsAndClosingItDisconnects() throws Exception {
		MainWindow window = TestSupport.startApp();
		ProxyConfig cfg = new ProxyConfig("127.0.0.1", TestSupport.sshPort(), "tester", "secret");
		int before = TestSupport.activeSshSessions();
		int rows = onEdt(() -> window.getHostTable().getRowCount());
		onEdt(() -> {
			window.openSession(cfg);
			return null;
		});
		ReadOnlyIterator tab = onEdt(() -> window.getTabs().getCurrent());
		SessionPanel panel = tab.getSessionPanel();
		// The connection is made after openSession returns, so this polls until the terminal's
		// connector reports connected.
		await(() -> panel.getTerminal() != null && panel.getTerminal().getTtyConnector().isConnected());
		assertEquals(before + 1, TestSupport.activeSshSessions());
		assertEquals(rows + 1, onEdt(() -> window.getHostTable().getRowCount()));
		Session session = panel.getTerminal().getTtyConnector().getSession();

		onEdt(() -> {
			// A synthetic click on the close mark reaches closeTab on the event thread, so the
			// JSch session is already disconnected when dispatchEvent returns.
			tab.closeLabel.dispatchEvent(new MouseEvent(tab.closeLabel, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, 5, 5, 1, false));
			return null;
		});
		assertFalse(session.isConnected());
		assertNotEquals(tab, onEdt(() -> window.getTabs().getCurrent()));
		assertEquals(rows, onEdt(() -> window.getHostTable().getRowCount()));
		// The server drops the closed session on its own threads, so its count is awaited rather
		// than checked at once.
		await(() -> TestSupport.activeSshSessions() == before);
	}

	@Test
	void closeLabelRefusesNoAction() {
		assertThrows(IllegalArgumentException.class, () -> new CloseLabel().setAction(null));
	}
}
