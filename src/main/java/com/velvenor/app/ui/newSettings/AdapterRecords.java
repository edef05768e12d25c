/*
 * Feeds a list of recorded videos into a RecyclerView, one TV-layout row each showing name, date
 * and thumbnail. The list and context are kept as passed, not copied. Focus on a row is handed to
 * RecordItemFocusListener along with the adapter, holder, item and position. A click looks the
 * item up again and passes it to the listener, which has to be the settings dialog.
 */
package com.velvenor.app.ui.newSettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.settings.dialogs.RecordItemFocusListener;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.RecordedVideos;

import java.util.List;
import java.util.Objects;

public class AdapterRecords extends RecyclerView.Adapter {
    public List<RecordedVideos> records;
    public OnRecordClickListener listener;
    public Context context;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates RecordViewHolder.
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;

        RecordedVideos recordedVideos = records.get(position);

        recordViewHolder.recordName.setText(recordedVideos.getName());
        recordViewHolder.dateTV.setText(recordedVideos.getDate());
        // Selecting the name lets a marquee ellipsize set in the layout scroll a long name even
        // when the row has no focus.
        recordViewHolder.recordName.setSelected(true);
        recordViewHolder.recordImg.setImageBitmap(recordedVideos.getImg());

        // This is set on every bind because holders are recycled, and it replaces the listener
        // that carried the previous item and position.
        recordViewHolder.itemRecords.setOnFocusChangeListener(new RecordItemFocusListener(AdapterRecords.this, recordViewHolder, recordedVideos, position));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context and attachToRoot false: the parent only supplies layout
        // params, and RecyclerView attaches the row itself.
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_records_tv, parent, false));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public AdapterRecords(List<RecordedVideos> records, Context context, OnRecordClickListener listener) {
        this.records = records;
        this.context = context;
        this.listener = listener;
    }


    public class RecordViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.itemRecords)
        public LinearLayout itemRecords;
        @BindView(R.id.recordName)
        public TextView recordName;
        @BindView(R.id.dateTV)
        public TextView dateTV;
        @BindView(R.id.recordImg)
        public ImageView recordImg;


        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * With no id given, the click is bound to the view passed to ButterKnife.bind, which is
         * the whole row.
         */
        @OnClick
        public void openPlayerActivity() {
            // The position is read at click time rather than captured at bind, so the item matches
            // what the row shows after items move.
            RecordedVideos recordedVideo = records.get(getAdapterPosition());
            // OnRecordClickListener declares no method, so the call goes through a cast. A
            // listener that is not a SettingsDialog fails the cast, and a null one fails
            // requireNonNull.
            Objects.requireNonNull((SettingsDialog) listener).onRecordClick(recordedVideo);
        }
    }

    /**
     * Declares no methods; it only marks the dialog as the receiver of row clicks.
     */
    public interface OnRecordClickListener {
    }
}
