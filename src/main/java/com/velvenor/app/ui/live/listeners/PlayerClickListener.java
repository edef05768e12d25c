/*
 * Decides what a tap does from focusState: in "player" it shows the channel menu, and in any other
 * state it calls loadChannelsInCategory.
 */
package com.velvenor.app.ui.live.listeners;

import android.view.View;

import com.velvenor.app.ui.live.LiveZalPlayer;

/**
 * A tap on the player opens the channel menu; a tap while a menu is open closes it.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final LiveZalPlayer player;

    public PlayerClickListener(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.focusState.getValue().equals("player")) {
            player.showChannelsMenu();
        } else {
            player.loadChannelsInCategory();
        }
    }
}
