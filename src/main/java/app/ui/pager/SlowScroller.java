/*
 * A Scroller for slowed paging. Both startScroll overloads forward to the superclass with the
 * duration field, so every scroll takes two seconds regardless of its distance.
 */
package app.ui.pager;

import android.content.Context;
import android.widget.Scroller;

// Ignores the requested duration and always scrolls over a fixed one.
public final class SlowScroller extends Scroller {
    /**
     * The value is in milliseconds, the unit Scroller uses for durations.
     */
    public final int duration = 2000;

    public SlowScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
