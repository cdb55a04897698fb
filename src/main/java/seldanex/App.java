/*
 * Starts the desktop program and holds its shared state in static fields that other code reads
 * through the getters. main loads settings from JSON files under a per-user data folder, builds
 * the proxy manager, and then creates the main window on the Swing event thread. load and save are
 * the one path for reading and writing JSON: file resolves a name to the data folder, and Gson
 * does the mapping. main must run before the getters return anything but null, and window stays
 * null until the queued task has run.
 */
package seldanex;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import seldanex.config.ProxyManager;
import seldanex.ui.MainWindow;

public class App {
	/**
	 * The threads are daemons, so pool work never keeps the JVM running on its own; the cached
	 * pool starts a thread for each concurrent task and reuses idle ones.
	 */
	public static ExecutorService backgroundExecutor = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r);
		thread.setDaemon(true);
		return thread;
	});
	/**
	 * Pretty printing writes indented JSON files.
	 */
	static Gson gson = new GsonBuilder().setPrettyPrinting().create();
	static AppConfig appConfig;
	static ProxyManager proxyManager;
	static MainWindow window;

	public static void main(String[] args) {
		// A missing file yields null, so the first start falls back to default settings.
		appConfig = load("config.json", AppConfig.class);
		if (appConfig == null) {
			appConfig = new AppConfig();
		}
		// Built after appConfig; its field initializer reads proxies.json through load.
		proxyManager = new ProxyManager();
		// Swing components must be built on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				window = new MainWindow();
				window.setVisible(true);
			}
		});
	}

	public static MainWindow getWindow() {
		return window;
	}

	public static ProxyManager getProxyManager() {
		return proxyManager;
	}

	public static AppConfig getAppConfig() {
		return appConfig;
	}

	/**
	 * Writes the same object main loaded, so changes made to what getAppConfig returns are what
	 * get saved.
	 */
	public static void saveAppConfig() {
		save("config.json", appConfig);
	}

	static File file(String name) {
		// With no seldanex.home property and a home of /home/u, config.json resolves to
		// /home/u/.seldanex/config.json.
		String home = System.getProperty("seldanex.home", System.getProperty("user.home") + "/.seldanex");
		return new File(home, name);
	}

	/** Returns null when the file is not there yet. */
	public static <T> T load(String name, Class<T> type) {
		File file = file(name);
		if (!file.exists()) {
			return null;
		}
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return gson.fromJson(reader, type);
		} catch (IOException e) {
			// I/O failures are rethrown unchecked, so callers need no try block.
			throw new RuntimeException(e);
		}
	}

	public static void save(String name, Object value) {
		File file = file(name);
		// Creates the data folder on the first save; the mkdirs result is ignored, and a failure
		// shows up as an IOException from the writer.
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			gson.toJson(value, writer);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
