/*
 * Attached to one season row's episode adapter. It turns an episode click into a row-and-episode
 * index pair for the outer adapter's onEpisodeClick.
 */
package app.series.adapters.episodes;

import com.velvenor.app.data.model.series.EpisodeModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Episode click inside one season row: reports the row index and the episode index to the outer
 * adapter's callback.
 */
public final class EpisodePositionListener implements Function2<EpisodeModel, Integer, Unit> {
    public final SeasonEpisodesAdapter adapter;
    /**
     * The row index is fixed at bind time; the episode index comes from the inner adapter.
     */
    public final int seasonRow;

    public EpisodePositionListener(SeasonEpisodesAdapter adapter, int seasonRow) {
        this.adapter = adapter;
        this.seasonRow = seasonRow;
    }

    @Override
    public Unit invoke(EpisodeModel episode, Integer episodeIndex) {
        // When the outer adapter has no onEpisodeClick set, the click is dropped.
        if (adapter.onEpisodeClick != null) {
            adapter.onEpisodeClick.invoke(seasonRow, episodeIndex);
        }
        return Unit.INSTANCE;
    }
}
