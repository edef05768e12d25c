/*
 * Fires once when the digit-entry countdown ends. It takes and clears the typed number, hides the
 * number view, and scans all channels on a worker thread for a matching channel number. A match is
 * played and the channel list is reloaded on the UI thread; no match does nothing.
 */
package com.velvenor.app.ui.live;

import android.os.CountDownTimer;
import android.view.View;

import com.velvenor.app.data.model.live.ChannelModel;

/**
 * Three seconds after the last digit, plays the channel whose number was typed (any category).
 */
public class NumberInputTimer extends CountDownTimer {
    public final LiveZalPlayer player;

    public NumberInputTimer(LiveZalPlayer player, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.player = player;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        final String number = player.numberInput;
        // The number is cleared before the search starts, so digits typed in the meantime begin a
        // new number.
        player.numberInput = "";
        player.channelNumView.setVisibility(View.GONE);
        if (number.isEmpty()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                for (final ChannelModel channel : player.liveViewModel.database.getAllChannels()) {
                    // Matching compares text exactly, so "07" never matches channel 7, and
                    // channels without a number are skipped.
                    if (channel.getNum() != null && String.valueOf(channel.getNum()).equals(number)) {
                        player.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                player.currentChannel = channel;
                                player.playUrl(channel.getChannelStreamUrl(player.serverUrl, player.username, player.password));
                                player.loadChannelIndex(channel);
                                // Zapping goes on in the channel's own category.
                                player.loadChannelsInCategory();
                            }
                        });
                        // Only the first channel with that number is played.
                        return;
                    }
                }
            }
        }.start();
    }
}
