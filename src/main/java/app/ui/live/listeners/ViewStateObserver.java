/*
 * Drives the live player's menus and info panels from a string naming the view that has focus.
 * Each new value is matched against fixed names and, for some transitions, against the previous
 * value. A match moves motionSubMenu or motionChannelInfo to the matching layout state. The blocks
 * are independent ifs, so one value can fire several of them in order; for example, player after
 * newBar runs both the player block and the newBar-to-player block.
 */
package app.ui.live.listeners;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.ui.live.LiveZalPlayer;

/**
 * Reacts to view-state strings; each one is compared with the previous state in
 * player.lastFocusState, which is updated last.
 */
public final class ViewStateObserver implements Observer<String> {
    public final LiveZalPlayer player;

    public ViewStateObserver(LiveZalPlayer liveZalPlayer) {
        this.player = liveZalPlayer;
    }

    @Override
    public final void onChanged(String state) {
        // A null value would throw at state.equals below, after the first comparison returns false.
        String oldViewState = this.player.lastFocusState;
        Log.e("onCurrentViewChange", "oldViewState: " + oldViewState + " currentView: " + state);
        // Repeated values do nothing; lastFocusState stays unchanged until the end so every check
        // below sees the old state.
        if (!this.player.lastFocusState.equals(state)) {
            // Leaving the full player for the channel submenu opens the categories panel rather
            // than the channels panel and hides the info and controls. It also starts the animator
            // when the draggable view is fully transparent.
            if (this.player.lastFocusState.equals("player") && state.equals("sub_menu_cha")) {
                this.player.motionSubMenu.setVisibility(View.VISIBLE);
                this.player.motionSubMenu.transitionToState(R.id.submenuCategories);
                this.player.motionChannelInfo.transitionToState(R.id.hiddenInfoAndControls);
                if (this.player.animatorSet != null && this.player.draggableView.getAlpha() == 0.0f) {
                    this.player.animatorSet.start();
                }
            }
            // Returning to the player hides the submenu and shows the current channel's info when
            // one exists. It then releases the secondary player that the channel submenu uses for
            // previews.
            if (state.equals("player")) {
                this.player.motionSubMenu.transitionToState(R.id.hiddenSubmenu);
                ChannelModel currentChannel = this.player.currentChannel;
                if (currentChannel != null) {
                    this.player.showChannelInfo(currentChannel);
                }
                this.player.releaseSecondaryExoPlayer();
            }
            if (state.equals("options_mune")) {
                this.player.motionSubMenu.transitionToState(R.id.submenuMenu);
            }
            if (state.equals("sub_menu_cat")) {
                this.player.motionSubMenu.transitionToState(R.id.submenuCategories);
            }
            // This is the complement of the player-to-sub_menu_cha block, so the channels panel
            // opens directly only when coming from a view other than the player.
            if (!this.player.lastFocusState.equals("player") && state.equals("sub_menu_cha")) {
                this.player.motionSubMenu.transitionToState(R.id.submenuChannels);
            }
            if (state.equals("epg_List")) {
                this.player.motionSubMenu.transitionToState(R.id.submenuEPG);
            }
            // Moving between player and newBar toggles motionChannelInfo between the live controls
            // and the channel info. Both directions make controlsLayout visible.
            if (this.player.lastFocusState.equals("player") && state.equals("newBar")) {
                this.player.controlsLayout.setVisibility(View.VISIBLE);
                this.player.motionChannelInfo.transitionToState(R.id.liveControls);
            }
            if (this.player.lastFocusState.equals("newBar") && state.equals("player")) {
                this.player.controlsLayout.setVisibility(View.VISIBLE);
                this.player.motionChannelInfo.transitionToState(R.id.channelInfo);
            }
            this.player.lastFocusState = state;
        }
    }
}
