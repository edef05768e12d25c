/*
 * Replaces the player's channel list with each emitted list, refreshes the adapter and count, and
 * hides the loading view. It then picks the channel index: the stored position on the first load,
 * otherwise the playing channel's place in the new list.
 */
package com.velvenor.app.ui.live.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.ui.live.LiveZalPlayer;

import java.util.List;

/**
 * Fills the channel list of the selected category. The first list starts playback at the stored
 * channel position (or the first channel); later lists only find the playing channel in them.
 */
public final class ChannelListObserver implements Observer<List<ChannelModel>> {
    public final LiveZalPlayer player;

    public ChannelListObserver(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    public void onChanged(List<ChannelModel> channels) {
        // A null emission leaves the current list and the loading view as they are.
        if (channels == null) {
            return;
        }
        player.channels.clear();
        player.channels.addAll(channels);
        player.channelsAdapter.notifyDataSetChanged();
        if (player.channels.size() > 0) {
            player.channelsNum.setVisibility(View.VISIBLE);
            player.channelsNum.setText(player.channels.size() + " ");
        } else {
            player.channelsNum.setVisibility(View.GONE);
        }
        player.loading.setVisibility(View.GONE);
        if (player.channels.isEmpty()) {
            return;
        }
        if (player.currentChannel == null) {
            int position = player.apiSettings.getChannelPosition();
            // Position 0 and out-of-range values both select the first channel; a stored 7 with 5
            // channels gives index 0.
            player.channelIndex = position > 0 && position < player.channels.size() ? position : 0;
            player.currentChannel = player.channels.get(player.channelIndex);
            player.channelsAdapter.currentChannel = player.currentChannel;
            player.channelsAdapter.playingChannel = player.currentChannel;
            player.playUrl(player.currentChannel.getChannelStreamUrl(player.serverUrl, player.username, player.password));
        } else {
            // A playing channel that is absent from this list gives -1 from indexOf, which is
            // clamped to 0.
            player.channelIndex = Math.max(player.channels.indexOf(player.currentChannel), 0);
        }
    }
}
