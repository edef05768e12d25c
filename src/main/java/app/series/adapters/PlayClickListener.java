/*
 * Holds a season index and an episode index fixed when the listener is built, and plays that pair
 * on each click.
 */
package app.series.adapters;

import android.view.View;

import com.velvenor.app.ui.series.SeriesActivity;

/**
 * Click on the panel's play button: plays the saved season and episode.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final SeriesActivity activity;
    public final int seasonIndex;
    /**
     * These indices are captured at construction, so the listener must be rebuilt for a new saved
     * episode.
     */
    public final int episodeIndex;

    public PlayClickListener(SeriesActivity activity, int seasonIndex, int episodeIndex) {
        this.activity = activity;
        this.seasonIndex = seasonIndex;
        this.episodeIndex = episodeIndex;
    }

    @Override
    public void onClick(View v) {
        activity.playEpisode(seasonIndex, episodeIndex);
    }
}
