package app.ui.live.listeners;

import android.os.CountDownTimer;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.ui.live.LiveZalPlayer;

/**
 * One-shot delay: onTick does nothing and all work happens in onFinish.
 */
public class ChannelSwitchTimer extends CountDownTimer {
    public final ChannelModel $channel;
    public final LiveZalPlayer $player;

    @Override
    public void onFinish() {
        // Recorded first so the channel submenu listener stops rescheduling a timer for this same
        // stream id.
        this.$player.zeroCounter = this.$channel.getStreamId();
        // Posts the id only when auto-play is on and it differs from currentStreamId.d(), which
        // must be non-null.
        if (this.$player.apiSettings.isAutoPlayEnabled() && !this.$player.liveViewModel.currentStreamId.d().equals(String.valueOf(this.$channel.getStreamId()))) {
            this.$player.liveViewModel.currentStreamId.l(String.valueOf(this.$channel.getStreamId()));
        }
        // Show the channel's icon, name and category
        f.c.a.p.e_2 options = new f.c.a.p.e_2().h().m(R.drawable.default_icon).g(f.c.a.l.s.k_2.a_4).n(f.c.a.e_2.HIGH);
        f.c.a.b_2.f(this.$player).n(this.$channel.getStreamIcon()).b(options).B(this.$player.currentChannelIcon);
        this.$player.currentChannelName.setText(this.$channel.getName());
        // selectedCategory must be non-null when the timer fires.
        this.$player.currentChannelCat.setText(this.$player.liveViewModel.selectedCategory.getCategoryName());
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public ChannelSwitchTimer(LiveZalPlayer liveZalPlayer, long millisInFuture, long countDownInterval, ChannelModel channelModel) {
        super(millisInFuture, countDownInterval);
        this.$player = liveZalPlayer;
        this.$channel = channelModel;
    }
}
