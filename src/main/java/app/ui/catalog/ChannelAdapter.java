/*
 * Binds a list of live channel models to RecyclerView cards. Each card shows the name, an icon
 * loaded by Glide and a favorite marker. onCreateViewHolder inflates item_live_tv for every device
 * type, and ChannelViewHolder looks up the child views once for each inflated card.
 * onBindViewHolder then fills those views for a position. It also attaches a focus callback, a
 * click handler and a long-click handler, each built from this adapter and either the holder or
 * the bound position.
 */
package app.ui.catalog;

import android.content.Context;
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
import com.velvenor.app.data.model.live.ChannelModel;

import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

   /**
    * Stored as passed and not final, so it can be replaced. getItemCount and onBindViewHolder read
    * it on every call, so its size and the bound positions must agree.
    */
   public List<ChannelModel> channels;

   public final Context context;

   public final ChannelClickListener listener;

   /**
    * A click reports both the channel and its position. A long click reports only the channel.
    */
   public interface ChannelClickListener {
       void onItemClick(ChannelModel channel, int position);
       void onItemLongClick(ChannelModel channel);
   }

    public ChannelAdapter(List<ChannelModel> channels, Context context, ChannelClickListener listener) {
        this.channels = channels;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // both device types use the same layout
        return  (AppUtils.getDeviceType(context) == 0) ?
                new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_tv, parent, false)):
                new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_tv, parent, false));
    }


    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // The position must be below channels.size(), or get throws IndexOutOfBoundsException.
        ChannelModel model = channels.get(position);

        // An alpha of 200 out of 255 leaves the background about 78% opaque. The layout must
        // define a background, because the result is used with no null check.
        holder.layout.getBackground().setAlpha(200);

        holder.nameView.setText(model.getName());


        // centerInside fits the whole icon in the view without cropping. default_icon shows until
        // the load finishes, and DiskCacheStrategy.ALL caches both the source and the transformed
        // image.
        RequestOptions options  = new RequestOptions().centerInside()
                .placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(context).load(model.getStreamIcon()).apply(options).into(holder.imageView);


        // The callback swaps only the favorite icon's drawable: the light one when invoked with
        // true, the normal one otherwise.
        AppUtils.setFocusListener(context, holder.cardView, new ChannelFavoriteCallback(holder, this));

        // Only a favorite value of 1 shows the marker. GONE removes it from layout, so
        // non-favorite cards do not reserve its space.
        holder.favoriteIcon.setVisibility((model.getFavorite() == 1) ? View.VISIBLE : View.GONE);

        // A new handler is made on each bind and captures the position at that moment. A recycled
        // card therefore gets the position of the row it now shows.
        holder.cardView.setOnClickListener(new ChannelClickHandler(this, position));

        holder.cardView.setOnLongClickListener(new ChannelLongClickHandler(this, position));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ImageView favoriteIcon;
        public final ImageView imageView;
        public final LinearLayout layout;
        public final CardView cardView;
        public final TextView nameView;

        /**
         * Each id must exist in item_live_tv with the field's type. Otherwise the assignment
         * throws, or bind fails on a null view.
         */
        public ChannelViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.movieLinear);
            cardView = itemView.findViewById(R.id.itemMovieCard);
            imageView = itemView.findViewById(R.id.movieImage);
            nameView = itemView.findViewById(R.id.itemName);
            favoriteIcon = itemView.findViewById(R.id.imgMovieFav);

        }
    }

}
