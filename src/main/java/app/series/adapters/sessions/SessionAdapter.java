/*
 * Shows episode titles as rows in the layout used for seasons and keeps one row focused. A click
 * on a row reports the episode and its position through onEpisodeClick. scrollTo moves the
 * attached list, stores focusPosition and rebinds every row, so the bind of that row requests
 * focus. The RecyclerView saved in onAttachedToRecyclerView is what scrollTo scrolls, so scrollTo
 * must not run before attach.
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
import com.velvenor.app.data.model.series.EpisodeModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SessionAdapter() {

    }

    /**
     * Set by the owner and read by position both at bind and at click time.
     */
    public ArrayList<EpisodeModel> episodes = new ArrayList<EpisodeModel>();
    public RecyclerView recyclerView;
    /**
     * The row that takes focus when bound: the one scrollTo was last given, else the first.
     */
    public int focusPosition;
    public Function2<? super EpisodeModel, ? super Integer, Unit> onEpisodeClick;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_session_tv, parent, false);
        return new SessionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SessionAdapter.SessionHolder sessionHolder = (SessionAdapter.SessionHolder) holder;
        TextView title = sessionHolder.getTitle();
        Intrinsics.checkNotNull(title);
        // String.valueOf turns a null title into the text null instead of throwing.
        title.setText(String.valueOf(this.episodes.get(position).getTitle()));
        // Every bind of the focus row requests focus, so the rebind in scrollTo leaves focus on the
        // row it scrolled to.
        if (position == this.focusPosition) {
            View item = sessionHolder.getItem();
            if (item != null) {
                item.requestFocus();
            }
        }

        // The item view is looked up again for the listener; unlike the focus branch above, which
        // skips a missing view, checkNotNull throws here.
        View item = sessionHolder.getItem();
        Intrinsics.checkNotNull(item);
        item.setOnClickListener(new SessionAdapter.SessionClickListener(this
                , position));
    }

    public int getItemCount() {
        return this.episodes.size();
    }

    /**
     * This is the only place recyclerView is set; scrollTo depends on it.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Throws if called before attach or without a layout manager. The full rebind also re-runs the
     * focus request, on this row (on the first for -1).
     */
    public final void scrollTo(int position) {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        Intrinsics.checkNotNull(layoutManager);
        layoutManager.scrollToPosition(position);
        // Math.max clamps only the low end; a position past the last row is stored as it is, and
        // then no bound row matches it.
        this.focusPosition = Math.max(position, 0);
        notifyDataSetChanged();
    }


    public final class SessionClickListener implements OnClickListener {
        final SessionAdapter adapter;
        private final int position;

        public void onClick(View v) {
            Function2 callback = this.adapter.onEpisodeClick;
            if (callback != null) {
                // The episode is read from the current list at click time, at the position
                // captured when the row was bound.
                callback.invoke(this.adapter.episodes.get(this.position), this.position);
            }

        }

        public SessionClickListener(SessionAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }

    /**
     * Finds the title and clickable item views in item_session_tv; the item view may be absent,
     * which only the focus branch of binding tolerates.
     */
    public final class SessionHolder extends RecyclerView.ViewHolder {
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

        public SessionHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.session_title);
            this.item = itemView.findViewById(R.id.session_item);
        }
    }
}
