package app.settings.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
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

 /**
  * Show listener for the lock-password prompt. Only et_pass is used, and OK hands off to
  * PasswordCheckClickListener, which opens LockCategoriesActivity on a match.
  */
 public final class ChangePassTvShowListener implements DialogInterface.OnShowListener {

    public final View layout;
    public final Activity activity;
    public final AlertDialog dialog;
    public final PreferencesHelper helper;

    public ChangePassTvShowListener(View layout1, Activity activity1, AlertDialog dialog1, PreferencesHelper helper1) {
            this.layout = layout1;
            this.activity = activity1;
            this.dialog = dialog1;
            this.helper = helper1;

    }

    @Override
    public final void onShow(DialogInterface dialog1) {
            View $layout = this.layout;
            Activity $activity = this.activity;
            AlertDialog $dialog = this.dialog;
            PreferencesHelper $helper = this.helper;
            Intrinsics.checkNotNullParameter($layout, "$layout");
            Intrinsics.checkNotNullParameter($activity, "$activity");
            Intrinsics.checkNotNullParameter($dialog, "$dialog");
            Intrinsics.checkNotNullParameter($helper, "$helper");
            Intrinsics.checkNotNullParameter(dialog1, "dialog1");

            EditText et_pass = (EditText) $layout.findViewById(R.id.et_pass);
            TextView tv_close = (TextView) $layout.findViewById(R.id.tv_close);
            TextView tv_ok = (TextView) $layout.findViewById(R.id.tv_ok);
            // device type 0 is a phone; other devices get a wider dialog
            if (AppUtils.getDeviceType($activity) != 0) {
            // Both branches make et_pass visible (0) and focus it. Only non-phones also widen the
            // window to 450 dp, with the height at wrap-content (-2).
            et_pass.requestFocus();
            Window window = $dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setLayout(SettingsDialog.dpToPx($activity, 450), -2);
            et_pass.setVisibility(0);
        } else {
            et_pass.setVisibility(0);
            et_pass.requestFocus();
        }

            // The dialog is passed along so the check can dismiss it on success and leave it open
            // otherwise.
            tv_ok.setOnClickListener(new PasswordCheckClickListener(et_pass, $activity, $helper, $dialog));
            tv_close.setOnClickListener(new CloseDialogClickListener(dialog1));

    }

}
