/*
 * Toggles the stored player-switch setting on click, then sets the player_switch control's checked
 * state from the stored value, so the widget shows what was saved rather than its own click state.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.mytvnew.app.R;

public final class PlayerSwitchClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public PlayerSwitchClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        settingsFragment.getHelper().setPlayerSwitchEnabled(!settingsFragment.getHelper().isPlayerSwitchEnabled());
        View root = settingsFragment.getView();
        ((SwitchCompat) (root == null ? null : root.findViewById(R.id.player_switch))).setChecked(settingsFragment.getHelper().isPlayerSwitchEnabled());
    }
}
