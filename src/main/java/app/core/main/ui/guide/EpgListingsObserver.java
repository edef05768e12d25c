/*
 * Guide listings observer. Every emission hides the loading view, then either shows the no-content
 * text or rebuilds the list. The rebuild uses a new vertical layout manager and adapter, scrolled
 * to the programme that has not yet ended.
 */
package app.core.main.ui.guide;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.ui.guide.AdapterEPG;
import com.velvenor.app.ui.guide.GuideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the channel's listings in the guide; focus starts on the programme running now. An empty
 * list shows the no-content text.
 */
public final class EpgListingsObserver implements Observer<List<EpgListing>> {
    public final GuideActivity activity;

    public EpgListingsObserver(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EpgListing> listings) {
        activity.epgLoading.setVisibility(View.GONE);
        if (listings == null || listings.isEmpty()) {
            activity.no_content_txt.setVisibility(View.VISIBLE);
            activity.epg_rv.setVisibility(View.GONE);
            return;
        }
        activity.no_content_txt.setVisibility(View.GONE);
        activity.epg_rv.setVisibility(View.VISIBLE);
        // Seconds, to match the listings' stop timestamps.
        long now = System.currentTimeMillis() / 1000L;
        int current = 0;
        // Picks the first listing, in list order, whose stop time is after now. If every listing
        // has ended, current stays 0 and the list opens at the top.
        for (int i = 0; i < listings.size(); i++) {
            if (Long.parseLong(listings.get(i).getStopTimestamp()) > now) {
                current = i;
                break;
            }
        }
        activity.epg_rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The listings are copied into a new ArrayList, so changes to the adapter's list do not
        // touch the observed one.
        activity.epg_rv.setAdapter(new AdapterEPG(activity, new ArrayList<>(listings), current, activity, current));
        activity.epg_rv.scrollToPosition(current);
    }
}
