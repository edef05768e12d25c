/*
 * Shows the favourite items when the list has entries, and a no-content message when it is empty.
 * Each update hides both views and shows loginLoadingView. It then either fills FavoriteActivity's
 * adapter and shows items_rv, or shows no_content_txt. Finally it hides the progress bar again,
 * all in the same call.
 */
package app.favourites.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.favourites.FavoriteActivity;

import java.util.List;

public final class FavoriteListObserver implements Observer {
    public final FavoriteActivity activity;

    public FavoriteListObserver(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        FavoriteActivity activity = this.activity;
        List list = (List) value;
        ((TextView) activity.findViewById(R.id.no_content_txt)).setVisibility(View.GONE);
        ((RecyclerView) activity.findViewById(R.id.items_rv)).setVisibility(View.GONE);
        ProgressBar progressBar = activity.findViewById(R.id.loginLoadingView);
        progressBar.setVisibility(View.VISIBLE);
        // For an empty list the adapter keeps its previous items; only the visibility changes.
        if (!list.isEmpty()) {
            FavoriteItemsAdapter adapter = activity.adapter;
            adapter.items = list;
            adapter.notifyDataSetChanged();
            RecyclerView recyclerView = activity.findViewById(R.id.items_rv);
            // Attached after the items are swapped, so the view binds from the new list.
            recyclerView.setAdapter(activity.adapter);
            ((TextView) activity.findViewById(R.id.no_content_txt)).setVisibility(View.GONE);
            ((RecyclerView) activity.findViewById(R.id.items_rv)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) activity.findViewById(R.id.no_content_txt)).setVisibility(View.VISIBLE);
            ((RecyclerView) activity.findViewById(R.id.items_rv)).setVisibility(View.GONE);
        }
        // The spinner is looked up again and ends hidden whichever branch ran.
        progressBar = activity.findViewById(R.id.loginLoadingView);
        progressBar.setVisibility(View.GONE);
    }
}
