/*
 * Shows one row per season; each row has a title, a current/total episode counter and a nested
 * list of that season's episodes. Each bind builds a fresh EpisodeAdapter over the season's list.
 * The inner adapter's focus reports update the row's counter, and its clicks go to an
 * EpisodePositionListener built with this adapter and the season's row position.
 */
package app.series.adapters.episodes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.EpisodeModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SeasonEpisodesAdapter extends Adapter<RecyclerView.ViewHolder> {

    /**
     * One inner list per season; each inner list must be non-empty, because binding reads its
     * first episode for the season number.
     */
    public List<? extends List<EpisodeModel>> seasons = new ArrayList<>();
    public Function2<? super Integer, ? super Integer, Unit> onEpisodeClick;

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_season_episodes_tv, parent, false);
        return (RecyclerView.ViewHolder) (new SeasonEpisodesHolder(view));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeasonEpisodesHolder seasonHolder = (SeasonEpisodesHolder) holder;
        // Example: if a season's first episode reports season 2, the row reads Season 2; an empty
        // inner list throws IndexOutOfBoundsException here.
        seasonHolder.getSeasonName().setText(("Season " + ((EpisodeModel) ((List) this.seasons.get(position)).get(0)).getSeason()));
        // The counter resets to 1 on every bind; after that, focus reports from the inner adapter
        // move it.
        seasonHolder.getCurrentPositionText().setText("1");
        seasonHolder.getItemsCountText().setText(String.valueOf(((List) this.seasons.get(position)).size()));
        // A new inner adapter on each bind keeps a recycled row from holding another season's list
        // or callbacks.
        EpisodeAdapter adapter = new EpisodeAdapter();
        adapter.onPositionChanged = (Function1) (new Function1() {
            public Unit invoke(Object value) {
                this.invoke(((Number) value).intValue());
                return Unit.INSTANCE;
            }

            // Turns the zero-based focused position into the one-based counter: focus on index 4
            // shows 5.
            public void invoke(int it) {
                seasonHolder.getCurrentPositionText().setText(String.valueOf(it + 1));
            }


        });
        adapter.onEpisodeClick = (Function2) (new EpisodePositionListener(this, position));
        List episodes = (List) this.seasons.get(position);
        // Throws if the season's list is null, before the inner adapter is given it.
        Intrinsics.checkParameterIsNotNull(episodes, "mList");
        adapter.episodes = episodes;
        adapter.notifyDataSetChanged();
        seasonHolder.getEpisodesList().setAdapter((Adapter) adapter);
        // The nested list takes no focus itself, leaving focus to the episode cards; fixed size
        // tells it that content changes do not change its own size.
        seasonHolder.getEpisodesList().setFocusable(false);
        seasonHolder.getEpisodesList().setFocusableInTouchMode(false);
        seasonHolder.getEpisodesList().setHasFixedSize(true);
    }

    public int getItemCount() {
        return this.seasons.size();
    }

    /**
     * Left empty: no reference to the RecyclerView is kept.
     */
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    public final class SeasonEpisodesHolder extends RecyclerView.ViewHolder {
        public TextView seasonName;
        public TextView currentPositionText;
        public TextView itemsCountText;
        public RecyclerView episodesList;

        public final TextView getSeasonName() {
            return this.seasonName;
        }

        public final TextView getCurrentPositionText() {
            return this.currentPositionText;
        }

        public final TextView getItemsCountText() {
            return this.itemsCountText;
        }

        public final RecyclerView getEpisodesList() {
            return this.episodesList;
        }

        public SeasonEpisodesHolder(@NonNull View itemView) {
            super(itemView);
            this.seasonName = itemView.findViewById(R.id.seasonName);
            this.currentPositionText = itemView.findViewById(R.id.currentItemPositionTV);
            this.itemsCountText = itemView.findViewById(R.id.itemsCountTV);
            this.episodesList = itemView.findViewById(R.id.rv_Episodes);
        }
    }

}
