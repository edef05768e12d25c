/*
 * Binds the live channel list to rows showing number, name, favourite star and a highlight on
 * currentChannel, with focus following mode and selectedPosition. A row click plays that channel:
 * it updates both this adapter's and the player's current channel, sets the focus state to
 * "player" and starts the stream.
 */
package com.velvenor.app.ui.live.subMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.ui.live.LiveZalPlayer;

import java.util.List;

import app.ui.live.listeners.submenu.ChannelSubMenuFocusListener;

/**
 * The channel list of the live side menu. Rows take focus only in mode "sub_menu_cha"; a click
 * plays the channel full screen.
 */
public class AdapterChannels extends RecyclerView.Adapter<AdapterChannels.ChannelViewHolder> {

    public Context context;
    public List<ChannelModel> channels;
    /**
     * currentChannel is the highlighted row and playingChannel the one on air. Both start as the
     * same channel and are set together by a click.
     */
    public ChannelModel currentChannel;
    public ChannelModel playingChannel;
    public String mode;
    /**
     * The row that requests focus on bind while mode is "sub_menu_cha".
     */
    public int selectedPosition;
    public ChannelClickListener listener;

    public AdapterChannels(Context context, List<ChannelModel> channels, ChannelModel currentChannel, String mode,
                           int selectedPosition, ChannelClickListener listener) {
        this.context = context;
        this.channels = channels;
        this.currentChannel = currentChannel;
        this.playingChannel = currentChannel;
        this.mode = mode;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        ChannelModel channel = channels.get(position);
        // Two spaces separate number and name, as in "12  News".
        holder.tv_channel_name_item.setText(channel.getNum() + "  " + channel.getName());
        // INVISIBLE rather than GONE keeps the star's space, so names line up whether or not a
        // channel is starred. Only a value of 1 counts as favourite.
        holder.img_channel_star_item.setVisibility(channel.getFavorite() == 1 ? View.VISIBLE : View.INVISIBLE);
        // The comparison uses equals, so ChannelModel's definition of equality decides which row
        // is highlighted.
        if (channel.equals(currentChannel)) {
            holder.linear_channel_item.setBackground(context.getDrawable(R.drawable.item_channel_new_style_focused));
        } else {
            holder.linear_channel_item.setBackground(context.getDrawable(R.drawable.item_channel_style_normal));
        }
        if ("sub_menu_cha".equals(mode)) {
            holder.linear_channel_item.setFocusable(true);
            if (position == selectedPosition) {
                holder.linear_channel_item.requestFocus();
            }
        } else {
            holder.linear_channel_item.setFocusable(false);
        }
    }

    /**
     * Implemented by the player; a click on a row is handled through it in the holder.
     */
    public interface ChannelClickListener {
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the focus listener built with this holder a way to reach the adapter.
         */
        public final AdapterChannels adapter = AdapterChannels.this;
        public LinearLayout linear_channel_item;
        public ImageView img_channel_star_item;
        public TextView tv_channel_name_item;

        public ChannelViewHolder(View view) {
            super(view);
            linear_channel_item = view.findViewById(R.id.linear_channel_item);
            img_channel_star_item = view.findViewById(R.id.img_channel_star_item);
            tv_channel_name_item = view.findViewById(R.id.tv_channel_name_item);
            linear_channel_item.setOnFocusChangeListener(new ChannelSubMenuFocusListener(this));
            linear_channel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play();
                }
            });
        }

        public void play() {
            int position = getAdapterPosition();
            // Clicks on a row with no adapter position, such as one being removed, are ignored.
            if (position < 0) {
                return;
            }
            // listener must be the LiveZalPlayer; any other ChannelClickListener fails this cast.
            LiveZalPlayer player = (LiveZalPlayer) listener;
            ChannelModel channel = channels.get(position);
            // No notify is issued here, so the new highlight shows only on the next bind.
            selectedPosition = position;
            currentChannel = channel;
            playingChannel = channel;
            // Adapter and player are updated together, so the highlight, the stored index and the
            // playing channel agree.
            player.channelIndex = position;
            player.currentChannel = channel;
            player.loadChannelIndex(channel);
            // Sets focusState to "player", the state in which PlayerClickListener opens the
            // channel menu on a tap.
            player.focusState.setValue("player");
            // getChannelStreamUrl receives the server address and credentials held on the player.
            player.playUrl(channel.getChannelStreamUrl(player.serverUrl, player.username, player.password));
        }
    }
}
