/*
 * Settings that Gson keeps in config.json: the chosen proxy id and the saved SSH connections.
 */
package seldanex;

import java.util.ArrayList;

public class AppConfig {
	/** 0 means no proxy. */
	int proxyId;
	ArrayList<ProxyConfig> connections = new ArrayList<>();

	public int getProxyId() {
		return proxyId;
	}

	public void setProxyId(int proxyId) {
		this.proxyId = proxyId;
	}

	public ArrayList<ProxyConfig> getConnections() {
		return connections;
	}
}
