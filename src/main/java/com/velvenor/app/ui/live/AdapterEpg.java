/*
 * Lists programme guide entries. Each row shows the title, a start time as "hh:mm" and a stop time
 * as "hh:mm a", both taken from timestamps in seconds that are stored as strings. The play icon
 * shows only when the listing has an archive. Every bind attaches an EpgItemClickListener that
 * carries the archive flag and the listing, and gives the row at selectedPosition the accent text
 * colour. When mode is "epg_List", rows become focusable and the selected row takes focus during
 * binding; EpgFocusListener handles focus changes.
 */
package com.velvenor.app.ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.guide.EpgListing;

import app.ui.live.listeners.EpgFocusListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AdapterEpg extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<EpgListing> listings;

    public EpgClickListener listener;

    /**
     * Nothing in this class changes it, so callers set it and then rebind rows.
     */
    public int selectedPosition = 0;

    public String mode = "";

    public RecyclerView recyclerView;

    public AdapterEpg(Context context, ArrayList<EpgListing> listings, EpgClickListener listener) {
        this.context = context;
        this.listings = listings;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_epg_live_channel2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        EpgViewHolder holder = (EpgViewHolder) h;
        EpgListing listing = listings.get(position);
        holder.egpTitle.setText(listing.getTitle());
        // "hh" is a 12-hour clock with a leading zero. For example, a timestamp of 3600 shows
        // "01:00" as a start and "01:00 AM" as a stop in UTC; the device time zone applies.
        SimpleDateFormat startFormat = new SimpleDateFormat("hh:mm", new Locale("en"));
        SimpleDateFormat stopFormat = new SimpleDateFormat("hh:mm a", new Locale("en"));
        // Timestamps are in seconds
        String start = startFormat.format(Long.parseLong(listing.getStartTimestamp()) * 1000);
        String stop = stopFormat.format(Long.parseLong(listing.getStopTimestamp()) * 1000);
        holder.epgStart.setText(start);
        holder.epgEnd.setText(stop);
        // Only exactly 1 counts as archived; any other value hides the icon and passes false to
        // the click listener.
        boolean hasArchive = listing.getHas_archive() == 1;
        if (hasArchive)
            holder.playEpg.setVisibility(View.VISIBLE);
        else
            holder.playEpg.setVisibility(View.GONE);
        // A new listener is set on every bind, so a recycled row never keeps the previous listing.
        holder.epgItemContent.setOnClickListener(new EpgItemClickListener(this, hasArchive, listing));
        if (position == selectedPosition) {
            holder.egpTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent2));
            holder.epgStart.setTextColor(ContextCompat.getColor(context, R.color.colorAccent2));
            holder.epgEnd.setTextColor(ContextCompat.getColor(context, R.color.colorAccent2));
        } else {
            holder.egpTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            holder.epgStart.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            holder.epgEnd.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        }
        // Any other mode, including the empty default, leaves rows unfocusable.
        if (mode.equals("epg_List")) {
            holder.epgItemContent.setFocusable(true);
            if (position == selectedPosition)
                holder.epgItemContent.requestFocus();
        } else {
            holder.epgItemContent.setFocusable(false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for other code; unlike the focus handling in binding, nothing here changes the list
        // itself.
        this.recyclerView = recyclerView;

    }

    public class EpgViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets code that holds only the view holder reach the adapter's state.
         */
        public final AdapterEpg adapter = AdapterEpg.this;

        @BindView(R.id.epgItemContent)
        public LinearLayout epgItemContent;

        @BindView(R.id.egpTitle)
        public TextView egpTitle;

        @BindView(R.id.epgStart)
        public TextView epgStart;

        @BindView(R.id.epgEnd)
        public TextView epgEnd;

        @BindView(R.id.playEpg)
        public ImageView playEpg;

        public EpgViewHolder(View view) {
            super(view);
            // Binding has to come first, because epgItemContent is null until then.
            ButterKnife.bind(this, view);
            epgItemContent.setOnFocusChangeListener(new EpgFocusListener(this));
        }

    }

    /**
     * Declares no methods, and nothing in this class calls the stored listener.
     */
    public interface EpgClickListener {
    }
}
