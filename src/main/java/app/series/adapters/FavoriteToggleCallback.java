/*
 * Updates a series card's favourite icon and the adapter's selection when the card's focus
 * changes. SeriesAdapter creates one instance per bind, captures that row's position and holder,
 * and passes it to AppUtils.bindFocus. invoke casts its argument to Boolean. Focus gained swaps in
 * the light drawable, and focus lost restores the normal one.
 */
package app.series.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.mytvnew.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final
class FavoriteToggleCallback extends Lambda implements Function1 {
    /**
     * The adapter whose selectedPosition, listener, items and context are read or written on each
     * focus change.
     */
    public final SeriesAdapter adapter;
    /**
     * The row index captured when the holder was bound, not re-read from the holder when the
     * callback fires.
     */
    public final int position;
    public final SeriesAdapter.SeriesViewHolder holder;

    public FavoriteToggleCallback(SeriesAdapter adapter, int position, SeriesAdapter.SeriesViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    // Called on focus changes: a focused card becomes the selected item
    @Override
    public Object invoke(Object obj) {
        ImageView imageView;
        Context context;
        int drawableRes;
        if (((Boolean) obj).booleanValue()) {
            SeriesAdapter seriesAdapter = adapter;
            seriesAdapter.selectedPosition = position;
            // The listener is called with the item at the newly stored position, so the activity
            // learns about the selection as soon as focus lands on a card.
            seriesAdapter.listener.onSeriesClick(seriesAdapter.items.get(seriesAdapter.selectedPosition), seriesAdapter.selectedPosition);
            imageView = holder.favoriteIcon;
            context = adapter.context;
            drawableRes = R.drawable.favorite_light;
        } else {
            imageView = holder.favoriteIcon;
            context = adapter.context;
            drawableRes = R.drawable.favorite;
        }
        // Both branches end here, so the icon is replaced on every focus change in either
        // direction.
        imageView.setImageDrawable(context.getDrawable(drawableRes));
        return Unit.INSTANCE;
    }
}
