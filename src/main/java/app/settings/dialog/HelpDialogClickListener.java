/*
 * Builds and shows an information dialog on click from help_layout_tv. The dialog lists a fixed
 * app-version text, the stored user name and password, the MAC address from AppUtils, the stored
 * date formatted by SettingsDialog, and the device model, OS release and manufacturer from Build.
 * There is no show listener, so every view is filled in before show() is called.
 */
package app.settings.dialog;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import com.velvenor.app.ui.settings.NewSettingsActivity;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HelpDialogClickListener implements View.OnClickListener {

    public final NewSettingsActivity settingsActivity;

    public HelpDialogClickListener(NewSettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewSettingsActivity activity = this.settingsActivity;
        PreferencesHelper preferencesHelper = activity.getPreferencesHelper();
        View layout = LayoutInflater.from(activity).inflate(R.layout.help_layout_tv, null);
        AlertDialog myDialog = new AlertDialog.Builder(activity).setView(layout).create();
        Window window = myDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // A transparent color resource is used as the window background, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // help_View is set to VISIBLE whatever visibility the layout file gives it.
        layout.findViewById(R.id.help_View).setVisibility(View.VISIBLE);
        TextView tv_App_Version = layout.findViewById(R.id.tv_App_Version);
        TextView tv_userName = layout.findViewById(R.id.tv_userName);
        TextView tv_password = layout.findViewById(R.id.tv_password);
        TextView tv_macAddress = layout.findViewById(R.id.tv_macAddress);
        TextView tv_date = layout.findViewById(R.id.tv_Date);
        TextView tv_os_version = layout.findViewById(R.id.tv_OS_Version);
        TextView tv_device = layout.findViewById(R.id.tv_device);
        // The version shown is this literal text, not a value read from the package.
        tv_App_Version.setText("1.1.0");
        tv_userName.setText(preferencesHelper.getUserName());
        tv_password.setText(preferencesHelper.getPassword());
        tv_macAddress.setText(AppUtils.getMacAddress());
        // The date is stored as the string form of a long. When it is null, tv_date keeps its
        // layout text, and a non-numeric string makes Long.parseLong throw a NumberFormatException
        // that nothing here catches.
        String strDate = preferencesHelper.getDate();
        if (strDate != null) {
            tv_date.setText(SettingsDialog.formatDate(Long.parseLong(strDate)));
        }
        // The model and the Android release are joined with " - ".
        tv_os_version.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        tv_device.setText(Build.MANUFACTURER);
        myDialog.show();
    }
}
