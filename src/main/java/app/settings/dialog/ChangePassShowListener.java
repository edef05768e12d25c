/*
 * Prepares the change-password dialog once it is shown. It finds the header, the three password
 * fields and the two buttons in the layout passed in, widens the window on non-phone devices, and
 * makes the fields visible with focus on the old-password field. It then wires the buttons. OK
 * gets a ChangePassConfirmClickListener that holds these same field instances and the dialog, so
 * validation reads whatever the user has typed at click time. Close gets a
 * CloseDialogClickListener built from the shown DialogInterface.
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

public final class ChangePassShowListener implements DialogInterface.OnShowListener {

    public final View layout;
    public final Activity activity;
    public final AlertDialog dialog;
    public final PreferencesHelper helper;

    public ChangePassShowListener(View view, Activity activity, AlertDialog dialog, PreferencesHelper helper) {
        this.layout = view;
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
        // The layout is inflated by ChangePasswordClickListener from the phone or tv resource and
        // must contain all six ids, because a missing one gives null and a NullPointerException at
        // first use.
        TextView tvHeader = layout.findViewById(R.id.text_header);

        EditText et_pass = layout.findViewById(R.id.et_pass);
        EditText et_new_pass = layout.findViewById(R.id.et_new_pass);
        EditText et_confirm_pass = layout.findViewById(R.id.et_confirm_pass);
        TextView tv_close = layout.findViewById(R.id.tv_close);
        TextView tv_ok = layout.findViewById(R.id.tv_ok);
        // device type 0 is a phone; other devices get a wider dialog
        if (AppUtils.getDeviceType(activity) != 0) {
            Window window = dialog.getWindow();
            // Intrinsics.checkNotNull throws a NullPointerException if the dialog has no window,
            // instead of failing inside setLayout.
            Intrinsics.checkNotNull(window);
            // dpToPx converts 450 dp to pixels for this activity, and WRAP_CONTENT lets the
            // content decide the height.
            window.setLayout(SettingsDialog.dpToPx(activity, 450), ViewGroup.LayoutParams.WRAP_CONTENT);                                                               }
        // VISIBLE is set here because the phone and tv layouts may start these fields
        // hidden.
        et_pass.setVisibility(View.VISIBLE);
        et_new_pass.setVisibility(View.VISIBLE);
        et_confirm_pass.setVisibility(View.VISIBLE);
        // Focus starts on the old-password field, the one the first validation check reads.
        et_pass.requestFocus();

        // The header and hint come from string resources and replace any text the layout defines.
        tvHeader.setText(activity.getResources().getString(R.string.change_pass));
        et_pass.setHint(activity.getResources().getString(R.string.old_password));
        if (AppUtils.getDeviceType(activity) != 0) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setLayout(SettingsDialog.dpToPx(activity, 450), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The confirm listener receives the same EditText instances, so it sees the live text at
        // click time rather than a copy taken now.
        tv_ok.setOnClickListener(
                new ChangePassConfirmClickListener(
                        et_pass,
                        activity,
                        helper,
                        et_new_pass,
                        et_confirm_pass,
                        dialog
                )

        );
        // The close listener is built from the DialogInterface passed to onShow, not from the
        // AlertDialog field.
        tv_close.setOnClickListener(new CloseDialogClickListener(dialogInterface));
    }




}
