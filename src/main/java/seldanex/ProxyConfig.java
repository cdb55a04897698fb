/*
 * Login details and port forwards of one saved SSH connection, stored in AppConfig's connection
 * list and written to config.json with it.
 */
package seldanex;

import java.util.ArrayList;

import seldanex.portforward.PortForwardConfig;

/**
 * One saved SSH connection.
 */
public class ProxyConfig {
	String host;
	int port;
	String user;
	String password;
	ArrayList<PortForwardConfig> pfConfigs = new ArrayList<>();

	public ProxyConfig(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Returns the live list, so forwards added to it are saved with the config.
	 */
	public ArrayList<PortForwardConfig> getPfConfigs() {
		return pfConfigs;
	}

	/**
	 * Replaces the list itself; the new list is what the next save writes.
	 */
	public void setPfConfigs(ArrayList<PortForwardConfig> pfConfigs) {
		this.pfConfigs = pfConfigs;
	}
}
