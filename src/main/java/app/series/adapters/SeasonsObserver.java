/*
 * Turns the flat episode list for a series into per-season lists and shows them. Each non-empty
 * emission is grouped by EpisodeModel.getSeason(), and the seasons keep the order in which each
 * first appears. The nested lists are stored in the view model's episodes field and handed to a
 * new SeasonEpisodesAdapter, whose episode clicks go to a SeasonClickListener. The observer then
 * updates the season count label and attaches the adapter to the seasons RecyclerView with focus
 * disabled.
 */
package app.series.adapters;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.ui.series.SeriesActivity;
import app.series.adapters.episodes.SeasonEpisodesAdapter;
import app.data.local.base.util.CoroutineUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;

public final
class SeasonsObserver implements Observer {
    public final SeriesActivity activity;

    public SeasonsObserver(SeriesActivity seriesActivity) {
        activity =seriesActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SeriesActivity seriesActivity=activity;
        List list = (List) obj;
        int initialPosition = SeriesActivity.INITIAL_POSITION;
        // A null or empty list leaves the previous adapter and episodes untouched.
        if (!(list == null || list.isEmpty())) {
            // Group the episodes by season, in the order the seasons first appear
            LinkedHashMap seasonGroups = new LinkedHashMap();
            IndexingIterator indexingIterator = new IndexingIterator(list.iterator());
            while (indexingIterator.hasNext()) {
                IndexedValue indexedValue = (IndexedValue) indexingIterator.next();
                // The season value is used as the map key as-is, so a null season collects into
                // its own group like any other value.
                Integer season = ((EpisodeModel) indexedValue.getValue()).getSeason();
                Object group = seasonGroups.get(season);
                if (group == null) {
                    group = new ArrayList();
                    seasonGroups.put(season, group);
                }
                ((List) group).add(indexedValue);
            }
            ArrayList seasons = new ArrayList(seasonGroups.size());
            for (Map.Entry entry : (Set<Map.Entry>) seasonGroups.entrySet()) {
                Iterable groupValues = (Iterable) entry.getValue();
                // The group size, or 10 if it cannot be known, presizes the list.
                ArrayList episodes = new ArrayList(CoroutineUtils.collectionSizeOrDefault(groupValues, 10));
                for (IndexedValue indexedValue : (Iterable<IndexedValue>) groupValues) {
                    episodes.add((EpisodeModel) indexedValue.getValue());
                }
                seasons.add(episodes);
            }

            // The outer index here is the position of the season in first-appearance order, not
            // the season number itself.
            seriesActivity.getSeriesViewModel().episodes = seasons;

            // A new adapter is built on every emission instead of updating the one currently
            // attached.
            SeasonEpisodesAdapter seasonEpisodesAdapter = new SeasonEpisodesAdapter();
            seasonEpisodesAdapter.onEpisodeClick = (new SeasonClickListener(seriesActivity));

            seasonEpisodesAdapter.seasons = seasons;
            seasonEpisodesAdapter.notifyDataSetChanged();

            ((TextView) seriesActivity.findViewById(R.id.itemDuration)).setText(seasons.size() + " seasons");
            ((RecyclerView) seriesActivity.findViewById(R.id.rvSeasonsEpisodes)).setAdapter(seasonEpisodesAdapter);
            ((RecyclerView) seriesActivity.findViewById(R.id.rvSeasonsEpisodes)).setFocusable(false);
            ((RecyclerView) seriesActivity.findViewById(R.id.rvSeasonsEpisodes)).setFocusableInTouchMode(false);
        }
    }
}
