package seldanex.ui.settings;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;
import seldanex.AppConfig;

public abstract class SettingsPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public SettingsPanel() {
        super(new MigLayout());
    }

    /** Shows the saved state of the config. */
    public abstract void onSaved(AppConfig config);

    public abstract RendererLabel createEditor();

    /** Writes the panel's choice into the config. */
    public abstract void applyProxy(AppConfig config);
}
