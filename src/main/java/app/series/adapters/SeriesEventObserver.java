/*
 * Reacts to the trailer request state of SeriesActivity. On Success it plays the
 * TrailerViewModel's trailerUrl with PlayerExo, using the selected series name as the title. On
 * Error it shows the empty-videos toast. Idle, Loading and any other state cause no visible
 * change.
 */
package app.series.adapters;

import androidx.lifecycle.Observer;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.TrailerViewModel;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.series.SeriesActivity;
import app.utils.AppUtils;
import app.common.UiState;

import kotlin.jvm.internal.Intrinsics;

public final
class SeriesEventObserver implements Observer {
    public final SeriesActivity activity;
    public SeriesEventObserver(SeriesActivity seriesActivity) {
        activity =seriesActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SeriesActivity seriesActivity=activity;
        UiState uiState = (UiState) obj;
        int initialPosition = SeriesActivity.INITIAL_POSITION;
        if (uiState instanceof UiState.Success) {
            String trailerUrl = ((TrailerViewModel) seriesActivity.trailerViewModelLazy.getValue()).trailerUrl;
            SeriesModel selectedSeries = seriesActivity.getSeriesViewModel().selectedSeries;
            // With no selected series, null is passed as the title instead of a name.
            PlayerExo.play(seriesActivity, trailerUrl, selectedSeries == null ? null : selectedSeries.getName());
        } else if (uiState instanceof UiState.Error) {
            AppUtils.showToast(seriesActivity, seriesActivity.getResources().getString(R.string.empty_videos));
        } else {
            UiState.Idle idle = UiState.Idle.INSTANCE;
            // These comparisons have no effect, because their results are discarded.
            Intrinsics.areEqual(uiState, idle);
            Intrinsics.areEqual(uiState, UiState.Loading.INSTANCE);
        }
    }
}
