/*
 * Prepares the change-password dialog each time it is shown. It looks up the header, the three
 * password fields and the close and OK controls in the supplied layout. It makes the fields
 * visible, sets the header text and the old-password hint, and sizes the window on non-zero device
 * types. The fields, activity, password store and dialog then go to a ChangePasswordOkListener for
 * the OK control. The close control gets a CloseDialogClickListener built on the shown dialog
 * interface. Each looked-up view is used without a null check, so all six ids must exist in the
 * layout.
 */
package app.settings.dialogs;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.utils.AppUtils;
import app.settings.CloseDialogClickListener;

public final class ChangePasswordShowListener implements DialogInterface.OnShowListener {
    public final View layout;
    public final Activity activity;
    public final AlertDialog dialogPass;
    public final PreferencesHelper passwordStore;

    public ChangePasswordShowListener(View view, Activity activity, AlertDialog dialogPass, PreferencesHelper passwordStore) {

        this.layout = view;
        this.activity = activity;
        this.dialogPass = dialogPass;
        this.passwordStore = passwordStore;
    }


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.layout;
        Activity activity = this.activity;
        AlertDialog dialogPass = this.dialogPass;
        PreferencesHelper passwordStore = this.passwordStore;
        TextView tvHeaderName = view.findViewById(R.id.text_header);
        EditText etPassword = view.findViewById(R.id.et_pass);
        EditText etNewPassword = view.findViewById(R.id.et_new_pass);
        EditText etConfirmPass = view.findViewById(R.id.et_confirm_pass);
        TextView tvClose = view.findViewById(R.id.tv_close);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // Device type 0 shows all three password fields and focuses the old-password field. Any
        // other type shows them too and fixes the window width.
        if (AppUtils.getDeviceType(activity) == 0) {
            etPassword.setVisibility(View.VISIBLE);
            etNewPassword.setVisibility(View.VISIBLE);
            etConfirmPass.setVisibility(View.VISIBLE);
            etPassword.requestFocus();
        } else {
            // The width is fixed at 450 dp. The height follows the content.
            dialogPass.getWindow().setLayout(SettingsDialog.dpToPx(activity, 450), ViewGroup.LayoutParams.WRAP_CONTENT);
            etPassword.setVisibility(View.VISIBLE);
            etNewPassword.setVisibility(View.VISIBLE);
            etConfirmPass.setVisibility(View.VISIBLE);
        }
        tvHeaderName.setText(activity.getResources().getString(R.string.change_pass));
        etPassword.setHint(activity.getResources().getString(R.string.old_password));
        // This repeats the 450 dp by wrap-content layout already set above for non-zero device
        // types, so the window keeps that size.
        if (AppUtils.getDeviceType(activity) != 0)
            dialogPass.getWindow().setLayout(SettingsDialog.dpToPx(activity, 450), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new OK listener is built on each show and bound to the views found in this call.
        tvOk.setOnClickListener(new ChangePasswordOkListener(etPassword, activity, passwordStore, etNewPassword, etConfirmPass, dialogPass));
        // Closing goes through the dialog interface passed to onShow rather than through the
        // dialogPass field.
        tvClose.setOnClickListener(new CloseDialogClickListener(dialogInterface));
    }
}
