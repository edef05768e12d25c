/*
 * Keeps a reference to one channel row's LinearLayout; as an inner class, each holder needs an
 * enclosing adapter instance.
 */
package com.velvenor.app.ui.newLive;

/**
 * Channel list of the unused "newLive" screen; only its holder type and the view that its binding
 * fills are named.
 */
public class AdapterChannelsNewView {
    public class ChannelViewHolder {
        public android.widget.LinearLayout linear_channel_item;
    }
}
