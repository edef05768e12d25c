/*
 * RecyclerView adapter for favourite items. Each row loads an image with Glide, shows the name,
 * and gets click and long-click listeners built from the adapter, position and item. The owner
 * swaps the items list and calls notifyDataSetChanged. onCreateViewHolder records layoutType from
 * AppUtils.getDeviceType, and onBindViewHolder reads it to decide whether cards stay focusable.
 */
package app.favourites.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.favorite.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FavoriteItemsAdapter extends RecyclerView.Adapter {
    public final FavoriteItemCallback callback;
    public final Context context;
    /**
     * Holds "0" or "2" once a holder has been created; while it is still null, a bind leaves the
     * cards unfocusable.
     */
    public String layoutType;
    /**
     * FavoriteListObserver replaces this list whole and then calls notifyDataSetChanged; each bind
     * position indexes straight into it.
     */
    public List<FavoriteItem> items = new ArrayList();

    /**
     * onRemoveClick receives the row position and the item, while onItemClick receives only the
     * item.
     */
    public interface FavoriteItemCallback {
        void onRemoveClick(int position, FavoriteItem favoriteItem);

        void onItemClick(FavoriteItem favoriteItem);
    }

    public final class FavoriteItemViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView image;
        public final TextView name;

        /**
         * The three views are looked up once per holder, so binds do not repeat findViewById.
         */
        public FavoriteItemViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.movieImage);
            this.name = itemView.findViewById(R.id.itemName);
            this.card = itemView.findViewById(R.id.itemMovieCard);
        }
    }

    public FavoriteItemsAdapter(Context context, FavoriteItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteItemViewHolder itemHolder = (FavoriteItemViewHolder) holder;
        FavoriteItem item = this.items.get(position);
        // Reset to CENTER_CROP first because holders are recycled; otherwise a holder last used
        // for a live item would keep CENTER_INSIDE.
        itemHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Case-sensitive (ignoreCase false) and null-safe, so a type of "Live" or null gets the
        // cropped look.
        if (StringsKt.equals(item.getType(), "live", false)) {
            itemHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // default_icon shows while the image loads; DiskCacheStrategy.ALL keeps both the source
        // data and the transformed result on disk.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        // A live logo is not cropped, so its CENTER_INSIDE scale type shows it whole.
        if (StringsKt.equals(item.getType(), "live", false)) requestOptions = requestOptions.dontTransform();
        Glide.with(this.context).load(item.getImg()).apply(requestOptions).into(itemHolder.image);
        itemHolder.name.setText(item.getName());
        // Listeners are rebuilt on every bind so they capture this row's current position and
        // item, not those of the row the holder last showed.
        itemHolder.card.setOnLongClickListener(new FavoriteItemLongClickListener(this, position, item));
        itemHolder.card.setOnClickListener(new FavoriteItemClickListener(this, position));
        // Only the TV layout keeps the cards focusable
        if (Intrinsics.areEqual(this.layoutType, String.valueOf(2))) {
            AppUtils.applyFocus(this.context, itemHolder.card, ItemFocusHandler.INSTANCE);
            return;
        }
        // Both flags are cleared so the card takes focus neither by key navigation nor in touch
        // mode.
        itemHolder.card.setFocusable(false);
        itemHolder.card.setFocusableInTouchMode(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both branches inflate item_vod_tv; only layoutType differs. For example, getDeviceType 0
        // stores "0", and 1 stores "2".
        if (AppUtils.getDeviceType(this.context) == 0) {
            this.layoutType = String.valueOf(0);
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_vod_tv, viewGroup, false);
            return new FavoriteItemViewHolder(itemView);
        }
        this.layoutType = String.valueOf(2);
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_vod_tv, viewGroup, false);
        return new FavoriteItemViewHolder(itemView);
    }
}
