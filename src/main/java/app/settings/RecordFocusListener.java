package app.settings;

import android.view.View;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.RecordedVideos;

/**
 * Focus handler for one record row. It swaps the row background between the focus and normal
 * drawables, then reports the change to the adapter callback.
 */
public final class RecordFocusListener implements View.OnFocusChangeListener {
    public final RecordedVideosAdapter.RecordViewHolder holder;
    public final RecordedVideosAdapter adapter;
    public final RecordedVideos model;
    public final int position;

    public RecordFocusListener(RecordedVideosAdapter.RecordViewHolder recordViewHolder, RecordedVideosAdapter recordedVideosAdapter, RecordedVideos recordedVideos, int position) {
        this.holder = recordViewHolder;
        this.adapter = recordedVideosAdapter;
        this.model = recordedVideos;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        RecordedVideosAdapter.RecordViewHolder holder = this.holder;
        RecordedVideosAdapter adapter = this.adapter;
        RecordedVideos model = this.model;
        int position = this.position;
        // Each branch sets the background before notifying the callback. The early return keeps
        // the two outcomes exclusive.
        if (hasFocus) {
            holder.sample.setBackground(adapter.context.getDrawable(R.drawable.item_record_focus));
            adapter.callback.onVideoFocusChange(model, Boolean.TRUE, position);
            return;
        }
        holder.sample.setBackground(adapter.context.getDrawable(R.drawable.item_record_normal));
        adapter.callback.onVideoFocusChange(model, Boolean.FALSE, position);
    }
}
