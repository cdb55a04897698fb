/*
 * Renders every host-table cell through one shared RendererLabel, taking the text from the row's
 * HostTable according to the model column: row number, IP with count and host name, delay, drop
 * rate, or location. It also passes the label the row's HostTable and flags that choose whether it
 * draws ping, delay or drop-rate graphics. Colors follow selection and alternate by row. Because
 * one label serves all cells, each call resets every property it may change.
 */
package seldanex.ui.hostmonitor;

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
import seldanex.ui.hostmonitor2.HostTable;
import seldanex.ui.monitor.MonitorData;

public class HostTableCellRenderer extends DefaultTableCellRenderer {

    Border border = BorderFactory.createEmptyBorder(0, 8, 2, 4);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Returned for every cell, so any setting not reassigned per call would carry over from the
     * previous cell.
     */
    RendererLabel rendererLabel = new RendererLabel();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col) {
        RendererLabel label = rendererLabel;
        // Branches use the model index, so dragging columns into a new order still shows the right
        // content in each.
        int columnIndex = table.convertColumnIndexToModel(col);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        HostTable node = null;
        // These graphics flags are cleared first because only the delay and drop-rate branches
        // turn them back on.
        label.setDrawDropRate(false);
        label.setDrawDelay(false);
        // This is an exact class match, so a HostTable subclass gets no new text and shows whatever
        // the shared label last held.
        if (value.getClass().equals(HostTable.class)) {
            node = (HostTable) value;
            String text = "";
            MonitorData monitorData = node.getMonitorData();

            if (columnIndex == 0) {
                // The index is zero-based, so index 0 is shown as "1".
                text = node.getIndex() + 1 + "";
            } else if (columnIndex == 1) {
                text = node.getIp();
                if (node.getIpCount() > 1) {
                    text += "┋" + node.getIpCount();
                }
                if (node.getHostName() != null) {
                    text += "┋" + node.getHostName();
                }
                // A null IP replaces whatever was built above with "*".
                if (node.getIp()==null) {
                    text="*";
                }
            } else if (columnIndex == 4) {
                String ip = node.getIp();
                if (ip != null) {
                    IpInfo ipInfo = node.getIpInfo();
                    if(ipInfo != null){
                        if (ip.startsWith("10.") || ip.matches("100\\.(6[4-9]|[7-9]\\d|1[01]\\d|12[0-7])\\..*")
                                || ip.matches("172\\.(1[6-9]|2\\d|3[01])\\..*")) {
                            text = "保留地址";
                        } else if (ip.startsWith("192.168.")) {
                            text = "局域网";
                        }else{
                            text = ipInfo.getLocation();
                        }
                    }
                }
            } else if (columnIndex == 2) {
                label.setHorizontalAlignment(SwingConstants.RIGHT);
                if (node.getIp() != null && monitorData != null) {
                    int delay = monitorData.getDelay();
                    // A delay of zero or below shows the timeout text.
                    if (delay > 0) {
                        text = delay + "";
                    } else {
                        text = "超时";
                    }
                }
                label.setDrawDelay(true);
            } else if (columnIndex == 3) {
                if (monitorData != null) {
                    int rev = monitorData.getPingResponses().size();
                    int drop = monitorData.getDropCount();
                    // The quotient is only displayed when rev is positive. For example, 3 drops
                    // out of 60 responses gives 5.0 for RateFormatter.
                    float dropRate = 100f * drop / rev;
                    if (rev > 0) {
                        text = RateFormatter.format(dropRate);
                    }
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                    label.setDrawDropRate(true);
                }
            }

            label.setText(text);
        }
        label.setBorder(border);
        // Non-HostTable values leave node null, so the label receives null.
        label.setTable(node);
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
            // Even rows stay transparent. Odd rows get a faint gray with alpha 10 out of 255 over
            // the table background.
            int n = row % 2;
            label.setForeground(new Color(50, 50, 50));
            if (n == 0) {
                label.setOpaque(false);
            } else {
                label.setOpaque(true);
                label.setBackground(new Color(100, 100, 100, 10));
            }
        }
        return label;
    }
}
