package seldanex.config;

/**
 * One proxy of the settings' list; id 0 is the "no proxy" entry, saved proxies have ids above 0.
 */
public class ProxyConfig {
	public static final String NO_PROXY_NAME = "不使用代理";
	public static final String TYPE_HTTP = "HTTP";
	public static final String TYPE_SOCKS5 = "SOCKS5";

	int id;
	String name;
	String type;
	String host;
	int port;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
