package seldanex.portforward;

/**
 * One port forward of a connection: local (listens here) or remote (listens on the server).
 */
public class PortForwardConfig {
	public static final int TYPE_LOCAL = 0;
	public static final int TYPE_REMOTE = 1;

	int id;
	int type;
	int listenPort;
	String targetHost;
	int targetPort;

	public PortForwardConfig(int id, int type, int listenPort, String targetHost, int targetPort) {
		this.id = id;
		this.type = type;
		this.listenPort = listenPort;
		this.targetHost = targetHost;
		this.targetPort = targetPort;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public int getListenPort() {
		return listenPort;
	}

	public String getTargetHost() {
		return targetHost;
	}

	public int getTargetPort() {
		return targetPort;
	}
}
