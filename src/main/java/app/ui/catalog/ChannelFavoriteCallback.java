/*
 * Wraps a swap of the favorite icon's drawable as a Kotlin Function1<Boolean, Unit>, so
 * ChannelAdapter can hand it to AppUtils.setFocusListener. It keeps the view holder it changes and
 * the adapter whose context supplies both drawables.
 */
package app.ui.catalog;

import com.mytvnew.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the light favorite icon when invoked with true, the normal one otherwise. */
public final class ChannelFavoriteCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final ChannelAdapter.ChannelViewHolder holder;
    public final ChannelAdapter adapter;

    public ChannelFavoriteCallback(ChannelAdapter.ChannelViewHolder channelViewHolder, ChannelAdapter channelAdapter) {
        // An arity of 1 matches the single Boolean parameter of invoke.
        super(1);
        holder  = channelViewHolder;
        adapter = channelAdapter;
    }

    @Override
    public Unit invoke(Boolean highlighted) {
        // The Boolean is unboxed, so a null argument throws NullPointerException. Only the
        // drawable changes, so an icon hidden at bind stays hidden.
        holder.favoriteIcon.setImageDrawable(highlighted ?
                                    adapter.context.getDrawable(R.drawable.favorite_light)
                                :
                                    adapter.context.getDrawable(R.drawable.favorite)
                                );
        return Unit.INSTANCE;
    }
}
