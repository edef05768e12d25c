/*
 * Binds a list of movie models to RecyclerView cards. Each card shows the name, a cropped image
 * from Glide and a favorite marker. onCreateViewHolder picks a phone or TV layout from
 * AppUtils.getDeviceType, and MovieViewHolder finds the same five views in either layout.
 * onBindViewHolder fills those views for a position and wires focus, click and long-click handlers
 * built from this adapter and the holder or position.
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
import com.velvenor.app.data.model.movie.MoviesModel;

import java.util.List;

public final class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    /**
     * Final, so the list reference is fixed while its contents can still change. getItemCount
     * reads the size on each call.
     */
    public final List<MoviesModel> movies;
    public final Context context;
    public final MovieClickListener listener;

    public interface MovieClickListener {
        void onItemClick(MoviesModel movie, int position);
        void onItemLongClick(MoviesModel movie);
    }

    public MovieAdapter(List<MoviesModel> movies, Context context, MovieClickListener listener) {
        this.movies = movies;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A device type of 0 selects item_vod_phone. Any other value selects item_vod_tv.
        return  (AppUtils.getDeviceType(context) == 0) ?
                new MovieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_phone, parent, false)):
                new MovieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_tv, parent, false));
    }


    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        MoviesModel model = movies.get(position);

        // 200 out of 255 is about 78% opacity. The layout must have a background, since the result
        // is used with no null check.
        holder.layout.getBackground().setAlpha(200);

        holder.nameView.setText(model.getName());


        // centerCrop fills the whole image view and trims the edges that overflow, unlike the
        // centerInside used for channel icons.
        RequestOptions options  = new RequestOptions().centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(context).load(model.getStreamIcon()).apply(options).into(holder.imageView);


        AppUtils.setFocusListener(context, holder.cardView, new MovieFavoriteCallback(holder, this));

        // INVISIBLE keeps the marker's space, so favorite and non-favorite cards lay out the same
        // way.
        holder.favoriteIcon.setVisibility((model.getFavorite() == 1) ? View.VISIBLE : View.INVISIBLE);

        // The position is captured at bind time. A rebind to another row creates a new handler
        // with the new position.
        holder.cardView.setOnClickListener(new MovieClickHandler(this, position));

        holder.cardView.setOnLongClickListener(new MovieLongClickHandler(this, position));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder {
        public final ImageView favoriteIcon;
        public final ImageView imageView;
        public final LinearLayout layout;
        public final CardView cardView;
        public final TextView nameView;
        /**
         * Both item_vod_phone and item_vod_tv must contain these five ids with matching view
         * types, or binding fails.
         */
        public MovieViewHolder( View  itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.movieLinear);
            cardView = itemView.findViewById(R.id.itemMovieCard);
            imageView = itemView.findViewById(R.id.movieImage);
            nameView = itemView.findViewById(R.id.itemName);
            favoriteIcon = itemView.findViewById(R.id.imgMovieFav);

        }
    }

}
