/*
 * Sets up the play button when the selected series changes. Each non-null SeriesModel emitted to
 * this Observer is stored as the view model's selectedSeries. The stored value is then read back
 * to build the play label and a PlayClickListener for the chosen season and episode. A null
 * emission changes nothing.
 */
package app.series.adapters;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesActivity;

public final
class PlayButtonObserver implements Observer {

    public final SeriesActivity activity;

    public PlayButtonObserver(SeriesActivity seriesActivity) {
       activity=seriesActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SeriesActivity seriesActivity=activity;
        SeriesModel model = (SeriesModel) obj;
        int initialPosition = SeriesActivity.INITIAL_POSITION;
        if (model != null) {
            seriesActivity.getSeriesViewModel().selectedSeries = model;
            SeriesModel selectedSeries = seriesActivity.getSeriesViewModel().selectedSeries;
            if (selectedSeries != null) {
                int episode = 0;
                // Negative stored indices are clamped to 0 before use. For example, season -1 and
                // episode 2 give the label "Play S1 E3", because both are shown one-based.
                int selectedSeason = selectedSeries.getSelectedSeason() < 0 ? 0 : selectedSeries.getSelectedSeason();
                if (selectedSeries.getSelectedEpisod() >= 0) {
                    episode = selectedSeries.getSelectedEpisod();
                }
                ((TextView) seriesActivity.findViewById(R.id.playBtn)).setText("Play S" + (selectedSeason + 1) + " E" + (episode + 1));
                ((TextView) seriesActivity.findViewById(R.id.playBtn)).setOnClickListener(new PlayClickListener(seriesActivity, selectedSeason, episode));
            }
        }
    }
}
