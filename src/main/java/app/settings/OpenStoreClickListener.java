/*
 * Sends the user to this app's store listing on click, with the address built from the running
 * package name. The store-app scheme is tried first, and the web page is used when no activity can
 * handle it.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenStoreClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public OpenStoreClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        String packageName = settingsFragment.requireActivity().getPackageName();
        try {
            // The market scheme needs an installed app that handles it; otherwise startActivity
            // throws ActivityNotFoundException, which is caught below.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            settingsFragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            settingsFragment.startActivity(webIntent);
        }
    }
}
