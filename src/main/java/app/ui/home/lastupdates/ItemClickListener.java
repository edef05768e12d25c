/*
 * Click handler bound to one adapter row: it looks up the position in the adapter's list at click
 * time and passes that model to the adapter's callback.
 */
package app.ui.home.lastupdates;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final LastUpdatesAdapter adapter;
    public final int position;

    public ItemClickListener(LastUpdatesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        adapter.callback.onItemClick(adapter.lastUpdateModels.get(this.position));
    }
}
