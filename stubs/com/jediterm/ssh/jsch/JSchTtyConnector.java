package com.jediterm.ssh.jsch;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.Session;

/**
 * Stand-in for JediTerm's JSch tty connector (not served by a registry here): it holds a connected
 * JSch session, which does all the SSH work.
 */
public class JSchTtyConnector<T extends Channel> {
	Session session;

	public JSchTtyConnector(Session session) {
		this.session = session;
	}

	public Session getSession() {
		return session;
	}

	public boolean isConnected() {
		return session.isConnected();
	}
}
