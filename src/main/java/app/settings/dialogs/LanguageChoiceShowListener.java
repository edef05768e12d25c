/*
 * Prepares the language choice dialog when it is shown. It sizes the window by device type, marks
 * the stored language with its check image and focuses that row. Both language rows are then wired
 * to their click listeners, each built from the settings dialog, the preferences store, this
 * dialog and the activity.
 */
package app.settings.dialogs;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.utils.AppUtils;
import app.settings.dialog.ArabicLanguageClickListener;
import app.settings.dialog.EnglishLanguageClickListener;

public final class LanguageChoiceShowListener implements DialogInterface.OnShowListener {
    public final SettingsDialog settingsDialog;
    public final View view;
    public final Activity activity;
    public final AlertDialog languageChoiceDialog;
    public final PreferencesHelper prefsStore;

    public LanguageChoiceShowListener(SettingsDialog settingsDialog, View view, Activity activity, AlertDialog languageChoiceDialog, PreferencesHelper preferencesHelper) {

        this.settingsDialog = settingsDialog;
        this.view = view;
        this.activity = activity;
        this.languageChoiceDialog = languageChoiceDialog;
        this.prefsStore = preferencesHelper;
    }


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SettingsDialog settingsDialog = this.settingsDialog;
        View view = this.view;
        Activity activity = this.activity;
        AlertDialog languageChoiceDialog = this.languageChoiceDialog;
        PreferencesHelper prefsStore = this.prefsStore;
        LinearLayout llArabic = view.findViewById(R.id.tv_arabic);
        ImageView imgArabic = view.findViewById(R.id.img_arabic);
        LinearLayout llEnglish = view.findViewById(R.id.tv_english);
        ImageView imgEnglish = view.findViewById(R.id.img_english);
        // Device type 0 gets a 350 dp wide window. Any other type gets 450 dp, and both rows
        // become focusable, in touch mode too, so the requestFocus call below can land on them.
        if (AppUtils.getDeviceType(activity) == 0) {
            languageChoiceDialog.getWindow().setLayout(SettingsDialog.dpToPx(activity, 350), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            languageChoiceDialog.getWindow().setLayout(SettingsDialog.dpToPx(activity, 450), ViewGroup.LayoutParams.WRAP_CONTENT);
            llArabic.setFocusable(true);
            llArabic.setFocusableInTouchMode(true);
            llEnglish.setFocusable(true);
            llEnglish.setFocusableInTouchMode(true);
        }
        // Only a stored language of "pt" marks and focuses the llArabic row with img_arabic. Any
        // other value, including an unexpected one, marks and focuses the English row.
        if (prefsStore.getLanguage().equals("pt")) {
            imgArabic.setVisibility(View.VISIBLE);
            imgEnglish.setVisibility(View.GONE);
            llArabic.requestFocus();
        } else {
            imgArabic.setVisibility(View.GONE);
            imgEnglish.setVisibility(View.VISIBLE);
            llEnglish.requestFocus();
        }
        // A fresh pair of listeners is bound on each show, using the objects held by this
        // listener.
        llEnglish.setOnClickListener(new EnglishLanguageClickListener(settingsDialog, prefsStore, languageChoiceDialog, activity));
        llArabic.setOnClickListener(new ArabicLanguageClickListener(settingsDialog, prefsStore, languageChoiceDialog, activity));
    }
}
