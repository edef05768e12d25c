/*
 * Adapts the throttler's tick callback to the player, calling updateEpgProgress on every tick and
 * keeping no state of its own.
 */
package com.velvenor.app.ui.live.listeners;

import com.velvenor.app.ui.live.LiveZalPlayer;
import com.velvenor.app.utils.RequestThrottler;

/**
 * Each second of the player's ticker moves the now-playing progress bar on.
 */
public final class EpgProgressListener implements RequestThrottler.Listener {
    public final LiveZalPlayer player;

    public EpgProgressListener(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    public void onTick() {
        player.updateEpgProgress();
    }
}
