/*
 * Lists guide days. Each row shows the abbreviated day name and the day of month, both taken from
 * the day's start time. The row at selectedPosition gets the selected style, and every row except
 * the last shows a timeline connector. A click on a row runs ChannelViewHolder.play(), which
 * passes the day and its position to the listener, records them as the selection and rebinds all
 * rows. mode decides focus: only "EPGDAYS" makes rows focusable and moves focus to the selected
 * row during binding, and DayFocusListener reacts to focus changes.
 */
package com.velvenor.app.ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.GuideDayModel;
import app.utils.AppUtils;

import app.ui.live.listeners.DayFocusListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterDays extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<GuideDayModel> days;

    public final DayClickListener listener;

    /**
     * Starts at 0, so the first day is styled as selected before any click.
     */
    public int selectedPosition = 0;

    /**
     * Any value other than "EPGDAYS", including this empty default, makes rows unfocusable.
     */
    public String mode = "";

    /**
     * The fixed English locale keeps day names like "Fri" the same whatever the device language,
     * but formatting still uses the device time zone.
     */
    public SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEE", new Locale("en"));
    public SimpleDateFormat dayNumberFormat = new SimpleDateFormat("d", new Locale("en"));
    public RecyclerView recyclerView;

    /**
     * Stays null until the first click in play().
     */
    public GuideDayModel selectedDay;

    public AdapterDays(Context context, ArrayList<GuideDayModel> days, DayClickListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three branches inflate the same layout, so the device type does not change the row
        // at present.
        switch (AppUtils.getDeviceType(context)) {
            case 0:
                return new ChannelViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_epg_live_channel_day_tv, parent, false));
            case 1:
            case 2:
                return new ChannelViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_epg_live_channel_day_tv, parent, false));
            default:
                return new ChannelViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_epg_live_channel_day_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) h;
        GuideDayModel day = days.get(position);
        // Later steps overwrite this background: the selectedPosition check below always sets one,
        // and focus can replace it again.
        holder.linear_channel_item.setBackground(context.getDrawable(R.drawable.item_channel_style_normal));
        // Start time is stored in seconds
        holder.tv_channel_day.setText(dayNameFormat.format(new Date(day.getStartTime() * 1000)));
        // Example: a start time of 86400 becomes 86,400,000 ms, which is Friday 2 January 1970 in
        // UTC and shows "Fri" and "2"; in a zone behind UTC the same value shows "Thu" and "1".
        holder.tv_channel_day2.setText(dayNumberFormat.format(new Date(day.getStartTime() * 1000)));
        if (selectedDay != null) {
            if (day.equals(selectedDay))
                holder.linear_channel_item.setBackground(context.getDrawable(R.drawable.item_channel_new_style_focused_rounded));
        }
        // This check decides the background on every bind, whatever the selectedDay match above
        // set.
        if (position == selectedPosition)
            holder.linear_channel_item.setBackground(context.getDrawable(R.drawable.item_channel_new_style_focused_rounded));
        else
            holder.linear_channel_item.setBackground(context.getDrawable(R.drawable.item_small_dialog_normal));
        // hasFocus() is also true when a child of the row holds focus, and the dark variant then
        // wins over both earlier choices.
        if (holder.linear_channel_item.hasFocus())
            holder.linear_channel_item.setBackground(context.getDrawable(R.drawable.item_channel_new_style_focused_rounded_dark));

        if (mode.equals("EPGDAYS")) {
            holder.linear_channel_item.setFocusable(true);
            // Because play() rebinds every row, focus returns to the selected row right after a
            // click.
            if (position == selectedPosition)
                holder.linear_channel_item.requestFocus();
        } else {
            holder.linear_channel_item.setFocusable(false);
        }
        // The last day has no timeline connector after it
        if (position == days.size() - 1)
            holder.timeLineIcon.setVisibility(View.GONE);
        else
            holder.timeLineIcon.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The list itself cannot take focus, so key navigation lands on the rows.
        recyclerView.setFocusable(false);
    }

    /**
     * Declares no methods. play() casts the listener to LiveZalPlayer, so any other implementation
     * throws ClassCastException on the first click.
     */
    public interface DayClickListener {
    }


    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets code that holds only the view holder reach the adapter's state.
         */
        public final AdapterDays adapter = AdapterDays.this;

        @BindView(R.id.linear_channel_item)
        public LinearLayout linear_channel_item;

        @BindView(R.id.tv_channel_day)
        public TextView tv_channel_day;

        @BindView(R.id.tv_channel_day2)
        public TextView tv_channel_day2;

        @BindView(R.id.timeLineIcon)
        public LinearLayout timeLineIcon;

        public ChannelViewHolder(View view) {
            super(view);
            // Must run before the next line, because linear_channel_item is null until ButterKnife
            // binds it.
            ButterKnife.bind(this, view);
            linear_channel_item.setOnFocusChangeListener(new DayFocusListener(this));
        }

        /**
         * The listener is told first, then the selection fields are updated, and only then are the
         * rows rebound, so restyling sees the new values.
         */
        @OnClick(R.id.linear_channel_item)
        public void play() {
            ((LiveZalPlayer) listener).setEpgDay(days.get(getAdapterPosition()), getAdapterPosition());
            selectedDay = days.get(getAdapterPosition());
            selectedPosition = getAdapterPosition();
            // Every row is rebound so the new selectedDay and selectedPosition are restyled.
            notifyDataSetChanged();
        }
    }

}
