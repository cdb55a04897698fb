/*
 * Keeps the proxy list read from proxies.json, using an empty store when the file is absent, and
 * writes it back when asked.
 */
package seldanex.config;

import seldanex.App;

public class ProxyManager {
	ProxyStore proxyStore = App.load("proxies.json", ProxyStore.class);

	public ProxyManager() {
		if (proxyStore == null) {
			proxyStore = new ProxyStore();
		}
	}

	public ProxyStore getProxyStore() {
		return proxyStore;
	}

	public void saveProxyConfigs() {
		App.save("proxies.json", proxyStore);
	}
}
