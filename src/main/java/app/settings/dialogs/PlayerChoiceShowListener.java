package app.settings.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;

/**
 * When the player choice dialog is shown, sizes it and makes both player rows focusable.
 */
public final class PlayerChoiceShowListener implements DialogInterface.OnShowListener {
    public final SettingsDialog settingsDialog;
    public final View view;
    public final d.b.c.g_2 playerChoiceDialog;

    public PlayerChoiceShowListener(SettingsDialog settingsDialog, View view, d.b.c.g_2 playerChoiceDialog) {

        this.settingsDialog = settingsDialog;
        this.view = view;
        this.playerChoiceDialog = playerChoiceDialog;
    }


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SettingsDialog settingsDialog = this.settingsDialog;
        View view = this.view;
        Dialog playerChoiceDialog = this.playerChoiceDialog;
        LinearLayout llVlc = (LinearLayout) view.findViewById(R.id.tv_vlc);
        ImageView imgVlc = (ImageView) view.findViewById(R.id.img_vlc);
        LinearLayout llExo = (LinearLayout) view.findViewById(R.id.tv_exo);
        ImageView imgExo = (ImageView) view.findViewById(R.id.img_exo);
        // The width is 450 dp on every device type. The -2 is WRAP_CONTENT, so the height follows
        // the content.
        playerChoiceDialog.getWindow().setLayout(SettingsDialog.dpToPx(settingsDialog.r0(), 450), -2);
        llVlc.setFocusable(true);
        // Being focusable in touch mode lets the rows take focus even while the device is in touch
        // mode.
        llVlc.setFocusableInTouchMode(true);
        llExo.setFocusable(true);
        llExo.setFocusableInTouchMode(true);
    }
}
