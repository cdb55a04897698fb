package com.jediterm.terminal.ui;

import com.jediterm.ssh.jsch.JSchTtyConnector;
import com.jcraft.jsch.Session;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Stand-in for JediTerm's terminal widget (not served by a registry here): it holds its tty
 * connector and shows the connection as text. It emulates no terminal.
 */
public class JediTermWidget extends JComponent {
	private static final long serialVersionUID = 1L;
	JSchTtyConnector<?> ttyConnector;
	JLabel text = new JLabel();

	public JediTermWidget() {
		setLayout(new BorderLayout());
		text.setVerticalAlignment(JLabel.TOP);
		add(text);
	}

	public JSchTtyConnector<?> getTtyConnector() {
		return ttyConnector;
	}

	public void setTtyConnector(JSchTtyConnector<?> ttyConnector) {
		this.ttyConnector = ttyConnector;
		Session session = ttyConnector.getSession();
		text.setText("已连接 " + session.getUserName() + "@" + session.getHost() + ":" + session.getPort()
				+ "  " + session.getServerVersion());
	}
}
