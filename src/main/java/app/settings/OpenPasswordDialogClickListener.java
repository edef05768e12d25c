/*
 * Opens the change-password dialog on click. It inflates the phone layout when deviceType is
 * "mobile" and the TV layout otherwise, and gives the window a transparent background. The
 * three-field setup and the submit wiring happen in ChangePasswordDialogShowListener once the
 * dialog is shown.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPasswordDialogClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public OpenPasswordDialogClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        LayoutInflater inflater = LayoutInflater.from(settingsFragment.requireActivity());
        // These are the same layouts the password-check dialog uses; which fields appear is
        // decided by the show listener.
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.requireActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Registered before show() so onShow fires on this first showing.
        dialog.setOnShowListener(new ChangePasswordDialogShowListener(view, settingsFragment, dialog));
        dialog.show();
    }
}
