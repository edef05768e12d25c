/*
 * Configures the language dialog when it appears. It sizes the window by device type, shows one of
 * two marker images next to the stored language, focuses that row, and wires both rows to click
 * listeners. After onShow exactly one of img_arabic and img_english is VISIBLE and the other is
 * GONE, and both listeners receive the same helper, settings activity, dialog and activity.
 */
package app.settings.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import com.velvenor.app.ui.settings.NewSettingsActivity;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

 public final class LanguageDialogShowListener implements DialogInterface.OnShowListener {

    public final View layout;
    public final Activity activity;
    public final AlertDialog dialog;
    public final PreferencesHelper helper;
    public final NewSettingsActivity settingsActivity;

    public LanguageDialogShowListener(View layout,   Activity
                    activity, AlertDialog dialog, PreferencesHelper helper, NewSettingsActivity settingsActivity) {
            this.layout = layout;
            this.activity = activity;
        this.dialog = dialog;
        this.helper = helper;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {

            View layout = this.layout;
            Activity activity = this.activity;
            AlertDialog dialog = this.dialog;
            PreferencesHelper helper = this.helper;
            NewSettingsActivity settingsActivity = this.settingsActivity;
            // The rows are LinearLayouts, and each ImageView beside them serves as the selection
            // marker. All four ids must exist in dialog_change_language.
            LinearLayout tv_arabic = layout.findViewById(R.id.tv_arabic);
            ImageView img_arabic = layout.findViewById(R.id.img_arabic);
            LinearLayout tv_english = layout.findViewById(R.id.tv_english);
            ImageView img_english = layout.findViewById(R.id.img_english);
            // device type 0 is a phone
            if (AppUtils.getDeviceType(activity) == 0) {
            // Phones get a window 350 dp wide, with the height at wrap-content.
            Window window = dialog.getWindow();
            // Intrinsics.checkNotNull throws a NullPointerException if the dialog has no window.
            Intrinsics.checkNotNull(window);
            window.setLayout(SettingsDialog.dpToPx(activity, 350), ViewGroup.LayoutParams.WRAP_CONTENT);                                             } else {
            // Non-phones get a window 450 dp wide, and both rows are made focusable, in touch mode
            // too, so the requestFocus calls below can land on them. On phones focusability comes
            // only from the layout file.
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setLayout(SettingsDialog.dpToPx(activity, 450), ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_arabic.setFocusable(true);
            tv_arabic.setFocusableInTouchMode(true);
            tv_english.setFocusable(true);
            tv_english.setFocusableInTouchMode(true);
        }
        // Only "pt" selects the tv_arabic row. Any other stored value, null included, marks and
        // focuses tv_english.
        if (Intrinsics.areEqual(helper.getLanguage(), "pt")) {
                    img_arabic.setVisibility(View.VISIBLE);
                    img_english.setVisibility(View.GONE);
                    // Focus goes to the marked row, so key navigation starts from the current
                    // choice.
                    tv_arabic.requestFocus();
                } else {
            img_arabic.setVisibility(View.GONE);
            img_english.setVisibility(View.VISIBLE);
            tv_english.requestFocus();
        }


            // Both rows are wired after the markers are set. The dialog is passed to each listener
            // along with the helper and the two activity references.
            tv_english.setOnClickListener(new EnglishLanguageClickListener(helper, settingsActivity, dialog, activity));
            tv_arabic.setOnClickListener(new ArabicLanguageClickListener(helper, settingsActivity, dialog, activity));
        }

    }
