/*
 * Validates the change-password form when OK is pressed. Only if every check passes does it store
 * the new password through the fragment's helper, show a success toast and dismiss the dialog. The
 * checks run in order and stop at the first failure: the old password must be at least three
 * characters long and equal the stored lock password, the new password must be at least three
 * characters long, and the confirmation must equal it. Each failure sets an error on the field
 * concerned and shows a toast, and the dialog stays open for another try.
 */
package app.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChangePasswordSubmitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText newPassInput;
    public final EditText confirmPassInput;
    public final SettingsFragment fragment;
    public final EditText oldPassInput;

    public ChangePasswordSubmitListener(EditText oldPassInput, SettingsFragment settingsFragment, EditText newPassInput, EditText confirmPassInput, AlertDialog alertDialog) {
        this.oldPassInput = oldPassInput;
        this.fragment = settingsFragment;
        this.newPassInput = newPassInput;
        this.confirmPassInput = confirmPassInput;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText oldPassInput = this.oldPassInput;
        SettingsFragment settingsFragment = this.fragment;
        EditText newPassInput = this.newPassInput;
        EditText confirmPassInput = this.confirmPassInput;
        AlertDialog dialog = this.dialog;
        String oldPassword = oldPassInput.getText().toString();
        boolean valid = false;
        // Any text shorter than three characters, empty included, fails here; "ab" (length 2) gets
        // the prompt.
        if (oldPassword.length() == 0 || oldPassword.length() < 3) {
            oldPassInput.setError("please write password");
            Toast.makeText(settingsFragment.requireActivity(), "please write password", Toast.LENGTH_SHORT).show();
        } else if (!StringsKt.equals(settingsFragment.getHelper().getLockPassword(), oldPassInput.getText().toString(), false)) {
            oldPassInput.setError("wrong password");
            Toast.makeText(settingsFragment.requireActivity(), "wrong password", Toast.LENGTH_SHORT).show();
        } else {
            String message;
            // Length counts raw characters, spaces included, so "a b" meets the three-character
            // minimum.
            if (newPassInput.getText().length() < 3) {
                message = "The new password must be at least three letters";
                newPassInput.setError("The new password must be at least three letters");
                Toast.makeText(settingsFragment.requireActivity(), message, Toast.LENGTH_LONG).show();
            } else if (Intrinsics.areEqual(newPassInput.getText().toString(), confirmPassInput.getText().toString())) {
                valid = true;
            } else {
                message = "The password is not match";
                confirmPassInput.setError("The password is not match");
                Toast.makeText(settingsFragment.requireActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
        // valid is set only in the branch where all four checks passed.
        if (valid) {
            settingsFragment.getHelper().setLockPassword(newPassInput.getText().toString());
            Toast.makeText(settingsFragment.requireActivity(), "Password successfully changed", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }
}
