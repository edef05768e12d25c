/*
 * Logs the user out on click. It clears what the activity's helper holds, starts the
 * authentication screen and finishes the hosting activity, so back navigation does not return to
 * it.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.velvenor.app.ui.auth.userPass.AuthActivity;
import com.velvenor.app.ui.home.HomeActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public LogoutClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        // The cast requires the host to be HomeActivity; when the fragment is detached,
        // getActivity is null and nothing happens.
        HomeActivity homeActivity = (HomeActivity) settingsFragment.getActivity();
        if (homeActivity != null) {
            homeActivity.getHelper().clear();
            homeActivity.startActivity(new Intent(homeActivity, AuthActivity.class));
            homeActivity.finish();
        }
    }
}
