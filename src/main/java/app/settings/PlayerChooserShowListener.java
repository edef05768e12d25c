package app.settings;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets up the player chooser once it is shown. It sizes the window, marks and focuses the current
 * player, and wires both rows.
 */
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
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tv_vlc);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_vlc);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.tv_exo);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.img_exo);
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            Window window = dialog.getWindow();
            // Mobile gets a window 350 dp wide and other devices 450 dp. Both use wrap-content
            // height (-2).
            window.setLayout(settingsFragment.dpToPx(350), -2);
        } else {
            Window window2 = dialog.getWindow();
            window2.setLayout(settingsFragment.dpToPx(450), -2);
            // On non-mobile devices both rows are made focusable, in touch mode too, so D-pad
            // navigation can reach them.
            linearLayout.setFocusable(true);
            linearLayout.setFocusableInTouchMode(true);
            linearLayout2.setFocusable(true);
            linearLayout2.setFocusableInTouchMode(true);
        }
        // Mark and focus the currently selected player (1 = VLC)
        if (settingsFragment.getHelper().getPlayerType() == 1) {
            imageView.setVisibility(0);
            imageView2.setVisibility(8);
            linearLayout.requestFocus();
        } else {
            imageView.setVisibility(8);
            imageView2.setVisibility(0);
            linearLayout2.requestFocus();
        }
        linearLayout.setOnClickListener(new SelectPlayerListener(settingsFragment, dialog));
        linearLayout2.setOnClickListener(new SelectExoPlayerListener(settingsFragment, dialog));
    }
}
