/*
 * Rebuilds the season data each time the episode list changes. Grouped episodes go into the view
 * model and the season numbers into seasonsAdapter. Then the season at the chosen index is opened
 * through seasonsAdapter.onSeasonClick, exactly as a user click would.
 */
package app.series.adapters.sessions;

import androidx.lifecycle.Observer;

import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.ui.series.SeriesViewModel;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Groups the series' episodes by season, fills the season list and selects a season: the one
 * already selected, else the saved one, else the first.
 */
public final class SeriesDataObserver implements Observer<List<EpisodeModel>> {
    public final SeriesInfoActivity activity;

    public SeriesDataObserver(SeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EpisodeModel> list) {
        // A null or empty list leaves the seasons and the selection untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        // LinkedHashMap keeps seasons in first-seen order. Episodes in seasons 2, 1, 2 give keys
        // [2, 1], with both season 2 episodes in the first group.
        LinkedHashMap<Integer, List<EpisodeModel>> groups = new LinkedHashMap<>();
        for (EpisodeModel episode : list) {
            List<EpisodeModel> group = groups.get(episode.getSeason());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(episode.getSeason(), group);
            }
            group.add(episode);
        }
        SeriesViewModel viewModel = activity.getViewModel();
        // viewModel.episodes and the seasons list are aligned by index, so group i belongs to
        // seasons.get(i).
        viewModel.episodes = new ArrayList<>(groups.values());
        ArrayList<Integer> seasons = new ArrayList<>(groups.keySet());
        activity.seasonsAdapter.seasons = seasons;
        activity.seasonsAdapter.notifyDataSetChanged();

        Integer selected = viewModel.selectedSeasonIndex.getValue();
        // The live selection wins over the saved detail, which wins over 0. These are list
        // indices, not season numbers.
        int index = selected != null ? selected : viewModel.seriesDetail != null ? viewModel.seriesDetail.getSelectedSeason() : 0;
        // Out-of-range indices fall back to the first season; a saved index of 5 with 3 seasons
        // selects index 0.
        if (index < 0 || index >= seasons.size()) {
            index = 0;
        }
        // Both the season number and its list index are passed on.
        activity.seasonsAdapter.onSeasonClick.invoke(seasons.get(index), index);
    }
}
