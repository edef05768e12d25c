/*
 * Shows one season's episodes as cards, each with a numbered title and a poster loaded through
 * Glide. The owner sets episodes, onEpisodeClick and onPositionChanged directly. On each bind the
 * card gets a click listener that passes the episode and its position to onEpisodeClick, a
 * long-click callback that reports the press as handled, and a focus callback that passes the
 * position to onPositionChanged. Either callback may be null, and then that event does nothing.
 */
package app.series.adapters.episodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import app.utils.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.data.model.vodInfo.Info;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeAdapter extends Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty; SeasonEpisodesAdapter replaces it with a season's list and then calls
     * notifyDataSetChanged.
     */
    public List<EpisodeModel> episodes;
    /**
     * Receives the clicked episode and its adapter position.
     */
    public Function2<? super EpisodeModel, ? super Integer, Unit> onEpisodeClick;
    /**
     * Receives the zero-based position of a card when it gains focus.
     */
    public Function1<? super Integer, Unit> onPositionChanged;

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode_tv, parent, false);
        return (RecyclerView.ViewHolder) (new EpisodeAdapter.EpisodeHolder(view));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EpisodeModel episode = this.episodes.get(position);
        EpisodeHolder episodeHolder = (EpisodeHolder) holder;
        TextView title = episodeHolder.getTitle();
        // Example: episode number 3 titled Pilot shows as 3. Pilot.
        title.setText(episode.getEpisodeNum() + ". " + episode.getTitle());
        // The poster is cropped to fill, default_icon shows while loading, both source and
        // transformed images are cached on disk, and the request runs at high priority.
        BaseRequestOptions<?> options = ((RequestOptions) (new RequestOptions()).centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL)).priority(Priority.HIGH);
        BaseRequestOptions requestOptions = options;
        View poster = episodeHolder.getPoster();
        Info info = episode.getInfo();
        // Glide.with(poster) ties the request to the view's lifecycle; loading into the same view
        // cancels any earlier request left by a recycled holder.
        Glide.with(poster)
                .load(info != null ? info.getMovieImage() : null).apply(requestOptions).into(episodeHolder.getPoster());
        Context context = episodeHolder.getPoster().getContext();
        Intrinsics.checkNotNull(context);
        // The long-click callback passed here returns true for every press, so the press counts as
        // handled.
        AppUtils.attachCardListener(context, episodeHolder.getCard(), new EpisodeAdapter.EpisodeLongClickCallback(this, position));
        // Looks up the episode at click time, using the position captured by this bind.
        episodeHolder.getCard().setOnClickListener(new EpisodeAdapter.EpisodeClickListener(this, position));
        // Replaces the focus effect set above with the same effect that also reports this bind's
        // position to the row's counter.
        AppUtils.bindFocus(context, episodeHolder.getCard(), hasFocus -> {
            // Only gaining focus is reported; losing focus is ignored.
            if (hasFocus && this.onPositionChanged != null) this.onPositionChanged.invoke(position);
            return Unit.INSTANCE;
        });
    }

    public int getItemCount() {
        return this.episodes.size();
    }

    /**
     * Left empty: no reference to the RecyclerView is kept.
     */
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    public final class EpisodeLongClickCallback implements OnLongClickListener {
        final EpisodeAdapter adapter;
        private final int position;

        /**
         * Returning true marks the long press as consumed, so no further long-click handling runs
         * for the card.
         */
        public boolean onLongClick(View view) {
            return true;
        }

        public EpisodeLongClickCallback(EpisodeAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }

    public final class EpisodeClickListener implements OnClickListener {
        final EpisodeAdapter adapter;
        private final int position;

        /**
         * Reads the adapter's current list when clicked, so it sees any list swapped in since the
         * bind.
         */
        public void onClick(@NonNull View view) {
            Function2 callback = this.adapter.onEpisodeClick;
            if (callback != null) {
                callback.invoke(this.adapter.episodes.get(this.position), this.position);
            }

        }

        public EpisodeClickListener(EpisodeAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }

    public final class EpisodeHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView poster;
        public CardView card;

        public final TextView getTitle() {
            return this.title;
        }

        public final ImageView getPoster() {
            return this.poster;
        }

        public final CardView getCard() {
            return this.card;
        }

        public EpisodeHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.itemName);
            this.poster = itemView.findViewById(R.id.episodeImage);
            this.card = itemView.findViewById(R.id.itemSeriesCard);
        }
    }

    /**
     * Starting with an empty list means getItemCount returns 0 until episodes is set.
     */
    public EpisodeAdapter() {
        super();
        this.episodes = (List) (new ArrayList());
    }

}
