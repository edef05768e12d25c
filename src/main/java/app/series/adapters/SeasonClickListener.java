/*
 * Adapts the episode-click callback of the season rows to the activity's playEpisode.
 */
package app.series.adapters;

import com.velvenor.app.ui.series.SeriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Episode card click in the panel's season rows: plays that episode of that season.
 */
public final class SeasonClickListener implements Function2<Integer, Integer, Unit> {
    public final SeriesActivity activity;

    public SeasonClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer seasonIndex, Integer episodeIndex) {
        activity.playEpisode(seasonIndex, episodeIndex);
        // Returns Unit because Function2 requires a return value.
        return Unit.INSTANCE;
    }
}
