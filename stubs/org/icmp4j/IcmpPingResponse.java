package org.icmp4j;

import java.net.InetAddress;

/**
 * Stand-in for icmp4j's ping response (not served by a registry here). ping() does the real work
 * with InetAddress.isReachable; the rtt is in whole milliseconds rounded up, and 0 means no reply.
 */
public class IcmpPingResponse {
	int rtt;

	public int getRtt() {
		return rtt;
	}

	public static IcmpPingResponse ping(String host, int timeout) {
		IcmpPingResponse response = new IcmpPingResponse();
		try {
			long start = System.nanoTime();
			if (InetAddress.getByName(host).isReachable(timeout)) {
				response.rtt = (int) Math.max(1, (System.nanoTime() - start + 999999) / 1000000);
			}
		} catch (Exception e) {
			// unknown host or no route: no reply
		}
		return response;
	}
}
