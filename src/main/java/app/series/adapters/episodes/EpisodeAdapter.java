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

/**
 * Poster cards for one season's episodes, used as the nested list inside SeasonEpisodesAdapter.
 */
public final class EpisodeAdapter extends Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the caller. SeasonEpisodesAdapter assigns a season's list directly, so this
     * adapter shares that list rather than holding its own.
     */
    public List<EpisodeModel> episodes;
    public Function2<? super EpisodeModel, ? super Integer, Unit> onEpisodeClick;
    /**
     * Set by SeasonEpisodesAdapter, which shows the value plus one as the current position.
     */
    public Function1<? super Integer, Unit> onPositionChanged;

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode_tv, parent, false);
        return (RecyclerView.ViewHolder) (new EpisodeAdapter.EpisodeHolder(view));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Intrinsics.checkParameterIsNotNull(holder, "holder");
        EpisodeModel episode = this.episodes.get(position);
        EpisodeHolder holder1 = (EpisodeHolder) holder;
        TextView title = holder1.getTitle();
        // Shown as "number. title"; episode 4 titled "Pilot" reads "4. Pilot".
        title.setText(episode.getEpisodeNum() + ". " + episode.getTitle());
        // Center crop, a placeholder while loading, caching of both source and transformed images
        // on disk, and high load priority.
        BaseRequestOptions<?> options = ((RequestOptions) (new RequestOptions()).centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy((DiskCacheStrategy) DiskCacheStrategy.ALL)).priority(Priority.HIGH);
        Intrinsics.checkExpressionValueIsNotNull(options, "RequestOptions()\n            .centerCrop()\n            .placeholder(R.drawable.default_icon)\n            .diskCacheStrategy(DiskCacheStrategy.ALL)\n            .priority(Priority.HIGH)");
        BaseRequestOptions requestOptions = options;
        View poster = holder1.getPoster();
        Info info = episode.getInfo();
        // Glide.with(view) ties the load to that view's lifecycle, and into() on a recycled view
        // cancels its previous load. A null info gives a null model, which leaves the placeholder
        // shown.
        Glide.with(poster)
                .load(info != null ? info.getMovieImage() : null).apply(requestOptions).into((ImageView) holder1.getPoster());
        Context context = holder1.getPoster().getContext();
        Intrinsics.checkNotNull(context);
        // Attached on each bind so the listener carries this bind's position.
        AppUtils.attachCardListener(context, holder1.getCard(), (OnLongClickListener) (new EpisodeAdapter.EpisodeLongClickCallback(this, position)));
        holder1.getCard().setOnClickListener((OnClickListener) (new EpisodeAdapter.EpisodeClickListener(this, position)));
        // Replaces the focus effect set above with the same effect that also reports this bind's
        // position to the row's counter.
        AppUtils.bindFocus(context, holder1.getCard(), hasFocus -> {
            if (hasFocus && this.onPositionChanged != null) this.onPositionChanged.invoke(position);
            return Unit.INSTANCE;
        });
    }

    public int getItemCount() {
        return this.episodes.size();
    }

    /**
     * No reference to the RecyclerView is kept.
     */
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }

    public final class EpisodeLongClickCallback implements OnLongClickListener {
        final EpisodeAdapter adapter;
        private final int position;

        /**
         * Returning true consumes the long press, so it does not also fire a click.
         */
        public boolean onLongClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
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

        public void onClick(@NonNull View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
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

        /**
         * Each check throws at holder creation if the layout lacks that view id, rather than
         * failing later during bind.
         */
        public EpisodeHolder(@NonNull View itemView) {
            super(itemView);
            TextView titleView = (TextView) itemView.findViewById(R.id.itemName);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.itemName");
            this.title = titleView;
            ImageView posterView = (ImageView) itemView.findViewById(R.id.episodeImage);
            Intrinsics.checkExpressionValueIsNotNull(posterView, "itemView.episodeImage");
            this.poster = posterView;
            CardView cardView = (CardView) itemView.findViewById(R.id.itemSeriesCard);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "itemView.itemSeriesCard");
            this.card = cardView;
        }
    }

    public EpisodeAdapter() {
        super();
        // Starts empty, so the item count is 0 until a list is assigned.
        this.episodes = (List) (new ArrayList());
    }

}
