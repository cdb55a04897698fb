/*
 * Edits the list of port-forward tunnels in a table and pushes the result onto the live SSH
 * session. setConfig copies the ProxyConfig's forwards into the panel's own pfConfigs list, which
 * the add, edit and delete buttons change and refreshTable shows through the table model.
 * applyConfig then writes that list back into the config and, when the current tab's terminal is
 * connected, restarts the forwards on a background thread.
 */
package seldanex.ui.config.tunnel;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.Session;
import com.jediterm.ssh.jsch.JSchTtyConnector;
import com.jediterm.terminal.ui.JediTermWidget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import seldanex.App;
import seldanex.ProxyConfig;
import seldanex.portforward.PortForwardConfig;
import seldanex.portforward.PortForwardManager;
import seldanex.ui.config.ConfigDialog;

public class TunnelConfigPanel extends seldanex.ui.config.TunnelPanel {
	private static final long serialVersionUID = -5120530933402783401L;
	PortForwardTableModel tableModel;
	PortForwardTable table;
	ProxyConfig config;
	ArrayList<PortForwardConfig> pfConfigs = new ArrayList<>();

	/**
	 * Create the panel.
	 */
	public TunnelConfigPanel() {
		// An empty label with a minimum height of 10 acts as a spacer above the table.
		this.add(new JLabel(""), "height :10:,wrap");
		this.add(new JLabel("隧道列表:"), "wrap");
		tableModel = new PortForwardTableModel();
		table = new PortForwardTable(this, tableModel);
		table.setModel(tableModel);
		JScrollPane scrollPane = new JScrollPane(table);
		// MigLayout limits the table to at most 400 wide and at least 200 high.
		this.add(scrollPane, "width ::400,height :200: ,wrap");

		// Clicking the empty area below the rows clears the selection
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				super.mouseReleased(e);
				if (e.getButton() == MouseEvent.BUTTON1) {
					table.clearSelection();
				}

			}

		});
		JPanel p1 = new JPanel(new MigLayout("insets 0 0 0 0"));

		this.add(p1, "wrap");
		JButton edit_button = new JButton("编辑");
		p1.add(edit_button);
		edit_button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				// getSelectedRow returns -1 when no row is selected, so the button does nothing
				// then.
				if (row > -1) {
					PortForwardConfig cfg = tableModel.getPfConfigAt(row);
					editConfig(cfg);
				}
			}
		});
		JButton add_button = new JButton("添加");
		p1.add(add_button);
		add_button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog gets the shared pfConfigs list; the false flag marks adding rather
				// than editing.
				new RendererLabel(TunnelConfigPanel.this, null, pfConfigs, false);
			}
		});
		JButton delet_button = new JButton("删除");
		p1.add(delet_button);
		delet_button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (row > -1) {
					PortForwardConfig cfg = tableModel.getPfConfigAt(row);
					int result = JOptionPane.showConfirmDialog(TunnelConfigPanel.this, "确定删除吗?", "消息",
							JOptionPane.YES_NO_OPTION);
					if (result == JOptionPane.YES_OPTION) {
						// When the row being deleted holds the model's selected id, the model's
						// selection moves to row 0 before the entry is removed.
						if (cfg.getId() == tableModel.getSelectedId()) {
							tableModel.selectRow(0);
						}
						removeById(cfg.getId());
					}
				}

			}
		});
	}

	void removeById(int id) {
		for (PortForwardConfig cfg : pfConfigs) {
			if (cfg.getId() == id) {
				// Only the first entry with this id is removed, and the loop breaks straight
				// after, because going on with a for-each over a list just changed would throw
				// ConcurrentModificationException.
				pfConfigs.remove(cfg);
				break;
			}
		}
		refreshTable();
		// A deletion is saved at once instead of waiting for applyConfig.
		App.getWindow().persist();

	}

	public void editConfig(PortForwardConfig pfConfig) {
		new RendererLabel(this, pfConfig, pfConfigs, true);
	}

	void onSelectionChanged() {

	}

	public void refreshTable() {
		tableModel.setPfConfigs(pfConfigs);
	}

	public void selectById(int pfId) {
		int row = tableModel.indexOfId(pfId);
		// indexOfId gives -1 for an unknown id, which leaves the selection as it was.
		if (row > -1) {
			table.getSelectionModel().setSelectionInterval(row, row);
		}
	}

	@Override
	public void setConfig(ProxyConfig config) {
		this.config = config;
		// Working on a fresh list keeps adds and removals away from the ProxyConfig's list until
		// applyConfig.
		pfConfigs = new ArrayList<>();
		pfConfigs.addAll(config.getPfConfigs());
		refreshTable();
	}

	@Override
	public ConfigDialog createDialog() {
		ConfigDialog result = new ConfigDialog();
		result.setOwner(this);
		result.setModal(true);
		return result;
	}

	@Override
	public void applyConfig(ProxyConfig config) {
		// The old forwards are copied before setPfConfigs replaces them, so they can still be
		// stopped below.
		ArrayList<PortForwardConfig> pfConfigList_temp_old = new ArrayList<>();
		pfConfigList_temp_old.addAll(config.getPfConfigs());
		config.setPfConfigs(pfConfigs);
		JediTermWidget widget = App.getWindow().getTabs().getCurrent().getSessionPanel().getTerminal();
		if (widget != null) {
			JSchTtyConnector<Channel> ttyConnector = (JSchTtyConnector) widget.getTtyConnector();
			if (ttyConnector != null && ttyConnector.isConnected()) {
				final Session session = ttyConnector.getSession();
				// Re-apply the forwards on the live session off the UI thread
				App.backgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {
						// Both the new and the old sets are stopped before the new set is
						// restarted. Forwards that were removed are torn down, and forwards that
						// were kept are restarted with their current settings.
						PortForwardManager.stopPortForwards(pfConfigs, session);
						PortForwardManager.stopPortForwards(pfConfigList_temp_old, session);
						PortForwardManager.restartPortForwards(pfConfigs, session);
					}
				});
			}
		}
	}
}
