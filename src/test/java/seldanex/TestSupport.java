package seldanex;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import seldanex.ui.MainWindow;

/**
 * The program started once, its config in a temp folder, and an in-process SSH server on loopback
 * that takes the password "secret" and allows forwarding.
 */
public class TestSupport {
	static SshServer server;

	public static synchronized int sshPort() throws Exception {
		if (server == null) {
			server = SshServer.setUpDefaultServer();
			server.setHost("127.0.0.1");
			server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
			server.setPasswordAuthenticator((user, password, session) -> "secret".equals(password));
			server.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
			server.start();
		}
		return server.getPort();
	}

	public static int activeSshSessions() {
		return server.getActiveSessions().size();
	}

	public static synchronized MainWindow startApp() throws Exception {
		if (App.getWindow() == null) {
			System.setProperty("seldanex.home", Files.createTempDirectory("seldanex").toString());
			App.main(new String[0]);
			await(() -> App.getWindow() != null);
		}
		return App.getWindow();
	}

	/** Runs on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (onEdt(condition)) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** Waits for a shown window of this type, such as a modal dialog opened with invokeLater. */
	public static <T extends Window> T awaitWindow(Class<T> type) throws Exception {
		AtomicReference<T> found = new AtomicReference<>();
		await(() -> {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					found.set(type.cast(window));
				}
			}
			return found.get() != null;
		});
		return found.get();
	}

	/** Clicks the button with this text inside the container. */
	public static void click(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				((AbstractButton) c).doClick();
				return;
			} else if (c instanceof Container) {
				click((Container) c, text);
			}
		}
	}
}
