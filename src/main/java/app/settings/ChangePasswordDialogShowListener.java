/*
 * Fills in the change-password dialog once it is shown. It finds the header, three password fields
 * and the two text buttons in the inflated layout, makes all three fields visible, focuses the
 * old-password field and sets the header and hint text. The OK button goes to
 * ChangePasswordSubmitListener with all three fields and the dialog, and the close button cancels
 * the dialog through CloseDialogClickListener. Layout, fragment and dialog are captured at
 * construction by OpenPasswordDialogClickListener.
 */
package app.settings;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import kotlin.jvm.internal.Intrinsics;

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
        // Both the phone and TV layouts must contain all six IDs, or findViewById returns null and
        // a later call on that view throws.
        TextView headerText = view.findViewById(R.id.text_header);
        EditText oldPassInput = view.findViewById(R.id.et_pass);
        EditText newPassInput = view.findViewById(R.id.et_new_pass);
        EditText confirmPassInput = view.findViewById(R.id.et_confirm_pass);
        TextView closeButton = view.findViewById(R.id.tv_close);
        TextView okButton = view.findViewById(R.id.tv_ok);
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            Window window = dialog.getWindow();
            // On mobile the window is 450 dp wide with wrap-content height, and the same call
            // is repeated below. Other devices keep the default size.
            window.setLayout(settingsFragment.dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The fields are forced visible here, and the password-check dialog uses the same layouts
        // while touching only et_pass.
        oldPassInput.setVisibility(View.VISIBLE);
        newPassInput.setVisibility(View.VISIBLE);
        confirmPassInput.setVisibility(View.VISIBLE);
        // Focus starts on the old-password field, the first value the submit listener checks.
        oldPassInput.requestFocus();
        headerText.setText("Change password");
        oldPassInput.setHint("Old Password");
        if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
            Window window = dialog.getWindow();
            window.setLayout(settingsFragment.dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The submit listener gets the dialog itself so it can dismiss it after a successful
        // change.
        okButton.setOnClickListener(new ChangePasswordSubmitListener(oldPassInput, settingsFragment, newPassInput, confirmPassInput, dialog));
        closeButton.setOnClickListener(new CloseDialogClickListener(dialogInterface));
    }
}
