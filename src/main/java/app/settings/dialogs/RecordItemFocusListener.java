/*
 * Swaps the background of a row in the records list as focus moves. The focused row gets the
 * item_record_focus drawable, and the row losing focus gets item_record_normal.
 */
package app.settings.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.RecordedVideos;
import com.velvenor.app.ui.newSettings.AdapterRecords;

public final class RecordItemFocusListener implements View.OnFocusChangeListener {
    public final AdapterRecords adapter;
    public final AdapterRecords.RecordViewHolder holder;
    public final RecordedVideos recordedVideo;
    public final int position;

    public RecordItemFocusListener(AdapterRecords adapterRecords, AdapterRecords.RecordViewHolder recordViewHolder, RecordedVideos recordedVideos, int position) {

        this.adapter = adapterRecords;
        this.holder = recordViewHolder;
        this.recordedVideo = recordedVideos;
        this.position = position;
    }


    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AdapterRecords adapterRecords = this.adapter;
        AdapterRecords.RecordViewHolder viewHolder = this.holder;
        LinearLayout itemRecords = viewHolder.itemRecords;
        Context context = adapterRecords.context;
        int background = hasFocus ? R.drawable.item_record_focus : R.drawable.item_record_normal;
        // The drawable is loaded through the adapter's context and set on the holder's itemRecords
        // layout, not on the view that changed focus. The recordedVideo and position fields play
        // no part here.
        itemRecords.setBackground(context.getDrawable(background));
    }
}
