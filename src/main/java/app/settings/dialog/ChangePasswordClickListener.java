/*
 * Opens the change-password dialog on click. It inflates the phone or tv layout by device type,
 * wraps it in an AlertDialog with a transparent window background, attaches ChangePassShowListener
 * and shows the dialog. Field lookup, sizing and button wiring all happen later in that show
 * listener, which receives the same inflated layout and dialog.
 */
package app.settings.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;
import com.velvenor.app.ui.settings.NewSettingsActivity;

import java.util.Objects;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.utils.AppUtils;

public final class ChangePasswordClickListener implements View.OnClickListener {

    public final NewSettingsActivity settingsActivity;

    public ChangePasswordClickListener(NewSettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewSettingsActivity settingsActivity = this.settingsActivity;
        // The helper travels through the show listener into ChangePassConfirmClickListener, which
        // reads and writes the lock password with it.
        PreferencesHelper helper = settingsActivity.getPreferencesHelper();
        Activity activity = settingsActivity;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout;
        // device type 0 is a phone
        if (AppUtils.getDeviceType(activity) == 0) {
            // The layout is inflated with no parent, so the root element's layout attributes have
            // no parent to apply to at inflation time.
            layout = inflater.inflate(R.layout.dialog_change_pass_phone, null);
        } else {
            layout = inflater.inflate(R.layout.dialog_change_pass_tv, null);
        }
        AlertDialog myDialog = new AlertDialog.Builder(activity).setView(layout).create();
        Window window = myDialog.getWindow();
        // Objects.requireNonNull throws a NullPointerException if create() produced no window.
        Objects.requireNonNull(window);
        // A transparent ColorDrawable, so the layout draws its own background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The show listener is attached before show() so that it runs for this showing.
        myDialog.setOnShowListener(new ChangePassShowListener(layout, activity, myDialog, helper));
        myDialog.show();
    }




}
