/*
 * Prepares the password prompt dialog when it is shown. It finds the password field and the close
 * and OK controls in the supplied layout, and applies the device-type focus or sizing. It then
 * binds a PasswordPromptOkListener to the OK control and a CloseDialogClickListener on the shown
 * dialog interface to the close control.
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

public final class PasswordPromptShowListener implements DialogInterface.OnShowListener {
    public final View layout;
    public final Activity activity;
    public final AlertDialog dialogPass;
    public final PreferencesHelper passwordStore;

    public PasswordPromptShowListener(View view, Activity activity, AlertDialog dialogPass, PreferencesHelper passwordStore) {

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
        EditText etPassword = view.findViewById(R.id.et_pass);
        TextView tvClose = view.findViewById(R.id.tv_close);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // Device type 0 focuses the password field. Other types get a 450 dp wide window whose
        // height wraps the content, and the field is shown.
        if (AppUtils.getDeviceType(activity) == 0)
            etPassword.requestFocus();
        else {
            dialogPass.getWindow().setLayout(SettingsDialog.dpToPx(activity, 450), ViewGroup.LayoutParams.WRAP_CONTENT);
            etPassword.setVisibility(View.VISIBLE);
        }
        // The OK listener receives the field found in this call, so each show binds it to the
        // current layout's view.
        tvOk.setOnClickListener(new PasswordPromptOkListener(etPassword, activity, passwordStore, dialogPass));
        // Close dismisses through the onShow argument, while the OK path dismisses through the
        // dialogPass field.
        tvClose.setOnClickListener(new CloseDialogClickListener(dialogInterface));
    }
}
