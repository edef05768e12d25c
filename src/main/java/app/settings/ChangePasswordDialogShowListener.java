package app.settings;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the shared password layout into the change form. It shows all three fields, retitles the
 * header and hints the first field as the old password.
 */
public final class ChangePasswordDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final View layout;
    public final SettingsFragment fragment;

    public ChangePasswordDialogShowListener(View view, SettingsFragment settingsFragment, AlertDialog alertDialog) {
        this.layout = view;
        this.fragment = settingsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.layout;
        SettingsFragment settingsFragment = this.fragment;
        AlertDialog dialog = this.dialog;
        TextView textView = (TextView) view.findViewById(R.id.text_header);
        EditText editText = (EditText) view.findViewById(R.id.et_pass);
        EditText editText2 = (EditText) view.findViewById(R.id.et_new_pass);
        EditText editText3 = (EditText) view.findViewById(R.id.et_confirm_pass);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_close);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_ok);
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            Window window = dialog.getWindow();
            // On mobile the window is 450 dp wide with wrap-content height (-2), and the same call
            // is repeated below. Other devices keep the default size.
            window.setLayout(settingsFragment.dpToPx(450), -2);
        }
        editText.setVisibility(0);
        editText2.setVisibility(0);
        editText3.setVisibility(0);
        // Focus starts on the old password field, which is the first one checked on submit.
        editText.requestFocus();
        textView.setText("Change password");
        editText.setHint("Old Password");
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            Window window2 = dialog.getWindow();
            window2.setLayout(settingsFragment.dpToPx(450), -2);
        }
        textView3.setOnClickListener(new ChangePasswordSubmitListener(editText, settingsFragment, editText2, editText3, dialog));
        // Close cancels without saving. Nothing is stored unless the submit handler passes all its
        // checks.
        textView2.setOnClickListener(new CloseDialogClickListener(dialogInterface));
    }
}
