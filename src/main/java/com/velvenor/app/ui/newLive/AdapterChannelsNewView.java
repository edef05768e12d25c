package com.velvenor.app.ui.newLive;

/**
 * Channel list of the unused "newLive" screen; only its holder type is named (by its binding).
 */
public class AdapterChannelsNewView {
    public class ChannelViewHolder {
    }
}
