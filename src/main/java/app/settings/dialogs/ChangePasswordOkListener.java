/*
 * Validates the change-password dialog when its OK control is clicked. Only if every check passes
 * does it store the new lock password, confirm with a long toast and close the dialog. Checks run
 * in order and stop at the first failure: the old password needs at least three characters and
 * must equal the stored lock password, the new one needs at least three characters, and the
 * confirmation must match it. Each failure sets an error on the field concerned and shows the same
 * text as a toast.
 */
package app.settings.dialogs;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mytvnew.app.R;

import com.velvenor.app.data.source.local.PreferencesHelper;

public final class ChangePasswordOkListener implements View.OnClickListener {
    public final EditText etPassword;
    public final Activity activity;
    public final PreferencesHelper passwordStore;
    public final EditText etNewPassword;
    public final EditText etConfirmPass;
    public final AlertDialog dialogPass;

    public ChangePasswordOkListener(EditText etPassword, Activity activity, PreferencesHelper passwordStore, EditText etNewPassword, EditText etConfirmPass, AlertDialog dialogPass) {

        this.etPassword = etPassword;
        this.activity = activity;
        this.passwordStore = passwordStore;
        this.etNewPassword = etNewPassword;
        this.etConfirmPass = etConfirmPass;
        this.dialogPass = dialogPass;
    }


    @Override
    public final void onClick(View view) {
        boolean valid;
        EditText etPassword = this.etPassword;
        Activity activity = this.activity;
        PreferencesHelper passwordStore = this.passwordStore;
        EditText etNewPassword = this.etNewPassword;
        EditText etConfirmPass = this.etConfirmPass;
        AlertDialog dialogPass = this.dialogPass;
        String message;
        // An empty or two-character entry such as "ab" stops here, so the stored password is
        // compared only for entries of three or more characters.
        if ((etPassword.getText().toString().length() == 0) || etPassword.getText().toString().length() < 3) {
            etPassword.setError(activity.getResources().getString(R.string.write_password));
            message = activity.getResources().getString(R.string.write_password);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (!passwordStore.getLockPassword().equals(etPassword.getText().toString())) {
            etPassword.setError(activity.getResources().getString(R.string.wrong_password));
            message = activity.getResources().getString(R.string.wrong_password);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (etNewPassword.getText().length() < 3) {
            etNewPassword.setError(activity.getResources().getString(R.string.pass_validation));
            message = activity.getResources().getString(R.string.pass_validation);
            // New-password errors use a long toast, old-password errors a short one.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            valid = false;
        } else if (!etNewPassword.getText().toString().equals(etConfirmPass.getText().toString())) {
            etConfirmPass.setError(activity.getResources().getString(R.string.pass_mismatch));
            message = activity.getResources().getString(R.string.pass_mismatch);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            valid = false;
        } else {
            valid = true;
        }
        // On any failure the dialog stays open, so the user can correct the fields and press OK
        // again.
        if (valid) {
            // The new password replaces the stored one before the dialog is dismissed.
            passwordStore.setLockPassword(etNewPassword.getText().toString());
            Toast.makeText(activity, activity.getResources().getString(R.string.pass_changed), Toast.LENGTH_LONG).show();
            dialogPass.dismiss();
        }
    }

}
