package iplocation;

import java.net.InetAddress;

/**
 * Stand-in for the online IP-location service, which can't be reached here. It does no lookup: the
 * text is computed from the address itself (loopback, site-local, other), so it is canned by design.
 */
public class IpLocation {
	public static String locate(String ip) {
		try {
			InetAddress address = InetAddress.getByName(ip);
			if (address.isLoopbackAddress()) {
				return "本机";
			}
			if (address.isSiteLocalAddress()) {
				return "局域网";
			}
			return "公网";
		} catch (Exception e) {
			return "未知";
		}
	}
}
