package org.icmp4j;

import java.net.InetAddress;

/**
 * Stand-in for icmp4j's ping response (not served by a registry here). ping() does the real work
 * with InetAddress.isReachable; the rtt is in whole milliseconds rounded up, and 0 means no reply.
 */
public class IcmpPingResponse {
	int rtt;

	public IcmpPingResponse(int rtt) {
		this.rtt = rtt;
	}

	public int getRtt() {
		return rtt;
	}

	public static IcmpPingResponse ping(String host, int timeout) {
		try {
			long start = System.nanoTime();
			if (InetAddress.getByName(host).isReachable(timeout)) {
				return new IcmpPingResponse((int) Math.max(1, (System.nanoTime() - start + 999999) / 1000000));
			}
		} catch (Exception e) {
			// unknown host or no route: no reply
		}
		return new IcmpPingResponse(0);
	}
}
