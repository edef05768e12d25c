package app.series.adapters;

import android.widget.TextView;

import app.data.local.base.util.CoroutineUtils;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesActivity;

import java.util.List;

/**
 * Observer for series lists. It shows the count and either sets the items directly or, after a
 * trailer request, launches OnMoviesResponseTask.
 */
public final class SeriesItemsObserver implements d.p.t {
    public final SeriesActivity activity;

    public final void onChanged(Object value) {
        List list = (List) value;

        SeriesActivity activity = this.activity;
        j.o.b.g_2.e(activity, "this$0");

        // Null or empty lists change nothing, so the count and items keep their previous values.
        if (list != null && !list.isEmpty()) {
            ((TextView) activity.findViewById(R.id.itemsCountTV)).setText(String.valueOf(list.size()));
            if (activity.getSeriesViewModel().trailerRequested) {
                b.a.g0 dispatchers = b.a.g0.c;
                CoroutineUtils.launch(CoroutineUtils.createScope(b.a.a.n_2.b), null, 0, new OnMoviesResponseTask(activity, list, null), 3, null);
                // The first series is selected only when its id differs, which avoids reloading
                // the same details.
                if (!j.o.b.g_2.a(activity.getSeriesViewModel().selectedSeriesId, String.valueOf(((SeriesModel)list.get(0)).getSeriesId()))) {
                    activity.getSeriesViewModel().setSelectedSeriesId(String.valueOf(((SeriesModel)list.get(0)).getSeriesId()));
                    activity.getSeriesViewModel().selectedSeriesIdLiveData.l(activity.getSeriesViewModel().selectedSeriesId);
                    activity.getSeriesViewModel().loadSeriesDetails();
                }

                // Cleared so the next list takes the direct setItems path.
                activity.getSeriesViewModel().trailerRequested = false;
            } else {
                activity.seriesAdapter.setItems(list);
            }
        }

    }

    public SeriesItemsObserver(SeriesActivity activity) {
        this.activity = activity;
    }
}
