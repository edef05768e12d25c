/*
 * Opens the player-choice dialog on click. It inflates one layout for every device type, builds an
 * alert dialog around it, and leaves sizing, marking the current choice and row clicks to
 * PlayerChooserShowListener once the dialog is shown.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

public final class ChangePlayerClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ChangePlayerClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        // Unlike requireActivity below, getActivity returns null when the fragment is detached.
        LayoutInflater inflater = LayoutInflater.from(settingsFragment.getActivity());
        View layout = inflater.inflate(R.layout.dialog_change_player, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.requireActivity());
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new PlayerChooserShowListener(layout, settingsFragment, dialog));
        dialog.show();
    }
}
