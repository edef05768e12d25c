/*
 * Re-enables key handling by setting keyAllowed when the countdown ends. Ticks are ignored, so
 * only the total delay matters.
 */
package com.velvenor.app.ui.live.listeners;

import android.os.CountDownTimer;

import com.velvenor.app.ui.live.LiveZalPlayer;

/**
 * Lets the next arrow key through once the repeat delay has passed.
 */
public final class DpadRepeatTimer extends CountDownTimer {
    public final LiveZalPlayer player;

    public DpadRepeatTimer(LiveZalPlayer player, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.player = player;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        player.keyAllowed = Boolean.TRUE;
    }
}
