/*
 * A modal dialog that adds a forward to the given list or, when editing, replaces config in that
 * list. The constructor builds the fields, fills them from config when editing, and shows itself,
 * so it returns only after the dialog closes. OK parses both ports, chooses the id, writes the
 * result into the list, and then has the panel refresh its table and reselect the row by id.
 */
package seldanex.ui.config.tunnel;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;
import seldanex.portforward.PortForwardConfig;

/**
 * Adds a forward to the list (config null) or replaces the given one with its edited copy.
 */
public class RendererLabel extends JDialog {
	private static final long serialVersionUID = 1L;
	JComboBox<String> typeBox = new JComboBox<>(new String[] { "本地", "远程" });
	JTextField listenPortField = new JTextField(6);
	JTextField targetHostField = new JTextField("127.0.0.1", 15);
	JTextField targetPortField = new JTextField(6);

	public RendererLabel(TunnelConfigPanel panel, PortForwardConfig config, ArrayList<PortForwardConfig> pfConfigs,
			boolean editing) {
		// APPLICATION_MODAL makes the setVisible call at the end block until the dialog closes.
		super(SwingUtilities.getWindowAncestor(panel), editing ? "编辑隧道" : "添加隧道", ModalityType.APPLICATION_MODAL);
		setLayout(new MigLayout());
		if (editing) {
			// The combo's indexes match the type constants, with TYPE_LOCAL 0 first and
			// TYPE_REMOTE 1 second, so the type maps to the index directly in both directions.
			typeBox.setSelectedIndex(config.getType());
			listenPortField.setText(config.getListenPort() + "");
			targetHostField.setText(config.getTargetHost());
			targetPortField.setText(config.getTargetPort() + "");
		}
		add(new JLabel("类型:"));
		add(typeBox, "wrap");
		add(new JLabel("监听端口:"));
		add(listenPortField, "wrap");
		add(new JLabel("目标主机:"));
		add(targetHostField, "wrap");
		add(new JLabel("目标端口:"));
		add(targetPortField, "wrap");
		JButton ok = new JButton("确定");
		// span with split 2 puts OK and Cancel together in one right-aligned cell.
		add(ok, "span,split 2,align right");
		ok.addActionListener(e -> {
			int listenPort;
			int targetPort;
			try {
				// Both ports must parse; on failure the dialog stays open with its input intact.
				listenPort = Integer.parseInt(listenPortField.getText().trim());
				targetPort = Integer.parseInt(targetPortField.getText().trim());
			} catch (NumberFormatException ex) {
				JOptionPane.showMessageDialog(this, "端口必须是数字");
				return;
			}
			int id = 0;
			// A new id is one above the largest: ids 1 and 4 give 5, and an empty list gives 1.
			// Editing keeps the old id.
			for (PortForwardConfig cfg : pfConfigs) {
				id = Math.max(id, cfg.getId());
			}
			id = editing ? config.getId() : id + 1;
			// A new object, so the connection's old list still names the old port until applyConfig stops it.
			PortForwardConfig result = new PortForwardConfig(id, typeBox.getSelectedIndex(), listenPort,
					targetHostField.getText().trim(), targetPort);
			if (editing) {
				// indexOf falls back to identity because PortForwardConfig does not override
				// equals, so config must be the very object held in pfConfigs.
				pfConfigs.set(pfConfigs.indexOf(config), result);
			} else {
				pfConfigs.add(result);
			}
			// The table is refreshed before selecting, so the new row exists when it is looked up
			// by id.
			panel.refreshTable();
			panel.selectById(id);
			dispose();
		});
		JButton cancel = new JButton("取消");
		add(cancel);
		cancel.addActionListener(e -> dispose());
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}
}
