/*
 * Binds movies to poster cards and forwards focus, click and long click to the activity.
 * currentPosition is written whenever a card gains focus and read on every bind, so a full rebind
 * from setMovies or setFocusArea gives focus back to the last focused card when the focus area
 * allows cards. onCategoryChanged sets that position to 0 and scrolls to the top, and the next
 * rebind then focuses card 0.
 */
package app.tv.core.ui.movies;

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
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.movies.MoviesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster grid of the movies screen. It remembers the focused card in currentPosition and gives it
 * focus again on bind while the grid may take focus.
 */
public final class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MovieViewHolder> {
    public final Context context;
    public final OnMovieListener listener;
    /**
     * Replaced, not copied, by setMovies; it starts empty so getItemCount is 0 before the first
     * list arrives.
     */
    public List<MoviesModel> movies;
    public MoviesActivity.FocusArea focusArea;
    public int currentPosition;
    public RecyclerView.SmoothScroller smoothScroller;
    /**
     * Set in onAttachedToRecyclerView and null before that, which is why setMovies, setFocusArea
     * and onCategoryChanged check it.
     */
    public RecyclerView recyclerView;

    /**
     * Implemented by the adapter's context.
     */
    public interface OnMovieListener {
        void onItemFocused(MoviesModel moviesModel, int position);

        void openMovieInfo(MoviesModel movie);

        void toggleFavorite(MoviesModel movie, int position);
    }

    public MoviesAdapter(Context context) {
        this.context = context;
        // The context must implement OnMovieListener, otherwise the constructor throws
        // ClassCastException.
        this.listener = (OnMovieListener) context;
        this.movies = new ArrayList<>();
        this.focusArea = MoviesActivity.FocusArea.Normal;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vod_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        MoviesModel movie = movies.get(position);
        holder.nameText.setText(movie.getName());
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(context).load(movie.getStreamIcon()).apply(options).into(holder.poster);
        // INVISIBLE rather than GONE keeps the icon's space, so every card has the same layout;
        // only a favorite value of 1 shows the icon.
        holder.favoriteIcon.setVisibility(movie.getFavorite() == 1 ? View.VISIBLE : View.INVISIBLE);
        // The listeners capture this bind's position; setMovies and setFocusArea rebind every card
        // through notifyDataSetChanged, which gives them fresh positions.
        holder.card.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                currentPosition = position;
                listener.onItemFocused(movies.get(position), position);
            }
            // The icon switches to its light variant while the card is focused, whether or not the
            // icon is visible.
            holder.favoriteIcon.setImageDrawable(context.getDrawable(hasFocus ? R.drawable.favorite_light : R.drawable.favorite));
        });
        holder.card.setOnClickListener(v -> listener.openMovieInfo(movies.get(position)));
        holder.card.setOnLongClickListener(v -> {
            listener.toggleFavorite(movies.get(position), position);
            return true;
        });
        // Cards take focus only in the Normal and Items areas; in any other area they are made
        // non-focusable.
        boolean focusable = focusArea == MoviesActivity.FocusArea.Normal || focusArea == MoviesActivity.FocusArea.Items;
        holder.card.setFocusable(focusable);
        // Example: with currentPosition 3 and area Items, card 3 requests focus when it is bound
        // and the other cards do not.
        if (currentPosition == position && focusable) {
            holder.card.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void setMovies(List<MoviesModel> list) {
        if (recyclerView != null) {
            // The list view itself is made non-focusable before the swap, so after the rebind only
            // a card can take focus.
            recyclerView.setFocusable(false);
        }
        this.movies = list;
        notifyDataSetChanged();
    }

    public final void setFocusArea(MoviesActivity.FocusArea area) {
        this.focusArea = area;
        if (recyclerView != null) {
            recyclerView.setFocusable(false);
        }
        notifyDataSetChanged();
    }

    /**
     * A new category starts at its first card.
     */
    public final void onCategoryChanged() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
        // Nothing is rebound here; the reset takes effect on the next bind, such as the one
        // setMovies triggers when the new category's list arrives.
        currentPosition = 0;
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView poster;
        public final TextView nameText;
        public final ImageView favoriteIcon;

        public MovieViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.itemMovieCard);
            poster = view.findViewById(R.id.movieImage);
            nameText = view.findViewById(R.id.itemName);
            favoriteIcon = view.findViewById(R.id.imgMovieFav);
        }
    }
}
