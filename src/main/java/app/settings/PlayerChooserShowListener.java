/*
 * Prepares the player-choice dialog when it is shown. It sizes the window by device type, shows a
 * check mark beside the player stored in the helper and focuses that row, then wires each row to a
 * listener that saves the choice and dismisses the dialog. The VLC row goes to
 * SelectPlayerListener, which stores type 1, and the other row goes to SelectExoPlayerListener.
 */
package app.settings;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerChooserShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final View layout;
    public final SettingsFragment fragment;

    public PlayerChooserShowListener(View view, SettingsFragment settingsFragment, AlertDialog alertDialog) {
        this.layout = view;
        this.fragment = settingsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.layout;
        SettingsFragment settingsFragment = this.fragment;
        AlertDialog dialog = this.dialog;
        LinearLayout vlcRow = view.findViewById(R.id.tv_vlc);
        ImageView vlcCheck = view.findViewById(R.id.img_vlc);
        LinearLayout exoRow = view.findViewById(R.id.tv_exo);
        ImageView exoCheck = view.findViewById(R.id.img_exo);
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            Window window = dialog.getWindow();
            // Mobile gets a window 350 dp wide and other devices 450 dp. Both use wrap-content
            // height.
            window.setLayout(settingsFragment.dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            Window window = dialog.getWindow();
            window.setLayout(settingsFragment.dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            // On non-mobile devices both rows are made focusable, in touch mode too, so remote
            // navigation can land on them and the requestFocus call below can take effect.
            vlcRow.setFocusable(true);
            vlcRow.setFocusableInTouchMode(true);
            exoRow.setFocusable(true);
            exoRow.setFocusableInTouchMode(true);
        }
        // Mark and focus the currently selected player (1 = VLC)
        if (settingsFragment.getHelper().getPlayerType() == 1) {
            vlcCheck.setVisibility(View.VISIBLE);
            exoCheck.setVisibility(View.GONE);
            vlcRow.requestFocus();
        } else {
            // Any stored value other than 1, such as 0 or an unknown number, marks and focuses the
            // second row.
            vlcCheck.setVisibility(View.GONE);
            exoCheck.setVisibility(View.VISIBLE);
            exoRow.requestFocus();
        }
        // The listeners are created on each showing and capture this dialog, so each dismisses the
        // dialog it was opened from.
        vlcRow.setOnClickListener(new SelectPlayerListener(settingsFragment, dialog));
        exoRow.setOnClickListener(new SelectExoPlayerListener(settingsFragment, dialog));
    }
}
