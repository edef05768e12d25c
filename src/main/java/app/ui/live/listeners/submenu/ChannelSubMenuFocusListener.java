/*
 * A focus handler for a channel row in the submenu. On focus it marks and styles the row, then,
 * for a valid position, may start a muted preview of the channel in the player's small view. With
 * auto-play on, it also schedules a ChannelSwitchTimer that commits the channel after 500 ms
 * unless another focus cancels it first. The preview player lives in player.secondaryExoPlayer and
 * is released before each rebuild. On blur it restores the star icon and gives a distinct
 * background to the row equal to the adapter's playingChannel.
 */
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

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

public final class ChannelSubMenuFocusListener implements View.OnFocusChangeListener {
    public final AdapterChannels.ChannelViewHolder holder;

    public ChannelSubMenuFocusListener(AdapterChannels.ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Log.i("MediaApp", "begin");
        if (hasFocus) {
            // The position is recorded even when it is -1.
            holder.adapter.selectedPosition = holder.getAdapterPosition();
            holder.linear_channel_item.setBackground(holder.adapter.context.getDrawable(R.drawable.item_channel_style_focused));
            holder.img_channel_star_item.setImageDrawable(holder.adapter.context.getDrawable(R.drawable.favorite_light));
            // A negative position skips both preview and auto-play; the background and star icon above
            // still change.
            if (holder.getAdapterPosition() > -1) {
                AdapterChannels adapterChannels = holder.adapter;
                ChannelModel channel = adapterChannels.channels.get(holder.getAdapterPosition());
                LiveZalPlayer player = (LiveZalPlayer) adapterChannels.listener;
                // Preview the focused channel in the small player view
                if (!Build.MANUFACTURER.equals("Amazon")) {
                    String channelStreamUrl = channel.getChannelStreamUrl(player.serverUrl, player.username, player.password);
                    // Rebuilt only for a new URL while the full player is not the current view, so
                    // refocusing the same channel keeps the running preview; focusState.getValue() must
                    // be non-null.
                    if (!channelStreamUrl.equals(player.previewStreamUrl) && !player.focusState.getValue().equals("player")) {
                        // The URL is stored before the build, so a later focus on the same channel
                        // finds it equal and keeps this preview.
                        player.previewStreamUrl = channelStreamUrl;
                        Log.e("playExoSmall", "11");
                        // The old preview player is released before a new one replaces it in
                        // player.secondaryExoPlayer.
                        player.releaseSecondaryExoPlayer();
                        player.playerViewSmall.setVisibility(View.VISIBLE);
                        // The media source reads the URL progressively with the default
                        // extractors, no DRM support and the default load-error retry policy.
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(player, Util.getUserAgent(player, "ApplicationName"));
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                        Uri uri = Uri.parse(channelStreamUrl);
                        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));
                        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(player);
                        // Extension renderers are preferred over platform decoders when both can
                        // handle a format.
                        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                        DefaultTrackSelector trackSelector = new DefaultTrackSelector(player, new AdaptiveTrackSelection.Factory());
                        DefaultLoadControl loadControl = new DefaultLoadControl();
                        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(player);
                        // The player binds to the calling thread's looper, or to the main looper
                        // when this thread has none. Focus callbacks run on the main thread.
                        Looper looper = Looper.myLooper();
                        Looper playerLooper = looper == null ? Looper.getMainLooper() : looper;
                        Clock clock = Clock.DEFAULT;
                        AnalyticsCollector analyticsCollector = new AnalyticsCollector(clock);
                        player.secondaryExoPlayer = new SimpleExoPlayer.Builder(player, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).setAnalyticsCollector(analyticsCollector).setClock(clock).setLooper(playerLooper).build();
                        // The last frame stays visible while the player is reset.
                        player.playerViewSmall.setKeepContentOnPlayerReset(true);
                        player.playerViewSmall.setPlayer(player.secondaryExoPlayer);
                        // Playback starts as soon as the source is ready, because playWhenReady is
                        // set right after this call.
                        player.secondaryExoPlayer.prepare(mediaSource);
                        player.screenFitTV.setText("Normal");
                        // Mute the preview
                        player.secondaryExoPlayer.setVolume(0.0F);
                        player.secondaryExoPlayer.setPlayWhenReady(true);
                        player.playerViewSmall.setUseController(false);
                        // The activity receives both player events and video size events from the
                        // preview player.
                        player.secondaryExoPlayer.addListener(player);
                        player.secondaryExoPlayer.addVideoListener(player);
                        // FILL stretches the video to the view's bounds and ignores its aspect
                        // ratio.
                        player.playerViewSmall.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    }
                }
                // getStreamId() is unboxed, so it must be non-null; a channel already committed by
                // ChannelSwitchTimer through autoPlayStreamId schedules nothing.
                if (player.apiSettings.isAutoPlayEnabled() && channel.getStreamId().intValue() != player.autoPlayStreamId) {
                    // Cancelling the previous switch timer means that moving quickly through
                    // channels commits only the channel that keeps focus for the full 500 ms.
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
        holder.img_channel_star_item.setImageDrawable(holder.adapter.context.getDrawable(R.drawable.favorite));
        // The row whose channel equals playingChannel, compared with ChannelModel.equals, gets a
        // distinct background after blur. Any other row, or a row at a negative position, falls
        // through to the normal background.
        if (holder.getAdapterPosition() > -1 && holder.adapter.playingChannel != null && holder.adapter.channels.get(holder.getAdapterPosition()).equals(holder.adapter.playingChannel)) {
            holder.linear_channel_item.setBackground(holder.adapter.context.getDrawable(R.drawable.item_channel_new_style_focused));
            return;
        }
        holder.linear_channel_item.setBackground(holder.adapter.context.getDrawable(R.drawable.item_channel_style_normal));
    }
}
