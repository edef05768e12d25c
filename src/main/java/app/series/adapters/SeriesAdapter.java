/*
 * RecyclerView adapter for the grid of series cards. The context must implement
 * SeriesItemListener, because the constructor casts it. Focus callbacks and the click handlers
 * created for each row report back through that listener. Each bind fills a card with name, cover,
 * favourite mark and rating. It also decides from mode and selectedPosition whether that card is
 * focusable and whether it should take focus. setItems and setMode rebind every row. The
 * RecyclerView captured on attach is needed for restoring focus, scrolling and resetting the
 * scroll position.
 */
package app.series.adapters;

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
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.series.SeriesActivity;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final
class SeriesAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * A Context that does not implement SeriesItemListener fails with ClassCastException in the
     * constructor.
     */
    public final SeriesItemListener listener;
    /**
     * Replaced, not copied, by setItems, so the caller's list is the one getItemCount and binding
     * read.
     */
    public List<SeriesModel> items;
    /**
     * Cards are focusable only when this is Normal or Items, so other areas keep D-pad focus off
     * the grid.
     */
    public SeriesActivity.FocusArea mode;
    /**
     * Written by FavoriteToggleCallback when a card gains focus, and reset to 0 by
     * resetScrollPosition.
     */
    public int selectedPosition;
    public RecyclerView.SmoothScroller smoothScroller;
    /**
     * Null until onAttachedToRecyclerView runs, and every use that needs the layout manager
     * depends on it.
     */
    public RecyclerView recyclerView;

    public SeriesAdapter(Context mContext) {
        super();
        context = mContext;
        items = new ArrayList<>();
        listener = (SeriesItemListener) mContext;
        mode = SeriesActivity.FocusArea.Normal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AppUtils.getScreenType(context) == 0 ? new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_tv, parent, false)) : new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SeriesModel seriesModel = items.get(position);
        SeriesViewHolder seriesViewHolder = (SeriesViewHolder) viewHolder;
        seriesViewHolder.nameText.setText(seriesModel.getName());
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        // Glide loads the cover with centre crop, a placeholder and full disk caching at high
        // priority into this row's poster.
        Glide.with(context).load(seriesModel.getCover()).apply(requestOptions).into(seriesViewHolder.poster);
        // A new focus callback is created on each bind so it captures the current position and
        // holder.
        AppUtils.bindFocus(context, seriesViewHolder.card, new FavoriteToggleCallback(this, position, seriesViewHolder));
        seriesViewHolder.card.setOnClickListener(new ItemClickListener(this, position));
        seriesViewHolder.card.setOnLongClickListener(new ItemLongClickListener(this, position));
        // Only a favourite value of exactly 1 shows the icon. INVISIBLE still keeps the icon's
        // space in the card layout.
        if (seriesModel.getFavorite() == 1) {
            seriesViewHolder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            seriesViewHolder.favoriteIcon.setVisibility(View.INVISIBLE);
        }
        SeriesActivity.FocusArea focusArea = mode;
        boolean focusable = focusArea == SeriesActivity.FocusArea.Normal || focusArea == SeriesActivity.FocusArea.Items;
        seriesViewHolder.card.setFocusable(focusable);
        // Only the selected card restores focus after a rebind. If no RecyclerView or layout
        // manager is attached, checkNotNull throws a NullPointerException.
        if (selectedPosition == position && focusable) {
            seriesViewHolder.card.requestFocus();
            RecyclerView recyclerView = this.recyclerView;
            RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
            Intrinsics.checkNotNull(layoutManager);
            layoutManager.scrollToPosition(selectedPosition);
        }
        // The rating is hidden first because holders are recycled, so a recycled card does not
        // keep the previous row's rating.
        seriesViewHolder.ratingText.setVisibility(View.GONE);
        String rating = seriesModel.getRating();
        if (!(rating == null || rating.length() == 0)) {
            String ratingValue = seriesModel.getRating();
            Intrinsics.checkNotNull(ratingValue);
            // A non-numeric, zero or negative rating stays hidden.
            Float ratingNumber = StringsKt.toFloatOrNull(ratingValue);
            if (ratingNumber != null && ratingNumber > 0.0f) {
                Object[] formatArgs = new Object[1];
                String ratingString = seriesModel.getRating();
                Intrinsics.checkNotNull(ratingString);
                formatArgs[0] = Float.parseFloat(ratingString);
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                String format = String.format("%.1f", Arrays.copyOf(formatArgs, 1));
                seriesViewHolder.ratingText.setText(context.getResources().getString(R.string.rating) + " " + format);
                seriesViewHolder.ratingText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List<SeriesModel> list) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The RecyclerView itself is made non-focusable so focus goes to a card rather than
            // the list container.
            recyclerView.setFocusable(false);
        }
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Changing the focus area rebinds every row so each card's focusability is recomputed.
     */
    public final void setMode(SeriesActivity.FocusArea focusArea) {
        mode = focusArea;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setFocusable(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * This needs an attached RecyclerView with a layout manager, or checkNotNull throws a
     * NullPointerException. selectedPosition is set to 0 after the scroll.
     */
    public final void resetScrollPosition() {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
        Intrinsics.checkNotNull(layoutManager);
        layoutManager.scrollToPosition(0);
        this.selectedPosition = 0;
    }



    /**
     * Implemented by the hosting Context. Only onSeriesClick is called in this adapter's shown
     * code.
     */
    public interface SeriesItemListener {
        void onSeriesClick(SeriesModel series, int position);
        void openSeriesInfo(SeriesModel series);
        void onFavoriteClick(SeriesModel series, int position);
    }

    /**
     * Holds the card views looked up once per inflated item_vod_tv layout.
     */
    public final class SeriesViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView poster;
        public final TextView nameText;
        public final ImageView favoriteIcon;
        public final TextView ratingText;


        public SeriesViewHolder(View view) {
            super(view);
            CardView cardView = (CardView) view.findViewById(R.id.itemMovieCard);
            this.card = cardView;
            ImageView imageView = (ImageView) view.findViewById(R.id.movieImage);
            this.poster = imageView;
            TextView textView = (TextView) view.findViewById(R.id.itemName);
            this.nameText = textView;
            ImageView favoriteView = (ImageView) view.findViewById(R.id.imgMovieFav);
            this.favoriteIcon = favoriteView;
            TextView ratingView = (TextView) view.findViewById(R.id.itemRating);
            this.ratingText = ratingView;
        }
    }
}
