/*
 * Checks a single typed password against the stored lock password on click. On a match it opens
 * LockCategoriesActivity and dismisses the dialog. Text shorter than 3 characters gets
 * write_password, and a mismatch gets wrong_password; in both cases the field shows the error and
 * a short toast appears.
 */
package app.settings.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;

import com.velvenor.app.data.source.local.PreferencesHelper;
import kotlin.jvm.internal.Intrinsics;

 public final class PasswordCheckClickListener implements View.OnClickListener {

    public final EditText et_pass;
    public final Activity activity;
    public final PreferencesHelper helper;
    public final AlertDialog dialog;

    public PasswordCheckClickListener(EditText et_pass, Activity activity, PreferencesHelper helper, AlertDialog dialog) {
        this.et_pass = et_pass;
        this.activity = activity;
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText et_pass = this.et_pass;
        Activity activity = this.activity;
        PreferencesHelper helper = this.helper;
        AlertDialog dialog = this.dialog;
        // The text is read once for the length test, and the comparison reads the field again,
        // which gives the same text within this call.
        String pass = et_pass.getText().toString();
        boolean confirm = true;
        // For example, "12" fails here, while "123" goes on to the comparison with the stored
        // password.
        if (pass.length() == 0
                || pass.length() < 3) {
            et_pass.setError(activity.getResources().getString(R.string.write_password));
            Toast.makeText(activity, activity.getResources().getString(R.string.write_password), Toast.LENGTH_SHORT).show();
            confirm = false;
        } else if (!Intrinsics.areEqual(helper.getLockPassword(), et_pass.getText().toString())) {
            et_pass.setError(activity.getResources().getString(R.string.wrong_password));
            Toast.makeText(activity, activity.getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
            confirm = false;
        }
        if (confirm) {
            // On failure the dialog stays open, with the error shown on the field and in a short
            // toast.
            activity.startActivity(new Intent(activity, LockCategoriesActivity.class));
            // The activity is started before this dialog is dismissed, and the dismiss runs only
            // on success.
            dialog.dismiss();
        }
    }

}
