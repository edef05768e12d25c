/*
 * A shared no-op focus callback that simply returns Unit to satisfy the Function1 contract.
 */
package app.favourites.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Focus callback for favourite cards; it does nothing beyond the focus effect itself.
 */
public final class ItemFocusHandler implements Function1<Boolean, Unit> {
    /**
     * A single stateless instance serves every card.
     */
    public static final ItemFocusHandler INSTANCE = new ItemFocusHandler();

    @Override
    public Unit invoke(Boolean hasFocus) {
        return Unit.INSTANCE;
    }
}
