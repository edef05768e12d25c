/*
 * Keeps the series screen in step with the view model's list. A pending refreshRequired flag
 * chooses the animated path. That path also makes the first series in the new list the selected
 * one when it differs from the current selection, then clears the flag. Emissions with no pending
 * refresh just replace the adapter items.
 */
package app.series.adapters;

import android.widget.TextView;

import app.data.local.base.util.CoroutineUtils;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesActivity;

import java.util.List;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * Observer for series lists. It shows the count and either sets the items directly or, after a
 * category change, launches OnMoviesResponseTask.
 */
public final class SeriesItemsObserver implements Observer {
    public final SeriesActivity activity;

    public final void onChanged(Object value) {
        List list = (List) value;

        SeriesActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // A null or empty list leaves both the count label and the grid unchanged.
        if (list != null && !list.isEmpty()) {
            ((TextView) activity.findViewById(R.id.itemsCountTV)).setText(String.valueOf(list.size()));
            if (activity.getSeriesViewModel().refreshRequired) {
                Dispatchers dispatchers = Dispatchers.INSTANCE;
                CoroutineUtils.launch(CoroutineUtils.createScope(MainDispatcherLoader.dispatcher), null, 0, new OnMoviesResponseTask(activity, list, null), 3, null);
                // Ids are compared as strings. Example: a current id of "12" and a first item with
                // id 40 give "40", which differs, so 40 becomes the selected id, is published
                // through selectedSeriesIdLiveData, and its details are loaded.
                if (!Intrinsics.areEqual(activity.getSeriesViewModel().getSeriesId(), String.valueOf(((SeriesModel)list.get(0)).getSeriesId()))) {
                    activity.getSeriesViewModel().setSeriesId(String.valueOf(((SeriesModel)list.get(0)).getSeriesId()));
                    activity.getSeriesViewModel().selectedSeriesIdLiveData.setValue(activity.getSeriesViewModel().getSeriesId());
                    activity.getSeriesViewModel().loadSeriesDetails();
                }

                // Clearing the flag makes the next emission, without a new refresh request, simply
                // replace the adapter items.
                activity.getSeriesViewModel().refreshRequired = false;
            } else {
                activity.seriesAdapter.setItems(list);
            }
        }

    }

    public SeriesItemsObserver(SeriesActivity activity) {
        this.activity = activity;
    }
}
