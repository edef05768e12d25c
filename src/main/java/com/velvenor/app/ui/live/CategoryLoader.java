/*
 * Runs the database read for one category off the main thread. It then moves to the UI thread to
 * replace the player's channel list, move the channel and category highlights, and update the
 * channel count. Start it with start(), not run(), or the query runs on the calling thread.
 */
package com.velvenor.app.ui.live;

import android.view.View;

import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.live.LiveCategoriesModel;

import java.util.List;

/**
 * Reads the channels of a chosen category from the database and shows them in the channel list.
 */
public class CategoryLoader extends Thread {
    public final LiveZalPlayer player;
    public final LiveCategoriesModel category;
    public final int position;

    public CategoryLoader(LiveZalPlayer player, LiveCategoriesModel category, int position) {
        this.player = player;
        this.category = category;
        this.position = position;
    }

    @Override
    public void run() {
        final List<ChannelModel> channels = player.liveViewModel.getChannelsByCategory(category.getCategoryId());
        player.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.channels.clear();
                player.channels.addAll(channels);
                // If the playing channel is not in this category, indexOf gives -1, so the
                // highlight falls back to the first row.
                player.channelsAdapter.selectedPosition = Math.max(player.channels.indexOf(player.currentChannel), 0);
                player.channelsAdapter.notifyDataSetChanged();
                player.channelsNum.setVisibility(player.channels.size() > 0 ? View.VISIBLE : View.GONE);
                player.channelsNum.setText(player.channels.size() + " ");
                player.categoriesAdapter.selectedPosition = position;
                player.categoriesAdapter.notifyDataSetChanged();
            }
        });
    }
}
