/*
 * Builds and shows a help dialog on each click. It inflates a phone or TV help layout from the
 * fragment's deviceType, then fills its text views with the app version, account name and
 * password, MAC address, a formatted timestamp, the device model with OS release, and the
 * manufacturer. It reads the fragment's deviceType, userName, password and PreferencesHelper, so
 * it must only be clicked after the fragment has been attached (injected) and onCreateView has set
 * deviceType.
 */
package app.settings;

import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;


import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HelpClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public HelpClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        LayoutInflater layoutInflater = LayoutInflater.from(fragment.requireActivity());
        View layout;
        // Only the exact string "mobile" picks the phone layout; "tv", null or any other value
        // falls through to the TV layout, since areEqual is null-safe.
        if (Intrinsics.areEqual(fragment.deviceType, "mobile")) {
            // Inflated with a null parent, so the XML root's layout params are not applied; the
            // AlertDialog hosts the view through setView.
            layout = layoutInflater.inflate(R.layout.help_layout_phone, null);
        } else {
            layout = layoutInflater.inflate(R.layout.help_layout_tv, null);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setView(layout);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The window exists once create() has run; checkNotNull throws if it does not, before any
        // styling.
        Intrinsics.checkNotNull(window);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The help container is forced visible here, whatever visibility the layout XML gives it.
        layout.findViewById(R.id.help_View).setVisibility(View.VISIBLE);
        TextView appVersionView = layout.findViewById(R.id.tv_App_Version);
        TextView userNameView = layout.findViewById(R.id.tv_userName);
        TextView macAddressView = layout.findViewById(R.id.tv_macAddress);
        TextView dateView = layout.findViewById(R.id.tv_Date);
        TextView osVersionView = layout.findViewById(R.id.tv_OS_Version);
        TextView deviceView = layout.findViewById(R.id.tv_device);
        TextView usernameView = layout.findViewById(R.id.tv_username);
        TextView passwordView = layout.findViewById(R.id.tv_password);
        appVersionView.setText("1.1.0");
        userNameView.setText(fragment.userName);
        passwordView.setText(fragment.password);
        macAddressView.setText(AppUtils.getMacAddress());
        usernameView.setText(fragment.getHelper().getUserName());
        passwordView.setText(fragment.getHelper().getPassword());
        // The stored timestamp is turned into a long through its string form before formatting.
        long seconds = Long.parseLong(String.valueOf(fragment.getHelper().getTimestamp()));
        // Shown as the settings dialog's help shows it, in the device's zone.
        dateView.setText(SettingsDialog.formatDate(seconds));
        // Combines model and OS release with a dash, e.g. a model "X1" on release "12" shows "X1 -
        // 12".
        osVersionView.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        deviceView.setText(Build.MANUFACTURER);
        dialog.show();
    }
}
