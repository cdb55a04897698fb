/*
 * The host monitor table shows one row per HostTable object. The rows live in a copy-on-write list
 * that addHost and removeHost change and that a background loop reads. Each round of the loop
 * pings every host, resolves a host's name and location once, and flags timeouts. It hands each
 * response to the event thread, where the response is appended to the host's MonitorData and the
 * table repaints.
 */
package seldanex.ui.hostmonitor2;

import java.net.InetAddress;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.icmp4j.IcmpPingResponse;

import iplocation.IpLocation;
import seldanex.App;
import seldanex.IpInfo;
import seldanex.ui.monitor.MonitorData;

/**
 * The host monitor: one row a host, pinged once a second.
 */
public class FileTable extends JTable {
	private static final long serialVersionUID = 1L;
	static final String[] COLUMNS = { "序号", "主机", "延迟", "丢包率", "位置" };
	/**
	 * Iteration uses a snapshot, so hosts added or removed during a ping round do not disturb that
	 * round.
	 */
	CopyOnWriteArrayList<HostTable> hosts = new CopyOnWriteArrayList<>();
	AbstractTableModel model = new AbstractTableModel() {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return hosts.size();
		}

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		@Override
		public Object getValueAt(int row, int column) {
			// Every cell gets the whole host object, and the renderer set in the constructor
			// chooses what each column shows.
			return hosts.get(row);
		}
	};

	public FileTable() {
		setModel(model);
		setDefaultRenderer(Object.class, new ReadOnlyIterator());
		// The loop never ends on its own; it runs on a daemon pool thread.
		App.backgroundExecutor.execute(this::pingLoop);
	}

	/**
	 * Returns the row object, which the caller keeps for removeHost.
	 */
	public HostTable addHost(String ip) {
		HostTable host = new HostTable();
		host.setIp(ip);
		host.setMonitorData(new MonitorData());
		hosts.add(host);
		reindex();
		return host;
	}

	public void removeHost(HostTable host) {
		hosts.remove(host);
		reindex();
	}

	/**
	 * Keeps each host's shown index equal to its position after a row is added or removed.
	 */
	void reindex() {
		for (int i = 0; i < hosts.size(); i++) {
			hosts.get(i).setIndex(i);
		}
		model.fireTableDataChanged();
	}

	void pingLoop() {
		while (true) {
			long start = System.currentTimeMillis();
			for (HostTable host : hosts) {
				IcmpPingResponse response = IcmpPingResponse.ping(host.getIp(), 1000);
				// The flag is set before the lookup, so a failed lookup is not retried.
				if (!host.isHaveTryParseHostName()) {
					host.setHaveTryParseHostName(true);
					try {
						String name = InetAddress.getByName(host.getIp()).getCanonicalHostName();
						// getCanonicalHostName returns the address text itself when no name is
						// found; in that case no host name is stored.
						if (!name.equals(host.getIp())) {
							host.setHostName(name);
						}
					} catch (Exception e) {
						// no name
					}
				}
				if (!host.isHaveTryGetLocation()) {
					host.setHaveTryGetLocation(true);
					host.setIpInfo(new IpInfo(IpLocation.locate(host.getIp())));
				}
				// An rtt of 0 counts as a timeout.
				host.setTimeout(response.getRtt() == 0);
				// Responses are added on the event thread, where the renderer reads them.
				SwingUtilities.invokeLater(() -> {
					host.getMonitorData().addPingResponse(response);
					repaint();
				});
			}
			try {
				// Aims for one round a second: a round that takes 300 ms sleeps 700 ms, and one
				// that takes 1500 ms sleeps only 10 ms.
				Thread.sleep(Math.max(10, 1000 - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				// An interrupt ends the loop.
				return;
			}
		}
	}
}
