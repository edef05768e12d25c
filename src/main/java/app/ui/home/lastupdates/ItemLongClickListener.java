/*
 * Long-click handler for one adapter row that passes the row's model and its position to the
 * adapter's callback.
 */
package app.ui.home.lastupdates;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final LastUpdatesAdapter adapter;
    public final int position;

    public ItemLongClickListener(LastUpdatesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        adapter.callback.onItemLongClick(adapter.lastUpdateModels.get(this.position), this.position);
        // Returning true marks the long press as consumed, so the view does not also fire a click.
        return true;
    }
}
