/*
 * Wraps a swap of a series card's favorite-icon drawable as a Kotlin Function1<Boolean, Unit> that
 * SeriesAdapter passes to AppUtils.setFocusListener. It keeps the view holder and the adapter
 * whose context supplies the drawables.
 */
package app.ui.catalog;

import com.mytvnew.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the light favorite icon when invoked with true, the normal one otherwise. */
public final class SeriesFavoriteCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final SeriesAdapter.SeriesViewHolder holder;
    public final SeriesAdapter adapter;

    public SeriesFavoriteCallback(SeriesAdapter.SeriesViewHolder seriesViewHolder, SeriesAdapter seriesAdapter) {
        // An arity of 1 matches the single Boolean parameter.
        super(1);
        holder  = seriesViewHolder;
        adapter = seriesAdapter;
    }

    @Override
    public Unit invoke(Boolean highlighted) {
        // Unboxing a null argument throws NullPointerException. Only the drawable changes, not
        // visibility.
        holder.favoriteIcon.setImageDrawable(highlighted ?
                adapter.context.getDrawable(R.drawable.favorite_light)
                :
                adapter.context.getDrawable(R.drawable.favorite)
        );
        return Unit.INSTANCE;
    }
}
