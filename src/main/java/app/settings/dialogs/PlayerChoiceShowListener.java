package app.settings.dialogs;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;

/**
 * When the player choice dialog is shown, sizes it, makes both player rows focusable, marks the
 * stored player and wires both rows.
 */
public final class PlayerChoiceShowListener implements DialogInterface.OnShowListener {
    public final SettingsDialog settingsDialog;
    public final View view;
    public final AlertDialog playerChoiceDialog;

    public PlayerChoiceShowListener(SettingsDialog settingsDialog, View view, AlertDialog playerChoiceDialog) {

        this.settingsDialog = settingsDialog;
        this.view = view;
        this.playerChoiceDialog = playerChoiceDialog;
    }


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SettingsDialog settingsDialog = this.settingsDialog;
        View view = this.view;
        Dialog playerChoiceDialog = this.playerChoiceDialog;
        LinearLayout llVlc = view.findViewById(R.id.tv_vlc);
        ImageView imgVlc = view.findViewById(R.id.img_vlc);
        LinearLayout llExo = view.findViewById(R.id.tv_exo);
        ImageView imgExo = view.findViewById(R.id.img_exo);
        // The width is 450 dp on every device type. The height follows the content.
        playerChoiceDialog.getWindow().setLayout(SettingsDialog.dpToPx(settingsDialog.requireActivity(), 450), ViewGroup.LayoutParams.WRAP_CONTENT);
        llVlc.setFocusable(true);
        // Being focusable in touch mode lets the rows take focus even while the device is in touch
        // mode.
        llVlc.setFocusableInTouchMode(true);
        llExo.setFocusable(true);
        llExo.setFocusableInTouchMode(true);
        // Mark the stored player (1 = VLC, any other value = ExoPlayer); a row click stores its
        // player and closes the chooser.
        boolean vlc = settingsDialog.preferencesHelper.getPlayerType() == 1;
        imgVlc.setVisibility(vlc ? View.VISIBLE : View.GONE);
        imgExo.setVisibility(vlc ? View.GONE : View.VISIBLE);
        llVlc.setOnClickListener(v -> { settingsDialog.preferencesHelper.setPlayerType(1); playerChoiceDialog.dismiss(); });
        llExo.setOnClickListener(v -> { settingsDialog.preferencesHelper.setPlayerType(0); playerChoiceDialog.dismiss(); });
    }
}
