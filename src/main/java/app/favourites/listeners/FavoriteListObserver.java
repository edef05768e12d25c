package app.favourites.listeners;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.favourites.FavoriteActivity;

import java.util.List;

/**
 * Shows the favorite items, or the no-content text when the list is empty.
 */
public final class FavoriteListObserver implements Observer {
    public final FavoriteActivity activity;

    public FavoriteListObserver(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoriteActivity activity = this.activity;
        List list = (List) obj;
        int i = FavoriteActivity.defaultValue;
        ((TextView) activity.findViewById(R.id.no_content_txt)).setVisibility(8);
        ((RecyclerView) activity.findViewById(R.id.items_rv)).setVisibility(8);
        // Both views are hidden and the loader shown first. The loader is hidden again at the end
        // whichever branch runs.
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.loginLoadingView);
        progressBar.setVisibility(0);
        if (!list.isEmpty()) {
            FavoriteItemsAdapter adapter = activity.adapter;
            // The adapter keeps this same list object rather than a copy.
            adapter.items = list;
            adapter.notifyDataSetChanged();
            RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.items_rv);
            recyclerView.setAdapter(activity.adapter);
            ((TextView) activity.findViewById(R.id.no_content_txt)).setVisibility(8);
            ((RecyclerView) activity.findViewById(R.id.items_rv)).setVisibility(0);
        } else {
            ((TextView) activity.findViewById(R.id.no_content_txt)).setVisibility(0);
            ((RecyclerView) activity.findViewById(R.id.items_rv)).setVisibility(8);
        }
        ProgressBar progressBar2 = (ProgressBar) activity.findViewById(R.id.loginLoadingView);
        progressBar2.setVisibility(8);
    }
}
