/*
 * Starts SearchActivity in live mode and closes settings, so back from search skips settings.
 */
package app.settings.dialog;

import android.content.Intent;
import android.view.View;

import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.settings.NewSettingsActivity;

/**
 * Side-menu Search entry: opens the live search, as the live player does, in place of this screen.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final NewSettingsActivity settingsActivity;

    public SearchClickListener(NewSettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(settingsActivity, SearchActivity.class);
        // The "type" extra set to "live" selects the live search.
        intent.putExtra("type", "live");
        settingsActivity.startActivity(intent);
        // finish comes after startActivity, so settings is not left on the back stack under
        // search.
        settingsActivity.finish();
    }
}
