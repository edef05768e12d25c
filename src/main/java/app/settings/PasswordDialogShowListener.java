/*
 * Sets up the password-entry dialog once it is shown. It finds the password field and the OK and
 * close text buttons, makes the field visible and focused, and on non-mobile devices widens the
 * window. OK runs PasswordCheckListener on the field, and a correct password leads to the
 * locked-categories screen; close cancels the dialog. The phone and TV layouts are the ones the
 * change-password dialog uses, and their other fields are left as the layout declares them.
 */
package app.settings;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final View layout;
    public final SettingsFragment fragment;

    public PasswordDialogShowListener(View view, SettingsFragment settingsFragment, AlertDialog alertDialog) {
        this.layout = view;
        this.fragment = settingsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.layout;
        SettingsFragment settingsFragment = this.fragment;
        AlertDialog dialog = this.dialog;
        EditText passwordInput = view.findViewById(R.id.et_pass);
        TextView closeButton = view.findViewById(R.id.tv_close);
        TextView okButton = view.findViewById(R.id.tv_ok);
        // Both branches make the field visible and focused; they differ only in window sizing and
        // in the order of these calls.
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            passwordInput.setVisibility(View.VISIBLE);
            passwordInput.requestFocus();
        } else {
            passwordInput.requestFocus();
            Window window = dialog.getWindow();
            // Non-mobile devices get a window 450 dp wide with wrap-content height. On mobile
            // the dialog keeps its default size.
            window.setLayout(settingsFragment.dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            passwordInput.setVisibility(View.VISIBLE);
        }
        okButton.setOnClickListener(new PasswordCheckListener(passwordInput, settingsFragment, dialog));
        closeButton.setOnClickListener(new CloseDialogClickListener(dialogInterface));
    }
}
