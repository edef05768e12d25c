package app.ui.live.listeners.submenu;

import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.ui.live.LiveZalPlayer;
import com.velvenor.app.ui.live.subMenu.AdapterChannels;

import app.ui.live.listeners.ChannelSwitchTimer;

import f.e.a.b.a1.k_2;
import f.e.a.b.c1.g_2;
import f.e.a.b.e1.f_2;
import f.e.a.b.h1.h0;
import f.e.a.b.l1.p;
import f.e.a.b.l1.r;
import f.e.a.b.l1.u;
import f.e.a.b.m1.c0;
import f.e.a.b.m1.e_2;
import f.e.a.b.s;
import f.e.a.b.v0;
import f.e.a.b.x;
import f.e.a.b.z;

public final class ChannelSubMenuFocusListener implements View.OnFocusChangeListener {
    public final AdapterChannels.ChannelViewHolder $holder;

    public ChannelSubMenuFocusListener(AdapterChannels.ChannelViewHolder channelViewHolder) {
        this.$holder = channelViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AdapterChannels.ChannelViewHolder channelViewHolder = this.$holder;
        Log.i("MediaApp", "begin");
        if (hasFocus) {
            channelViewHolder.e();
            channelViewHolder.adapter.selectedPosition = channelViewHolder.e();
            channelViewHolder.linear_channel_item.setBackground(channelViewHolder.adapter.context.getDrawable(R.drawable.item_channel_style_focused));
            channelViewHolder.img_channel_star_item.setImageDrawable(channelViewHolder.adapter.context.getDrawable(R.drawable.favorite_light));
            // Negative e() skips both preview and auto-play; the background and star icon above
            // still change.
            if (channelViewHolder.e() > -1) {
                AdapterChannels adapterChannels = channelViewHolder.adapter;
                ChannelModel channel = adapterChannels.channels.get(channelViewHolder.e());
                LiveZalPlayer player = (LiveZalPlayer) adapterChannels.listener;
                // Preview the focused channel in the small player view
                if (!Build.MANUFACTURER.equals("Amazon")) {
                    String channelStreamUrl = channel.getChannelStreamUrl(player.serverUrl, player.userName, player.userPassword);
                    // Rebuilt only for a new URL while the full player is not the current view, so
                    // refocusing the same channel keeps the running preview; currentView.d() must
                    // be non-null.
                    if (!channelStreamUrl.equals(player.smallPlayerUrl) && !player.currentView.d().equals("player")) {
                        // Stored before building, so repeat focus events for this URL skip the
                        // rebuild.
                        player.smallPlayerUrl = channelStreamUrl;
                        Log.e("playExoSmall", "11");
                        // Called before secondaryExoPlayer is overwritten below.
                        player.releaseSecondaryExoPlayer();
                        player.playerViewSmall.setVisibility(View.VISIBLE);
                        r dataSourceFactory = new r(player, c0.u(player, "ApplicationName"));
                        f_2 extractorsFactory = new f_2();
                        g_2 drmSessionManager = g_2.a;
                        u loadErrorHandlingPolicy = new u();
                        Uri uri = Uri.parse(channelStreamUrl);
                        h0 mediaSource = new h0(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, null, 1048576, null);
                        z renderersFactory = new z(player);
                        renderersFactory.b = 2;
                        f.e.a.b.j1.c_2 trackSelector = new f.e.a.b.j1.c_2(player, new f.e.a.b.j1.a.d_2());
                        x loadControl = new x();
                        p bandwidthMeter = p.j(player);
                        Looper looper = Looper.myLooper();
                        // Looper.myLooper() is null on a thread without a looper, so the main
                        // looper is used instead.
                        Looper playerLooper = looper == null ? Looper.getMainLooper() : looper;
                        e_2 clock = e_2.a;
                        f.e.a.b.z0.a analyticsCollector = new f.e.a.b.z0.a(clock);
                        f.e.a.b.k1.f_2.g(true);
                        player.secondaryExoPlayer = new v0(player, renderersFactory, trackSelector, loadControl, drmSessionManager, bandwidthMeter, analyticsCollector, clock, playerLooper);
                        // Keeps the last frame on screen while the player is reset or replaced.
                        player.playerViewSmall.setKeepContentOnPlayerReset(true);
                        player.playerViewSmall.setPlayer(player.secondaryExoPlayer);
                        player.secondaryExoPlayer.I(mediaSource);
                        player.screenFitTV.setText("Normal");
                        // Mute the preview
                        v0 mutedPlayer = player.secondaryExoPlayer;
                        mutedPlayer.U();
                        float volume = c0.g(0.0F, 0.0F, 1.0F);
                        // Listeners in g are notified only when the stored value actually changes.
                        if (mutedPlayer.y != volume) {
                            mutedPlayer.y = volume;
                            mutedPlayer.L();
                            for (k_2 audioListener : mutedPlayer.g) {
                                audioListener.o(volume);
                            }
                        }
                        player.secondaryExoPlayer.b(true);
                        // The preview shows no playback controls.
                        player.playerViewSmall.setUseController(false);
                        v0 listenedPlayer = player.secondaryExoPlayer;
                        listenedPlayer.U();
                        listenedPlayer.c.h.addIfAbsent(new s.a(player));
                        player.secondaryExoPlayer.f_4.add(player);
                        player.playerViewSmall.setResizeMode(3);
                    }
                }
                // getStreamId() is unboxed, so it must be non-null; a channel already committed by
                // ChannelSwitchTimer through zeroCounter schedules nothing.
                if (player.apiSettings.isAutoPlayEnabled() && channel.getStreamId().intValue() != player.zeroCounter) {
                    // Cancelling the pending timer means only a channel kept in focus for 500 ms
                    // gets committed.
                    CountDownTimer switchTimer = player.channelSwitchTimer;
                    if (switchTimer != null) {
                        switchTimer.cancel();
                    }
                    player.channelSwitchTimer = new ChannelSwitchTimer(player, 500L, 100L, channel).start();
                }
            }
            Log.i("MediaApp", "true");
            return;
        }
        Log.i("MediaApp", "false");
        channelViewHolder.img_channel_star_item.setImageDrawable(channelViewHolder.adapter.context.getDrawable(R.drawable.favorite));
        // On blur the channel equal to playingChannel keeps a highlighted background; all others
        // return to normal.
        if (channelViewHolder.e() > -1 && channelViewHolder.adapter.playingChannel != null && channelViewHolder.adapter.channels.get(channelViewHolder.e()).equals(channelViewHolder.adapter.playingChannel)) {
            channelViewHolder.linear_channel_item.setBackground(channelViewHolder.adapter.context.getDrawable(R.drawable.item_channel_new_style_focused));
            return;
        }
        channelViewHolder.linear_channel_item.setBackground(channelViewHolder.adapter.context.getDrawable(R.drawable.item_channel_style_normal));
    }
}
