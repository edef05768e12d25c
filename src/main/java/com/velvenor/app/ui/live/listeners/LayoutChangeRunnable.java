/*
 * Reads videoFrame's width and height at run time and passes them to the VLC output window, so it
 * must run after layout has measured the frame.
 */
package com.velvenor.app.ui.live.listeners;

import com.velvenor.app.ui.live.LiveZalPlayer;

/**
 * After the video frame changed its bounds, tells VLC the new size of the window it draws into.
 */
public final class LayoutChangeRunnable implements Runnable {
    public final LiveZalPlayer player;

    public LayoutChangeRunnable(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.vlcPlayer.getVLCVout().setWindowSize(player.videoFrame.getWidth(), player.videoFrame.getHeight());
    }
}
