/*
 * Gson-mapped wrapper around the saved proxies; getAllProxies returns the live list.
 */
package seldanex.config;

import java.util.ArrayList;

public class ProxyStore {
	ArrayList<ProxyConfig> proxies = new ArrayList<>();

	public ArrayList<ProxyConfig> getAllProxies() {
		return proxies;
	}
}
