package seldanex.ui.monitor;

import java.util.ArrayList;

import org.icmp4j.IcmpPingResponse;

/**
 * The last 100 ping responses of one host; an rtt of 0 is a dropped ping.
 */
public class MonitorData {
	static final int MAX_RESPONSES = 100;
	ArrayList<IcmpPingResponse> pingResponses = new ArrayList<>();

	public void addPingResponse(IcmpPingResponse response) {
		pingResponses.add(response);
		if (pingResponses.size() > MAX_RESPONSES) {
			pingResponses.remove(0);
		}
	}

	public ArrayList<IcmpPingResponse> getPingResponses() {
		return pingResponses;
	}

	public int getDropCount() {
		int drop = 0;
		for (IcmpPingResponse response : pingResponses) {
			if (response.getRtt() == 0) {
				drop++;
			}
		}
		return drop;
	}

	/** The last rtt, 0 when there is none or it was dropped. */
	public int getDelay() {
		return pingResponses.isEmpty() ? 0 : pingResponses.get(pingResponses.size() - 1).getRtt();
	}

	/** The average rtt of the replies. */
	public float getAvgRtt() {
		int sum = 0;
		int count = 0;
		for (IcmpPingResponse response : pingResponses) {
			if (response.getRtt() > 0) {
				sum += response.getRtt();
				count++;
			}
		}
		return count == 0 ? 0 : (float) sum / count;
	}
}
