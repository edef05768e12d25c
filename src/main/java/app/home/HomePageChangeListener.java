/*
 * Keeps the home tabs in step with the pager: each page selection calls highlightTab with the new
 * position, and scroll events are ignored.
 */
package app.home;

import androidx.viewpager.widget.ViewPager;

import com.velvenor.app.ui.home.HomeActivity;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.highlightTab(position);
    }


}
