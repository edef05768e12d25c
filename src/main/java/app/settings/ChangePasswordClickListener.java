/*
 * Handles a click by building an alert dialog from a phone or TV layout, chosen by the fragment's
 * deviceType, and showing it with a transparent window background. The dialog's controls are set
 * up by PasswordDialogShowListener once the dialog is shown, and that listener wires the OK button
 * to a check of the single password field.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ChangePasswordClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        LayoutInflater inflater = LayoutInflater.from(settingsFragment.requireActivity());
        // Only the exact string "mobile" selects the phone layout; any other value, including
        // null, gets the TV layout.
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            view = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            view = inflater.inflate(R.layout.dialog_change_pass_tv, null);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.requireActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Clears the default dialog background so only what the inflated layout draws is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The listener is registered before show() so its onShow runs for this showing.
        dialog.setOnShowListener(new PasswordDialogShowListener(view, settingsFragment, dialog));
        dialog.show();
    }
}
