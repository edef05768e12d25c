/*
 * Runnable that holds the settings dialog until it runs. Running it moves focus to the
 * recordedVideos entry and does nothing else.
 */
package app.client.core.ui.settings;

import com.velvenor.app.ui.newSettings.SettingsDialog;

/**
 * Posted on the recorded-videos entry once the dialog's view exists; it gives that entry the
 * initial focus.
 */
public final class RecordedVideosRunnable implements Runnable {
    public final SettingsDialog dialog;

    public RecordedVideosRunnable(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void run() {
        // The view is looked up when the runnable executes, so recordedVideos must be set by then
        // or this throws NullPointerException.
        dialog.recordedVideos.requestFocus();
    }
}
