/*
 * Click handler that records status 2 in the fragment's PreferencesHelper and then dismisses the
 * dialog; both the fragment and the dialog are fixed when the listener is built.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final AlertDialog dialog;

    public DialogDismissListener(SettingsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getHelper().setStatus(2);
        this.dialog.dismiss();
    }
}
