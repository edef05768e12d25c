package com.velvenor.app.ui.newSettings;

/**
 * Supplied by the Hilt fragment component; it injects a SettingsDialog.
 */
public interface CenterSmoothScroller {
    void injectSettingsDialog(SettingsDialog settingsDialog);
}
