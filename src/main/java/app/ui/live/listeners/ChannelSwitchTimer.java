/*
 * A countdown timer that commits a chosen channel on a LiveZalPlayer once it runs out. Ticks do
 * nothing, so cancelling the timer before the end drops the switch. On finish it records the
 * channel's stream id as the player's auto-play id and posts the id to the view model when
 * auto-play is on and the id is new. It then fills the player's icon, name and category views.
 */
package app.ui.live.listeners;

import android.os.CountDownTimer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.ui.live.LiveZalPlayer;

public class ChannelSwitchTimer extends CountDownTimer {
    public final ChannelModel channel;
    public final LiveZalPlayer player;

    @Override
    public void onFinish() {
        // This is set before the auto-play check, so it is recorded even when auto-play is off.
        this.player.autoPlayStreamId = this.channel.getStreamId();
        // Posts the id only when auto-play is on and it differs from currentStreamId.getValue(), which
        // must be non-null.
        if (this.player.apiSettings.isAutoPlayEnabled() && !this.player.liveViewModel.currentStreamId.getValue().equals(String.valueOf(this.channel.getStreamId()))) {
            this.player.liveViewModel.currentStreamId.setValue(String.valueOf(this.channel.getStreamId()));
        }
        // Show the channel's icon, name and category
        RequestOptions options = new RequestOptions().centerInside().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        // default_icon shows until the icon loads, and DiskCacheStrategy.ALL keeps the loaded
        // image in Glide's disk cache for later switches.
        Glide.with(this.player).load(this.channel.getStreamIcon()).apply(options).into(this.player.currentChannelIcon);
        this.player.currentChannelName.setText(this.channel.getName());
        // The category comes from the view model's selected category, not from the channel, so it
        // reflects whatever category is selected when the timer ends.
        this.player.currentChannelCat.setText(this.player.liveViewModel.selectedCategory.getCategoryName());
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * Both durations go straight to CountDownTimer in milliseconds; the channel submenu uses 500
     * and 100.
     */
    public ChannelSwitchTimer(LiveZalPlayer liveZalPlayer, long millisInFuture, long countDownInterval, ChannelModel channelModel) {
        super(millisInFuture, countDownInterval);
        this.player = liveZalPlayer;
        this.channel = channelModel;
    }
}
