/*
 * Reacts to each new list from the view model by sizing the items to the RecyclerView's current
 * width and attaching a fresh LastUpdatesAdapter.
 */
package app.ui.home.lastupdates;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;

import java.util.List;

public final class LastUpdatesObserver implements Observer {
    public final LastUpdatesFragment fragment;

    public LastUpdatesObserver(LastUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List lastUpdateModels = (List) obj;
        int width;
        // Phone layout fits three items per row, TV layout five
        if (fragment.phoneLayoutType.equals(fragment.layoutType)) {
            View view = fragment.getView();
            width = (((RecyclerView) (view == null ? null : view.findViewById(R.id.lastUpdatesRv))).getWidth() - fragment.dpToPx(150)) / 3;
        } else {
            View view = fragment.getView();
            width = (((RecyclerView) (view == null ? null : view.findViewById(R.id.lastUpdatesRv))).getWidth() - fragment.dpToPx(150)) / 5;
        }
        fragment.itemWidth = width;
        // A new adapter is built for each emission, so the whole grid is rebound rather than
        // updated in place.
        fragment.adapter = new LastUpdatesAdapter(lastUpdateModels, fragment.requireActivity(), fragment, fragment.itemWidth);
        View rootView = fragment.getView();
        RecyclerView recyclerView = (RecyclerView) (rootView != null ? rootView.findViewById(R.id.lastUpdatesRv) : null);
        if (recyclerView != null) {
            recyclerView.setAdapter(fragment.adapter);
        }
    }
}
