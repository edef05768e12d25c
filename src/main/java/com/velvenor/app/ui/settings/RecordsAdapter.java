package com.velvenor.app.ui.settings;

/**
 * Supplied by the Hilt activity component; it injects a NewSettingsActivity.
 */
public interface RecordsAdapter {
    void injectSettings(NewSettingsActivity newSettingsActivity);
}
