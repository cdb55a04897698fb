package seldanex.ui.config;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;
import seldanex.ProxyConfig;

public abstract class TunnelPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public TunnelPanel() {
		super(new MigLayout());
	}

	/** Shows the connection's settings. */
	public abstract void setConfig(ProxyConfig config);

	public abstract ConfigDialog createDialog();

	/** Writes the panel's settings into the connection. */
	public abstract void applyConfig(ProxyConfig config);
}
