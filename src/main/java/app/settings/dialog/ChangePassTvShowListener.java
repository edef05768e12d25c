/*
 * Sets up a single-field password prompt when its dialog is shown. It finds the password field and
 * the OK and close buttons, sizes the window and sets focus by device type, and wires OK to
 * PasswordCheckClickListener, which compares the typed text with the stored lock password and
 * opens LockCategoriesActivity on a match. Only et_pass is made visible, and no header or hint is
 * set, so any other views in the inflated layout keep the visibility the layout file gives them.
 */
package app.settings.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.settings.CloseDialogClickListener;

 public final class ChangePassTvShowListener implements DialogInterface.OnShowListener {

    public final View layout;
    public final Activity activity;
    public final AlertDialog dialog;
    public final PreferencesHelper helper;

    public ChangePassTvShowListener(View layout, Activity activity, AlertDialog dialog, PreferencesHelper helper) {
            this.layout = layout;
            this.activity = activity;
            this.dialog = dialog;
            this.helper = helper;

    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
            View layout = this.layout;
            Activity activity = this.activity;
            AlertDialog dialog = this.dialog;
            PreferencesHelper helper = this.helper;

            // Only these three ids are looked up, and each must exist in whichever layout
            // ChangePasswordTvClickListener inflated.
            EditText et_pass = layout.findViewById(R.id.et_pass);
            TextView tv_close = layout.findViewById(R.id.tv_close);
            TextView tv_ok = layout.findViewById(R.id.tv_ok);
            // device type 0 is a phone; other devices get a wider dialog
            if (AppUtils.getDeviceType(activity) != 0) {
            // Both branches make et_pass visible and focus it. Only non-phones also widen the
            // window to 450 dp, with the height at wrap-content.
            et_pass.requestFocus();
            Window window = dialog.getWindow();
            // Intrinsics.checkNotNull throws a NullPointerException if the dialog has no window.
            Intrinsics.checkNotNull(window);
            window.setLayout(SettingsDialog.dpToPx(activity, 450), ViewGroup.LayoutParams.WRAP_CONTENT);
            et_pass.setVisibility(View.VISIBLE);
        } else {
            et_pass.setVisibility(View.VISIBLE);
            et_pass.requestFocus();
        }

            // The dialog is handed to the check listener so it can dismiss it after a correct
            // password.
            tv_ok.setOnClickListener(new PasswordCheckClickListener(et_pass, activity, helper, dialog));
            // The close listener is built from the DialogInterface given to onShow.
            tv_close.setOnClickListener(new CloseDialogClickListener(dialogInterface));

    }

}
