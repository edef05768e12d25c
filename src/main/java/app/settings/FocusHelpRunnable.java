/*
 * Moves focus to the fragment's tv_help text view when run.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

import com.mytvnew.app.R;

public final class FocusHelpRunnable implements Runnable {
    public final SettingsFragment fragment;

    public FocusHelpRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment settingsFragment = this.fragment;
        View view = settingsFragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_help))).requestFocus();
    }
}
