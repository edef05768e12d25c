/*
 * Binds a list of LastUpdateModel entries to cards in a RecyclerView, choosing a phone or TV item
 * layout by device type. Every card gets the same width from the caller, a poster loaded with
 * Glide, and click and long-click listeners that report back through LastUpdateListener. The list
 * is held by reference rather than copied, so getItemCount reads its current size.
 */
package app.ui.home.lastupdates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.LastUpdateModel;

import app.utils.AppUtils;

import java.util.List;

public final class LastUpdatesAdapter extends RecyclerView.Adapter {
    public final LastUpdateListener callback;
    public final Context context;
    /**
     * Pixel width applied to every card and poster; LastUpdatesObserver derives it from the list's
     * width.
     */
    public final int itemWidth;
    public final List<LastUpdateModel> lastUpdateModels;

    /**
     * Implemented by LastUpdatesFragment; the row listeners call it with the item at the bound
     * position.
     */
    public interface LastUpdateListener {
        void onItemClick(LastUpdateModel lastUpdateModel);

        void onItemLongClick(LastUpdateModel lastUpdateModel, int position);
    }

    public LastUpdatesAdapter(List<LastUpdateModel> lastUpdateModels, Context context, LastUpdateListener callback, int itemWidth) {
        this.lastUpdateModels = lastUpdateModels;
        this.context = context;
        this.callback = callback;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return this.lastUpdateModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Device type 0 selects the phone item layout, and any other value uses the TV layout,
        // matching the fragment's own screen layout choice.
        if (AppUtils.getDeviceType(this.context) == 0) {
            View phoneView = LayoutInflater.from(this.context).inflate(R.layout.item_last_update_phone, viewGroup, false);
            return new LastUpdateViewHolder(phoneView);
        }
        View tvView = LayoutInflater.from(this.context).inflate(R.layout.item_last_update_tv, viewGroup, false);
        return new LastUpdateViewHolder(tvView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LastUpdateViewHolder lastUpdateViewHolder = (LastUpdateViewHolder) viewHolder;
        LastUpdateModel lastUpdateModel = this.lastUpdateModels.get(position);
        ViewGroup.LayoutParams layoutParams = lastUpdateViewHolder.movieCard.getLayoutParams();
        // The width is set on the card only when it already has layout params, and on the poster's
        // params directly.
        if (layoutParams != null) {
            layoutParams.width = this.itemWidth;
        }
        lastUpdateViewHolder.movieImage.getLayoutParams().width = this.itemWidth;
        lastUpdateViewHolder.nameText.setText(lastUpdateModel.getName());
        // The selected state lets the name scroll as a marquee if the layout sets that ellipsize
        // mode.
        lastUpdateViewHolder.nameText.setSelected(true);
        // Crops the image to fill the poster, caches all Glide data on disk, and shows
        // default_icon while loading.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(this.context).load(lastUpdateModel.getImg()).apply(options).into(lastUpdateViewHolder.movieImage);
        // Fresh listeners on each bind capture this position, so a recycled card reports the item
        // it now shows.
        lastUpdateViewHolder.movieCard.setOnClickListener(new ItemClickListener(this, position));
        lastUpdateViewHolder.movieCard.setOnLongClickListener(new ItemLongClickListener(this, position));
        AppUtils.applyFocusEffect(this.context, lastUpdateViewHolder.movieCard, null);
        // String.valueOf turns a null type into the text "null" instead of failing.
        lastUpdateViewHolder.typeText.setText(String.valueOf(lastUpdateModel.getType()));
    }

    /**
     * Holds the four views found by id so that each bind skips the lookups.
     */
    public final class LastUpdateViewHolder extends RecyclerView.ViewHolder {
        public final CardView movieCard;
        public final ImageView movieImage;
        public final TextView nameText;
        public final TextView typeText;

        public LastUpdateViewHolder(View itemView) {
            super(itemView);
            this.movieCard = (CardView) itemView.findViewById(R.id.itemMovieCard);
            this.movieImage = (ImageView) itemView.findViewById(R.id.movieImage);
            this.nameText = (TextView) itemView.findViewById(R.id.itemName);
            this.typeText = (TextView) itemView.findViewById(R.id.vod_type);
        }
    }
}
