package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.settings.SettingsFragment;
import app.ui.home.lastupdates.LastUpdatesFragment;

public final class PagerCountAdapter extends FragmentPagerAdapter {
    /**
     * Value returned by getCount(); five unless a caller changes this public field.
     */
    public int pageCount = 5;

    // Number of pages
    @Override
    public int getCount() {
        return this.pageCount;
    }

    // Pages 0-3 are last updates of movies, series, live and all; page 4 is settings
    @Override
    public Fragment getItem(int position) {
        return position < 4 ? new LastUpdatesFragment(position) : new SettingsFragment();
    }

    public PagerCountAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
