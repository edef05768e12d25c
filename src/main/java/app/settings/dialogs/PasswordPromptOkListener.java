/*
 * Checks the password typed into a prompt dialog when its OK control is clicked, and on success
 * opens LockCategoriesActivity and closes the prompt. The entry must have at least three
 * characters and must equal the stored lock password exactly. Each failure sets an error on the
 * field, shows a short toast with the same text and leaves the dialog open.
 */
package app.settings.dialogs;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mytvnew.app.R;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;

import com.velvenor.app.data.source.local.PreferencesHelper;

public final class PasswordPromptOkListener implements View.OnClickListener {
    public final EditText etPassword;
    public final Activity activity;
    public final PreferencesHelper passwordStore;
    public final AlertDialog dialogPass;

    public PasswordPromptOkListener(EditText etPassword, Activity activity, PreferencesHelper passwordStore, AlertDialog dialogPass) {

        this.etPassword = etPassword;
        this.activity = activity;
        this.passwordStore = passwordStore;
        this.dialogPass = dialogPass;
    }


    @Override
    public final void onClick(View view) {
        boolean valid;
        EditText etPassword = this.etPassword;
        Activity activity = this.activity;
        PreferencesHelper passwordStore = this.passwordStore;
        AlertDialog dialogPass = this.dialogPass;

        String message;
        // An empty or two-character entry stops here, so the stored password is compared only for
        // entries of three or more characters.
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
        } else {
            valid = true;
        }
        // The activity is started before the prompt is dismissed, with the prompt's activity as
        // context.
        if (valid) {
            activity.startActivity(new Intent(activity, LockCategoriesActivity.class));
            dialogPass.dismiss();
        }
    }

}
