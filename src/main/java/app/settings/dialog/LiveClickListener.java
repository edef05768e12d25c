/*
 * Closes the settings activity from its side menu, returning to the screen beneath it.
 */
package app.settings.dialog;

import android.view.View;

import com.velvenor.app.ui.settings.NewSettingsActivity;

/**
 * Side-menu Live entry: the live player opened this screen, so closing it goes back to live TV.
 */
public final class LiveClickListener implements View.OnClickListener {
    public final NewSettingsActivity settingsActivity;

    public LiveClickListener(NewSettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // finish starts nothing; what shows next is whatever activity sits below in the back
        // stack.
        settingsActivity.finish();
    }
}
