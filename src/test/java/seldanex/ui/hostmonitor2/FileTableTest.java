/*
 * Tests FileTable's host rows and its renderer. render asks the table's default renderer for one
 * host's cell at row 0 in the given column and reads the label text, so each assertion checks the
 * text of one column.
 */
package seldanex.ui.hostmonitor2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static seldanex.TestSupport.await;
import static seldanex.TestSupport.onEdt;

import org.icmp4j.IcmpPingResponse;
import org.junit.jupiter.api.Test;

import seldanex.IpInfo;
import seldanex.ui.monitor.MonitorData;

class FileTableTest {

	static String render(FileTable table, HostTable host, int column) throws Exception {
		return onEdt(() -> ((RendererLabel) table.getDefaultRenderer(Object.class)
				.getTableCellRendererComponent(table, host, false, false, 0, column)).getText());
	}

	@Test
	void loopbackRowGetsRepliesAndRendersDelayAndNoLoss() throws Exception {
		FileTable table = onEdt(FileTable::new);
		HostTable host = onEdt(() -> table.addHost("127.0.0.1"));
		// Rendering waits for at least two ping replies and a finished location lookup.
		await(() -> host.getMonitorData().getPingResponses().size() >= 2 && host.isHaveTryGetLocation());
		assertTrue(render(table, host, 2).matches("\\d+"));
		assertEquals("0", render(table, host, 3));
		// Loopback shows 本机 in the location column, and the first host added shows 1 in column 0.
		assertEquals("本机", render(table, host, 4));
		assertEquals("1", render(table, host, 0));
	}

	@Test
	void rendererRules() throws Exception {
		FileTable table = onEdt(FileTable::new);
		HostTable host = new HostTable();
		host.setMonitorData(new MonitorData());
		// Before any IP is set, column 1 shows *.
		assertEquals("*", render(table, host, 1));

		host.setIp("10.0.0.1");
		host.setIp("10.0.0.2");
		host.setHostName("gw");
		host.setIpInfo(new IpInfo("本机"));
		// Column 1 joins the last IP set, a 2 after two setIp calls, and the host name, separated
		// by ┋.
		assertEquals("10.0.0.2┋2┋gw", render(table, host, 1));
		assertEquals("保留地址", render(table, host, 4));
		host.setIp("192.168.1.5");
		assertEquals("局域网", render(table, host, 4));

		for (int i = 0; i < 40; i++) {
			// Of 40 replies, only i = 19, 29 and 39 get rtt 0, a lost ping, so the loss is 3 / 40
			// = 7.5 percent; the last reply, i = 39, is lost, which column 2 shows as 超时.
			host.getMonitorData().addPingResponse(new IcmpPingResponse(i % 10 == 9 && i > 10 ? 0 : 5));
		}
		assertEquals("7.5", render(table, host, 3));
		assertEquals("超时", render(table, host, 2));
		RendererLabel label = ((ReadOnlyIterator) table.getDefaultRenderer(Object.class)).rendererLabel;
		// One label serves every cell, and its draw flags follow the last column rendered: column
		// 2 set delay drawing, then column 3 sets drop rate and column 1 sets ping.
		assertTrue(label.isDrawDelay() && !label.isDrawDropRate() && !label.isDrawPing());
		render(table, host, 3);
		assertTrue(label.isDrawDropRate() && !label.isDrawDelay());
		render(table, host, 1);
		assertTrue(label.isDrawPing() && !label.isDrawDropRate());
	}
}
