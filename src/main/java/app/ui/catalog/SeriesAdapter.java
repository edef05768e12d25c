/*
 * Binds a list of series models to RecyclerView cards. The layout is chosen by device type as for
 * movies, and the cover image is loaded through Glide. onBindViewHolder also tolerates a layout
 * with no background, marks the name as selected and applies AppUtils.applyCardStyle. It then
 * wires click, focus and long-click handlers from this adapter and the holder or position, and
 * sets the favorite marker last.
 */
package app.ui.catalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesModel;

import java.util.List;

public final class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    /**
     * Not final and read on every call, so replacing it changes what getItemCount and binding see.
     */
    public List<SeriesModel> series;

    public final Context context;

    public final SeriesClickListener listener;

    public interface SeriesClickListener {
        void onItemClick(SeriesModel series, int position);
        void onItemLongClick(SeriesModel series);
    }

    public SeriesAdapter(List<SeriesModel> series, Context context, SeriesClickListener listener) {
        this.series = series;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A device type of 0 uses item_vod_phone. Every other value uses item_vod_tv.
        return  (AppUtils.getDeviceType(context) == 0) ?
                new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_phone, parent, false)):
                new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_tv, parent, false));
    }


    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        SeriesModel model = series.get(position);

        Drawable background = holder.layout.getBackground();
        // A layout without a background is skipped here instead of throwing.
        if (background != null) {
            background.setAlpha(200);
        }


        holder.nameView.setText(model.getName());
        // A TextView only scrolls a marquee while selected, so this matters when the layout sets
        // ellipsize to marquee.
        holder.nameView.setSelected(true);

        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

        // Loads getCover() instead of a stream icon. centerCrop fills the view and trims the
        // overflow.
        Glide.with(context).load(model.getCover()).apply(options).into(holder.imageView);

        AppUtils.applyCardStyle(context, holder.cardView);

        // The handler captures the position at bind time, and each rebind replaces it.
        holder.cardView.setOnClickListener(new SeriesClickHandler(this, position));

        AppUtils.setFocusListener(context, holder.cardView, new SeriesFavoriteCallback(holder, this));

        holder.cardView.setOnLongClickListener(new SeriesLongClickHandler(this, position));

        // INVISIBLE keeps the marker's space. Only a favorite value of 1 shows it.
        holder.favoriteIcon.setVisibility((model.getFavorite() == 1) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
            return series.size();
        }

    public final class SeriesViewHolder extends RecyclerView.ViewHolder {
        public final ImageView favoriteIcon;
        public final ImageView imageView;
        public final LinearLayout layout;
        public final CardView cardView;
        public final TextView nameView;
        /**
         * Both layouts must provide these ids with matching view types.
         */
        public SeriesViewHolder( View  itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.movieLinear);
            cardView = itemView.findViewById(R.id.itemMovieCard);
            imageView = itemView.findViewById(R.id.movieImage);
            nameView = itemView.findViewById(R.id.itemName);
            favoriteIcon = itemView.findViewById(R.id.imgMovieFav);
        }
    }

}
