/*
 * Wraps a swap of a movie card's favorite-icon drawable as a Kotlin Function1<Boolean, Unit> for
 * AppUtils.setFocusListener. It holds the view holder to change and the adapter whose context
 * loads the drawables.
 */
package app.ui.catalog;

import com.mytvnew.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the light favorite icon when invoked with true, the normal one otherwise. */
public final class MovieFavoriteCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final MovieAdapter.MovieViewHolder holder;
    public final MovieAdapter adapter;

    public MovieFavoriteCallback(MovieAdapter.MovieViewHolder movieViewHolder, MovieAdapter movieAdapter) {
        // An arity of 1 matches invoke's single Boolean parameter.
        super(1);
        holder  = movieViewHolder;
        adapter = movieAdapter;
    }

    @Override
    public Unit invoke(Boolean highlighted) {
        // The argument is unboxed, so null throws NullPointerException. Visibility is left as bind
        // set it.
        holder.favoriteIcon.setImageDrawable(highlighted ?
                adapter.context.getDrawable(R.drawable.favorite_light)
                :
                adapter.context.getDrawable(R.drawable.favorite)
        );
        return Unit.INSTANCE;
    }
}
