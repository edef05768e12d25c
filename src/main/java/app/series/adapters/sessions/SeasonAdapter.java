/*
 * Lists season numbers as Season N rows. A click on a row reports that season number and its
 * position through onSeasonClick. The owner fills seasons directly, and the attached RecyclerView
 * is kept in recyclerView.
 */
package app.series.adapters.sessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SeasonAdapter() {
    }

    /**
     * Season numbers in display order.
     */
    public ArrayList<Integer> seasons = new ArrayList<>();
    public int selectedIndex = -1;
    public RecyclerView recyclerView;
    /**
     * Receives the season number first, then its position in the list.
     */
    public Function2<? super Integer, ? super Integer, Unit> onSeasonClick;

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_session_tv, parent, false);
        return new SeasonAdapter.SeasonHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SeasonAdapter.SeasonHolder seasonHolder = (SeasonAdapter.SeasonHolder) holder;
        TextView title = seasonHolder.getTitle();
        // Throws if the inflated layout has no session_title view.
        Intrinsics.checkNotNull(title);
        // Example: seasons [1, 3] give the rows Season 1 and Season 3.
        title.setText("Season " + this.seasons.get(position));
        View item = seasonHolder.getItem();
        // Throws if the layout has no session_item view, so a row can never be left without a
        // click listener.
        Intrinsics.checkNotNull(item);
        item.setOnClickListener(new SeasonAdapter.SeasonClickListener(this,
                position));
    }

    public int getItemCount() {
        return this.seasons.size();
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final class SeasonClickListener implements OnClickListener {
        final SeasonAdapter adapter;
        private final int position;

        public void onClick(View v) {
            Function2 callback = this.adapter.onSeasonClick;
            if (callback != null) {
                // The season number comes from the current list at click time, at the position
                // captured when the row was bound.
                callback.invoke(this.adapter.seasons.get(this.position), this.position);
            }

        }

        public SeasonClickListener(SeasonAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }

    /**
     * Uses the same item layout and view ids as SessionAdapter's rows.
     */
    public final class SeasonHolder extends RecyclerView.ViewHolder {
        public TextView title;
        @Nullable
        public View item;

        public final TextView getTitle() {
            return this.title;
        }

        @Nullable
        public final View getItem() {
            return this.item;
        }

        public SeasonHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.session_title);
            this.item = itemView.findViewById(R.id.session_item);
        }
    }
}
