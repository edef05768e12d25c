package com.velvenor.app.ui.live.listeners;

import com.velvenor.app.ui.live.LiveZalPlayer;
import com.velvenor.app.utils.RequestThrottler;

/**
 * Each second of the player's ticker moves the now-playing progress bar on.
 */
public final class OnDialogShowListener implements RequestThrottler.Listener {
    public final LiveZalPlayer player;

    public OnDialogShowListener(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    public void onTick() {
        player.updateEpgProgress();
    }
}
