/*
 * Shows one channel's programme listings as rows in a RecyclerView, each row giving a title, start
 * and end clock times, and an archive marker. onBindViewHolder reads the listing at the row's
 * position from the list and formats its timestamps, which are in seconds. It then attaches click
 * and focus listeners that receive the adapter, the position and the archive flag. The row whose
 * position equals focusedPosition asks for focus when it is bound. The list is held by reference,
 * so changes to it show only after the adapter is notified.
 */
package com.velvenor.app.ui.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.guide.EpgListing;

import app.guide.adapter.EpgFocusChangeListener;
import app.core.main.ui.guide.EpgItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterEPG extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount, so it must not be null.
     */
    public ArrayList<EpgListing> listings;
    /**
     * Any value that matches no position means no row requests focus.
     */
    public int focusedPosition;
    public AdapterEPG.EpgActionListener listener;
    public int initialPosition;

    public interface EpgActionListener {

    }


    public AdapterEPG(Context context, ArrayList<EpgListing> listings, int focusedPosition,
                       EpgActionListener listener, int initialPosition) {
        this.context = context;
        this.listings = listings;
        this.focusedPosition = focusedPosition;
        this.listener = listener;
        this.initialPosition = initialPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params come from it.
        View view = LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_tv, parent, false);
        return new EpgListingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EpgListingViewHolder viewHolder = (EpgListingViewHolder) holder;
        EpgListing listing = listings.get(position);

        viewHolder.epg_name.setText(listing.getTitle());
        long seconds;
        Date date;
        seconds = Long.parseLong(listing.getStartTimestamp());
        // Timestamps are seconds, so multiplying by 1000 gives milliseconds: 90 becomes 90000.
        // Text that is not a decimal number throws NumberFormatException.
        date = new Date(seconds * 1000);
        // The pattern gives a 12-hour time with an English AM/PM marker, in the device's default
        // time zone.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a",new Locale("en"));
        String timeText = timeFormat.format(date);
        viewHolder.epg_time_s.setText(timeText);

        seconds = Long.parseLong(listing.getStopTimestamp());
        date = new Date(seconds * 1000);
        timeFormat = new SimpleDateFormat("hh:mm a",new Locale("en"));
        timeText = timeFormat.format(date);
        viewHolder.epg_time_e.setText(timeText);
        // Only the exact value 1 counts as archived. Any other value hides the marker and clears
        // the title's left icon, which recycled rows need.
        boolean isArchive = listing.getHas_archive() == 1;
        if (isArchive) {
            viewHolder.timeShift.setVisibility(View.VISIBLE);
            viewHolder.epg_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_access_time_24, 0, 0, 0);
        } else {
            viewHolder.timeShift.setVisibility(View.GONE);
            viewHolder.epg_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        viewHolder.linear_epg_item.setOnClickListener(new EpgItemClickListener(this,isArchive,listing,position));
        viewHolder.linear_epg_item.setOnFocusChangeListener(new EpgFocusChangeListener(this,position,isArchive,viewHolder));

        // Rows are recycled, so focus moves only when the row at focusedPosition is bound, not
        // when the field later changes.
        if (focusedPosition == position) viewHolder.linear_epg_item.requestFocus();
    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    public class EpgListingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_epg_item)
        public ConstraintLayout linear_epg_item;
        @BindView(R.id.epg_name)
        public TextView epg_name;
        @BindView(R.id.epg_time_s)
        public TextView epg_time_s;
        @BindView(R.id.epg_time_e)
        public TextView epg_time_e;
        @BindView(R.id.is_archive)
        public ImageView timeShift;

        public EpgListingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is one view type.
        return 0;
    }
}
