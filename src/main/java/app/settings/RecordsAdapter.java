/*
 * RecyclerView adapter that shows recorded videos as rows with name, date and thumbnail. It picks
 * a phone or TV item layout from AppUtils.getDeviceType. Each bind attaches focus and click
 * listeners that carry the adapter, the item and its position, and these lead to the
 * RecordsCallback. The list is kept by reference, not copied, so later changes to it appear only
 * after the usual RecyclerView notify calls.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.RecordedVideos;

import java.util.List;

import app.utils.AppUtils;

public final class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.RecordViewHolder> {
    public final Context context;
    /**
     * Receiver for clicks and focus changes, passed in by the screen that owns the list.
     */
    public final RecordsCallback callback;
    public final List<RecordedVideos> records;

    public RecordsAdapter(List<RecordedVideos> items, Context mContext, RecordsCallback callback) {
        this.records = items;
        this.context = mContext;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        // Row data is read by position; a position outside the list throws from List.get.
        RecordedVideos recordedVideos = this.records.get(position);
        holder.nameView.setText(recordedVideos.getName());
        holder.dateView.setText(recordedVideos.getDate());
        // Selecting the name view is what lets a marquee-ellipsized TextView scroll, if the layout
        // sets marquee.
        holder.nameView.setSelected(true);
        holder.imageView.setImageBitmap(recordedVideos.getImg());
        // New listeners are made on every bind because holders are recycled; each one keeps the
        // position and item of the current bind.
        holder.layout.setOnFocusChangeListener(new RecordFocusListener(holder, this, recordedVideos, position));
        holder.layout.setOnClickListener(new RecordClickListener(this, position));
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Device type 0 means phone and gets the phone row; any other value gets the TV row, the
        // same split SettingsFragment uses.
        if (AppUtils.getDeviceType(this.context) == 0) {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent is
            // passed only so layout params resolve.
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_recordes_phone, viewGroup, false);
            return new RecordViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_records_tv, viewGroup, false);
        return new RecordViewHolder(itemView);
    }

    /**
     * Looks up the row's views once per holder so binds do not repeat findViewById.
     */
    public final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout layout;
        public final TextView nameView;
        public final TextView dateView;
        public final ImageView imageView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // Each layout must contain all four ids with these types, or the later calls fail.
            this.layout = itemView.findViewById(R.id.itemRecords);
            this.nameView = itemView.findViewById(R.id.recordName);
            this.dateView = itemView.findViewById(R.id.dateTV);
            this.imageView = itemView.findViewById(R.id.recordImg);
        }
    }

    /**
     * Implemented by the host screen; SettingsFragment opens the player on click and ignores focus
     * changes.
     */
    public interface RecordsCallback {
        void onVideoClick(RecordedVideos recordedVideos);

        /**
         * The focus flag is a boxed Boolean, so implementations should expect that it may be null.
         */
        void onVideoFocusChange(RecordedVideos recordedVideos, Boolean bool, int position);
    }
}
