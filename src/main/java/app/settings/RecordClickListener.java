/*
 * Forwards a click on a recorded-video row to the adapter's callback, passing the record at the
 * position fixed when the listener was made.
 */
package app.settings;

import android.view.View;

public final class RecordClickListener implements View.OnClickListener {
    public final RecordsAdapter adapter;
    public final int position;

    public RecordClickListener(RecordsAdapter recordsAdapter, int position) {
        this.adapter = recordsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecordsAdapter recordsAdapter = this.adapter;
        int position = this.position;
        // The position is captured at bind time, so it must still index the adapter's records list
        // when the click arrives.
        recordsAdapter.callback.onVideoClick(recordsAdapter.records.get(position));
    }
}
