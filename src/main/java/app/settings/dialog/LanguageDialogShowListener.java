package app.settings.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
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

 /**
  * Sets up the language picker after it is shown. It sizes the window by device type, marks and
  * focuses the current language row, then attaches the two click handlers.
  */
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
    public final void onShow(DialogInterface dialog1) {

            View $layout = this.layout;
            Activity $activity = this.activity;
            AlertDialog $dialog = this.dialog;
            PreferencesHelper $helper = this.helper;
            NewSettingsActivity settingsActivity = this.settingsActivity;
            Intrinsics.checkNotNullParameter($activity, "$activity");
            Intrinsics.checkNotNullParameter($dialog, "$dialog");
            Intrinsics.checkNotNullParameter($helper, "$helper");
            Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
            View view = $layout;
            LinearLayout tv_arabic = (LinearLayout) view.findViewById(R.id.tv_arabic);
            ImageView img_arabic = (ImageView) view.findViewById(R.id.img_arabic);
            LinearLayout tv_english = (LinearLayout) view.findViewById(R.id.tv_english);
            ImageView img_english = (ImageView) view.findViewById(R.id.img_english);
            // device type 0 is a phone
            if (AppUtils.getDeviceType($activity) == 0) {
            // Phones get a window 350 dp wide, with the height at wrap-content (-2).
            Window it = $dialog.getWindow();
            Intrinsics.checkNotNull(it);
            it.setLayout(SettingsDialog.dpToPx($activity, 350), -2);                                             } else {
            // Other devices get 450 dp instead. Both rows are made focusable, including in touch
            // mode, so a remote or D-pad can move between them.
            Window it2 = $dialog.getWindow();
            Intrinsics.checkNotNull(it2);
            it2.setLayout(SettingsDialog.dpToPx($activity, 450), -2);
            tv_arabic.setFocusable(true);
            tv_arabic.setFocusableInTouchMode(true);
            tv_english.setFocusable(true);
            tv_english.setFocusableInTouchMode(true);
        }
        // Only "pt" selects the tv_arabic row. Any other stored value, null included, marks and
        // focuses tv_english. 0 shows the check image and 8 (GONE) hides it.
        if (Intrinsics.areEqual($helper.getLanguage(), "pt")) {
                    img_arabic.setVisibility(0);
                    img_english.setVisibility(8);
                    tv_arabic.requestFocus();
                } else {
            img_arabic.setVisibility(8);
            img_english.setVisibility(0);
            tv_english.requestFocus();
        }


            tv_english.setOnClickListener(new EnglishLanguageClickListener($helper, settingsActivity, $dialog, $activity));
            tv_arabic.setOnClickListener(new ArabicLanguageClickListener($helper, settingsActivity, $dialog, $activity));
        }

    }
