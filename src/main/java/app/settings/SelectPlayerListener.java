/*
 * Saves player type 1 through the fragment's helper when its row is clicked and closes the
 * player-choice dialog; the chooser reads this value to mark the matching row next time it opens.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class SelectPlayerListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SettingsFragment fragment;

    public SelectPlayerListener(SettingsFragment settingsFragment, AlertDialog alertDialog) {
        this.fragment = settingsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        AlertDialog dialog = this.dialog;
        // Player type 1 is the VLC entry of the player chooser
        settingsFragment.getHelper().setPlayerType(1);
        dialog.dismiss();
    }
}
