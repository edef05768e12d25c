/*
 * Two constructors serve the two places the picker is built, the settings activity and the
 * settings dialog; the caller-specific argument of each is ignored. Both lead to the same click
 * behaviour.
 */
package app.settings.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velvenor.app.data.source.local.PreferencesHelper;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import com.velvenor.app.ui.settings.NewSettingsActivity;

/**
 * Row handler of the language picker: stores "pt", closes the picker and recreates the activity
 * so its screens are built again in that language.
 */
public final class ArabicLanguageClickListener implements View.OnClickListener {
    public final PreferencesHelper helper;
    public final AlertDialog dialog;
    public final Activity activity;

    /**
     * settingsActivity is not kept; only the helper, the dialog and the activity to recreate are
     * used.
     */
    public ArabicLanguageClickListener(PreferencesHelper helper, NewSettingsActivity settingsActivity, AlertDialog dialog, Activity activity) {
        this.helper = helper;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * settingsDialog is not kept either, so both constructors yield identical listeners.
     */
    public ArabicLanguageClickListener(SettingsDialog settingsDialog, PreferencesHelper helper, AlertDialog dialog, Activity activity) {
        this.helper = helper;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The language is stored before recreate, so the rebuilt activity reads the new value.
        helper.setLanguage("pt");
        // The dialog is closed before the activity is torn down.
        dialog.dismiss();
        activity.recreate();
    }
}
