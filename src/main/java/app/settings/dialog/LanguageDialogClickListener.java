/*
 * Inflates dialog_change_language into a new AlertDialog on click, then passes the layout, the
 * dialog, the helper and the settings activity to LanguageDialogShowListener. That listener sizes
 * the window, marks the stored language and wires the two language rows once the dialog is shown.
 * Unlike the password dialogs, this one keeps the default window background.
 */
package app.settings.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;
import com.velvenor.app.ui.settings.NewSettingsActivity;

import com.velvenor.app.data.source.local.PreferencesHelper;

 public final class LanguageDialogClickListener implements View.OnClickListener {

    public final NewSettingsActivity settingsActivity;

    public LanguageDialogClickListener(NewSettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public final void onClick(View view) {

            NewSettingsActivity settingsActivity = this.settingsActivity;
            PreferencesHelper helper = settingsActivity.getPreferencesHelper();
            // The same activity object is passed twice, once typed as Activity and once as
            // NewSettingsActivity.
            Activity activity = settingsActivity;
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_change_language, null);
            AlertDialog myDialog = new AlertDialog.Builder(activity).setView(layout).create();
            myDialog.setOnShowListener(new LanguageDialogShowListener(layout, activity, myDialog, helper, settingsActivity));
            myDialog.show();

    }




}
