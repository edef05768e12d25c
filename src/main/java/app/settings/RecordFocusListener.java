/*
 * Reacts to focus changes on a recorded-video row. The row's layout gets a focus or normal
 * background drawable, and the adapter's callback receives the record, the new focus state and its
 * position. Holder, adapter, record and position are all captured when the listener is created.
 */
package app.settings;

import android.view.View;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.RecordedVideos;

public final class RecordFocusListener implements View.OnFocusChangeListener {
    public final RecordsAdapter.RecordViewHolder holder;
    public final RecordsAdapter adapter;
    public final RecordedVideos model;
    public final int position;

    public RecordFocusListener(RecordsAdapter.RecordViewHolder recordViewHolder, RecordsAdapter recordsAdapter, RecordedVideos recordedVideos, int position) {
        this.holder = recordViewHolder;
        this.adapter = recordsAdapter;
        this.model = recordedVideos;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        RecordsAdapter.RecordViewHolder holder = this.holder;
        RecordsAdapter adapter = this.adapter;
        RecordedVideos model = this.model;
        int position = this.position;
        // Gaining focus returns early, so each change applies exactly one background and makes
        // exactly one callback.
        if (hasFocus) {
            holder.layout.setBackground(adapter.context.getDrawable(R.drawable.item_record_focus));
            adapter.callback.onVideoFocusChange(model, Boolean.TRUE, position);
            return;
        }
        holder.layout.setBackground(adapter.context.getDrawable(R.drawable.item_record_normal));
        adapter.callback.onVideoFocusChange(model, Boolean.FALSE, position);
    }
}
