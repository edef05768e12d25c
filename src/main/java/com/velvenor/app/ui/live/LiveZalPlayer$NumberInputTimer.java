package com.velvenor.app.ui.live;

import android.os.CountDownTimer;
import android.view.View;

import com.velvenor.app.data.model.live.ChannelModel;

/**
 * Three seconds after the last digit, plays the channel whose number was typed.
 */
public class LiveZalPlayer$NumberInputTimer extends CountDownTimer {
    public final LiveZalPlayer player;

    public LiveZalPlayer$NumberInputTimer(LiveZalPlayer player, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.player = player;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        String number = player.numberInput;
        player.numberInput = "";
        player.channelNumView.setVisibility(View.GONE);
        if (number.isEmpty()) {
            return;
        }
        for (int i = 0; i < player.channels.size(); i++) {
            ChannelModel channel = player.channels.get(i);
            if (channel.getNum() != null && String.valueOf(channel.getNum()).equals(number)) {
                player.channelIndex = i;
                player.currentChannel = channel;
                player.playUrl(channel.getChannelStreamUrl(player.serverUrl, player.username, player.password));
                player.loadChannelIndex(channel);
                return;
            }
        }
    }
}
