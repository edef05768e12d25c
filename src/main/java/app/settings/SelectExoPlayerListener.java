/*
 * Bound to the ExoPlayer row of the player dialog; on click it writes the choice to the fragment's
 * preferences helper.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Handler for the ExoPlayer row of the player chooser. It stores type 0 (any value but 1 plays
 * through ExoPlayer) and closes the dialog.
 */
public final class SelectExoPlayerListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SettingsFragment fragment;

    public SelectExoPlayerListener(SettingsFragment settingsFragment, AlertDialog alertDialog) {
        this.fragment = settingsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The choice is stored before the dialog closes, so the next play already reads 0.
        this.fragment.getHelper().setPlayerType(0);
        this.dialog.dismiss();
    }
}
