/*
 * Observes the selected season's episode list and pushes it into the activity's episodesAdapter,
 * followed by a full refresh.
 */
package app.series.adapters.sessions;

import androidx.lifecycle.Observer;

import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the episodes of the selected season in the episode list.
 */
public final class ContentObserverListener implements Observer<List<EpisodeModel>> {
    public final SeriesInfoActivity activity;

    public ContentObserverListener(SeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EpisodeModel> episodes) {
        // The list is copied, so later changes to the emitted list do not touch the adapter's
        // data.
        activity.episodesAdapter.episodes = new ArrayList<>(episodes);
        // Every row is redrawn, because no finer change notice is sent.
        activity.episodesAdapter.notifyDataSetChanged();
    }
}
