/*
 * Checks the single password field of the lock dialog. If it matches the stored lock password, it
 * opens the locked-categories screen and dismisses the dialog. Input shorter than three
 * characters, or different from the stored value, sets an error on the field, shows a short toast
 * and leaves the dialog open.
 */
package app.settings;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;

import kotlin.text.StringsKt;

public final class PasswordCheckListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText passwordInput;
    public final SettingsFragment fragment;

    public PasswordCheckListener(EditText passwordInput, SettingsFragment settingsFragment, AlertDialog alertDialog) {
        this.passwordInput = passwordInput;
        this.fragment = settingsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText passwordInput = this.passwordInput;
        SettingsFragment settingsFragment = this.fragment;
        AlertDialog dialog = this.dialog;
        String password = passwordInput.getText().toString();
        // Starts true and is cleared by either failure branch, so only a match reaches the
        // navigation below.
        boolean valid = true;
        if (password.length() == 0 || password.length() < 3) {
            passwordInput.setError("please write password");
            Toast.makeText(settingsFragment.requireActivity(), "please write password", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (!StringsKt.equals(settingsFragment.getHelper().getLockPassword(), passwordInput.getText().toString(), false)) {
            passwordInput.setError("wrong password");
            Toast.makeText(settingsFragment.requireActivity(), "wrong password", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (valid) {
            // The new screen is started before dismiss, which only closes this dialog.
            settingsFragment.startActivity(new Intent(settingsFragment.requireActivity(), LockCategoriesActivity.class));
            dialog.dismiss();
        }
    }
}
