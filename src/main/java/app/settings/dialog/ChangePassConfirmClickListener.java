/*
 * Validates a three-field password change on click and stores the new lock password only if every
 * check passes. The checks run in a fixed order: the old password must have at least 3 characters,
 * it must equal the stored lock password, the new password must have at least 3 characters, and
 * the new password must equal the confirmation. The first check that fails sets an error on its
 * field and shows a toast, and the later checks are skipped. On success a toast is shown and the
 * dialog is dismissed.
 */
package app.settings.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import com.velvenor.app.data.source.local.PreferencesHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the three fields, the dialog and the helper given by ChangePassShowListener, and reads the
 * fields' text only when a click arrives.
 */
public final class ChangePassConfirmClickListener implements View.OnClickListener {

    public final EditText et_pass;
    public final Activity activity;
    public final PreferencesHelper helper;
    public final EditText et_new_pass;
    public final EditText et_confirm_pass;
    public final AlertDialog dialog;

    public ChangePassConfirmClickListener(EditText et_pass, Activity activity,
                                          PreferencesHelper helper,
                                          EditText et_new_pass,
                                          EditText et_confirm_pass,
                                          AlertDialog dialog
    ) {
        this.et_pass = et_pass;
        this.activity = activity;
        this.helper = helper;
        this.et_new_pass = et_new_pass;
        this.et_confirm_pass = et_confirm_pass;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText et_pass = this.et_pass;
        Activity activity = this.activity;
        PreferencesHelper helper = this.helper;
        EditText et_new_pass = this.et_new_pass;
        EditText et_confirm_pass = this.et_confirm_pass;
        AlertDialog dialog = this.dialog;
        // confirm starts true and each failing branch clears it, so the password is written only
        // when no branch ran.
        boolean confirm = true;
        // Text of 0, 1 or 2 characters, such as "ab", falls to the final else with write_password,
        // while "abc" or longer goes on to the stored-password comparison.
        if (!(et_pass.getText().toString().length() == 0 || et_pass.getText().toString().length() < 3)) {
            // Intrinsics.areEqual is null-safe equality, so a null stored lock password never
            // matches typed text and ends in the wrong_password branch.
            if (Intrinsics.areEqual(helper.getLockPassword(), et_pass.getText().toString())) {
                // The new password needs at least 3 chars and must equal the confirmation exactly.
                // It is never compared with the old one, so reusing it passes. For example, new
                // "xyz1" with confirm "xyz1" passes, while confirm "xyz" fails.
                if (et_new_pass.getText().toString().length() < 3) {
                    confirm = false;
                    et_new_pass.setError(activity.getResources().getString(R.string.pass_validation));
                    Toast.makeText(activity, activity.getResources().getString(R.string.pass_validation), Toast.LENGTH_LONG).show();
                } else if (!Intrinsics.areEqual(et_new_pass.getText().toString(), et_confirm_pass.getText().toString())) {
                    confirm = false;
                    et_confirm_pass.setError(activity.getResources().getString(R.string.pass_mismatch));
                    Toast.makeText(activity, activity.getResources().getString(R.string.pass_mismatch), Toast.LENGTH_LONG).show();
                }
            } else {
                confirm = false;
                et_pass.setError(activity.getResources().getString(R.string.wrong_password));
                Toast.makeText(activity, activity.getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
            }
        } else {
            confirm = false;
            et_pass.setError(activity.getResources().getString(R.string.write_password));
            Toast.makeText(activity, activity.getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();
        }
        if (confirm) {
            // The new value is read from et_new_pass again at this point, and the text in the
            // old-password field is not stored anywhere.
            helper.setLockPassword(et_new_pass.getText().toString());
            Toast.makeText(activity, activity.getResources().getString(R.string.pass_changed), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }

    }


}
