/*
 * Renders every cell of the host list through one shared RendererLabel. For HostTable values the
 * model column picks the text: row number, IP with count and host name, delay, drop rate or
 * location. Flags on the label turn on delay, drop-rate or ping drawing, and selection or row
 * parity sets colors.
 */
package seldanex.ui.hostmonitor2;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import seldanex.ColorTheme;
import seldanex.IpInfo;
import seldanex.RateFormatter;
import seldanex.ui.monitor.MonitorData;

/**
 * 机器列表渲染器
 */
public class ReadOnlyIterator extends DefaultTableCellRenderer {

	/**
	 * Padding of 8 px left, 2 bottom and 4 right, used for every cell.
	 */
	Border border = BorderFactory.createEmptyBorder(0, 8, 2,4);
	SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm");
	/**
	 * One label serves all cells, so each call resets alignment and draw flags before setting new
	 * ones.
	 */
	RendererLabel rendererLabel = new RendererLabel();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col) {

		RendererLabel label = rendererLabel;
		// Using the model index keeps the column cases right after the user reorders columns.
		int columnIndex = table.convertColumnIndexToModel(col);

		label.setHorizontalAlignment(SwingConstants.LEFT);
		HostTable host = null;
		label.setDrawDropRate(false);
		label.setDrawDelay(false);
		// Only exact HostTable values get new text; any other value keeps the text the shared label
		// last showed.
		if (value.getClass().equals(HostTable.class)) {

			host = (HostTable) value;
			String text = "";
			MonitorData monitorData = host.getMonitorData();
			if (columnIndex == 0) {
				// The index is zero-based, so the first row shows "1".
				text = (host.getIndex() + 1) + "";

			} else if (columnIndex == 1) {
				text = host.getIp();
				if(host.getIpCount()>1){
					text+="┋"+host.getIpCount();
				}
				if(host.getHostName()!=null){
					text+="┋"+host.getHostName();
				}
				// A null IP replaces anything built above with "*".
				if (host.getIp() == null) {
					text = "*";
				}

			} else if (columnIndex == 4) {
				String ip=host.getIp();
				if(ip!=null){
					IpInfo ipInfo = host.getIpInfo();
					if (ipInfo != null) {
						if(ip.startsWith("10.")||ip.matches("100\\.(6[4-9]|[7-9]\\d|1[01]\\d|12[0-7])\\..*")
								||ip.matches("172\\.(1[6-9]|2\\d|3[01])\\..*")){
							text="保留地址";
						}else if(ip.startsWith("192.168.")){
							text="局域网";
						}else{
							text = ipInfo.getLocation();
						}
					}
				}
			}
			else if (columnIndex == 2) {//延迟
				label.setHorizontalAlignment(SwingConstants.RIGHT);
				if (host.getIp() != null && monitorData != null) {
					int delay = monitorData.getDelay();
					// A zero or negative delay counts as a timeout.
					if (delay > 0) {
						text = delay + "";
					} else {
						text = "超时";
					}
				}
				label.setDrawDelay(true);
			} else if (columnIndex == 3) {//丢包率
				if(monitorData!=null){
					int rev=monitorData.getPingResponses().size();
					int drop=monitorData.getDropCount();
					float dropRate=100F*drop/rev;
					// For example, 2 drops over 10 responses gives 20.0. With no responses the
					// text stays empty.
					if(rev>0){
						text =  RateFormatter.format(dropRate);
					}
					label.setHorizontalAlignment(SwingConstants.RIGHT);
					label.setDrawDropRate(true);
				}
			}
			label.setText(text);
		}

		label.setBorder(border);
		// host stays null for values that are not a HostTable.
		label.setTable(host);

		if (columnIndex == 1) {
			label.setDrawPing(true);
		} else {
			label.setDrawPing(false);
		}

		if (isSelected) {
			label.setBackground(ColorTheme.SELECTED_BACKGROUND);
			label.setForeground(ColorTheme.SELECTED_FOREGROUND);
			label.setOpaque(true);
		} else {
			// Even rows stay transparent, and odd rows get a faint translucent gray.
			int theme = (row) % 2;
			label.setForeground(new Color(50, 50, 50));
			if (theme == 0) {
				label.setOpaque(false);
			} else {
				label.setOpaque(true);
				label.setBackground(new Color(100, 100, 100, 10));
			}
		}

		return label;
	}

}
