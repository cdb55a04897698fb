/*
 * Drives ProxyPanel as a user would. Proxies are added through ProxyEditDialog, a click on a row
 * chooses one, and applyProxy writes the chosen id into an AppConfig. Deleting the chosen proxy
 * makes applyProxy fall back to the no-proxy entry. The store is then read back from proxies.json
 * in the temp config folder that startApp sets up.
 */
package seldanex.ui.settings.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static seldanex.TestSupport.await;
import static seldanex.TestSupport.onEdt;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import seldanex.App;
import seldanex.AppConfig;
import seldanex.TestSupport;
import seldanex.config.ProxyConfig;
import seldanex.config.ProxyStore;

class ProxyPanelTest {

	static void addProxy(ProxyPanel panel, String name, String type) throws Exception {
		// Opening the dialog with invokeLater keeps the test thread free if the dialog blocks
		// while shown; awaitWindow finds it once it is visible.
		SwingUtilities.invokeLater(() -> new ProxyEditDialog(panel, null, false));
		ProxyEditDialog dialog = TestSupport.awaitWindow(ProxyEditDialog.class);
		onEdt(() -> {
			dialog.nameField.setText(name);
			dialog.typeBox.setSelectedItem(type);
			dialog.hostField.setText("127.0.0.1");
			dialog.portField.setText("1080");
			TestSupport.click(dialog, "确定");
			return null;
		});
	}

	@Test
	void chosenProxyIsAppliedAndDeletingItFallsBackToNoProxy() throws Exception {
		TestSupport.startApp();
		ProxyPanel panel = onEdt(ProxyPanel::new);
		addProxy(panel, "socks", ProxyConfig.TYPE_SOCKS5);
		addProxy(panel, "http", ProxyConfig.TYPE_HTTP);
		// The no-proxy entry is row 0, ahead of the two added proxies, so the count is 3; http
		// lands at row 2 with id 2.
		assertEquals(3, onEdt(() -> panel.model.getRowCount()));
		assertEquals(ProxyConfig.NO_PROXY_NAME, panel.model.getProxyAt(0).getName());
		assertEquals("socks", panel.model.getProxyAt(1).getName());
		assertEquals(2, panel.model.getProxyAt(2).getId());

		// A click on the SOCKS5 row chooses it.
		AppConfig config = new AppConfig();
		onEdt(() -> {
			Rectangle cell = panel.table.getCellRect(1, 1, true);
			// A synthetic click inside row 1, column 1 chooses the SOCKS5 proxy, whose id 1
			// applyProxy then writes.
			panel.table.dispatchEvent(new MouseEvent(panel.table, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
			panel.applyProxy(config);
			return null;
		});
		assertEquals(1, config.getProxyId());

		// 删除 of the chosen row, confirmed.
		onEdt(() -> {
			panel.table.setRowSelectionInterval(1, 1);
			return null;
		});
		// The delete click opens a confirmation dialog, so it too is queued with invokeLater.
		SwingUtilities.invokeLater(() -> TestSupport.click(panel, "删除"));
		JDialog confirm = TestSupport.awaitWindow(JDialog.class);
		onEdt(() -> {
			((JOptionPane) confirm.getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
			return null;
		});
		await(() -> panel.model.getRowCount() == 2);
		onEdt(() -> {
			panel.applyProxy(config);
			return null;
		});
		// With the chosen proxy gone, applyProxy writes id 0, the no-proxy entry.
		assertEquals(0, config.getProxyId());
		ProxyStore saved = App.load("proxies.json", ProxyStore.class);
		// Only the http proxy is saved; the no-proxy entry is not written to proxies.json.
		assertEquals(1, saved.getAllProxies().size());
		assertEquals("http", saved.getAllProxies().get(0).getName());
	}
}
