package seldanex.portforward;

import java.util.List;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

public class PortForwardManager {

	/** Stops each forward that is up; one that is not up is passed over. */
	public static void stopPortForwards(List<PortForwardConfig> pfConfigs, Session session) {
		for (PortForwardConfig cfg : pfConfigs) {
			try {
				if (cfg.getType() == PortForwardConfig.TYPE_LOCAL) {
					session.delPortForwardingL(cfg.getListenPort());
				} else {
					session.delPortForwardingR(cfg.getListenPort());
				}
			} catch (JSchException e) {
				// not up
			}
		}
	}

	/** Starts each forward anew; one that fails does not stop the others. */
	public static void restartPortForwards(List<PortForwardConfig> pfConfigs, Session session) {
		stopPortForwards(pfConfigs, session);
		for (PortForwardConfig cfg : pfConfigs) {
			try {
				if (cfg.getType() == PortForwardConfig.TYPE_LOCAL) {
					session.setPortForwardingL(cfg.getListenPort(), cfg.getTargetHost(), cfg.getTargetPort());
				} else {
					session.setPortForwardingR(cfg.getListenPort(), cfg.getTargetHost(), cfg.getTargetPort());
				}
			} catch (JSchException e) {
				System.err.println("隧道 " + cfg.getListenPort() + " 启动失败: " + e.getMessage());
			}
		}
	}
}
