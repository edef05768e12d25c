/*
 * Binds a LiveZalPlayer screen to its inflated layout. The constructor finds each required view by
 * resource id under the source view, casts it to the widget class the field expects, and stores it
 * on the target. It then attaches debounced click listeners that pass taps on menu, search,
 * settings, audio, subtitle, aspect-ratio, replay, new-bar and direction controls to handler
 * methods on the same target. All of the work happens in the constructor, so the target's fields
 * and listeners are ready only after it returns, and source must contain every id named here.
 */
package com.velvenor.app.ui.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mytvnew.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements butterknife's Unbinder so a caller can keep this object and call unbind later. It has
 * no fields, so it keeps no reference to the target or the views after construction.
 */
public class LiveZalPlayer_ViewBinding implements Unbinder {
  /**
   * The target is final because every anonymous listener below captures it. findRequiredView
   * throws IllegalStateException quoting the description text if an id is missing, and castView
   * throws if the view is not the expected class. Bindings run top to bottom, so a failure leaves
   * earlier fields set and later fields and all click listeners unset.
   */
  public LiveZalPlayer_ViewBinding(final LiveZalPlayer target, View source) {
    // The full-size surface here and video_view_small two lines below must both be ExoPlayer
    // PlayerView instances in the layout; any other class makes castView throw before any later
    // field is bound.
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.video_view, "field 'playerView'"), R.id.video_view, "field 'playerView'", PlayerView.class);
    target.playerCard = Utils.castView(Utils.findRequiredView(source, R.id.playerCard, "field 'playerCard'"), R.id.playerCard, "field 'playerCard'", CardView.class);
    target.playerViewSmall = Utils.castView(Utils.findRequiredView(source, R.id.video_view_small, "field 'playerViewSmall'"), R.id.video_view_small, "field 'playerViewSmall'", PlayerView.class);
    // Field names do not always match ids: progressBar comes from zalPlayerProgressBar,
    // rv_channels from rv_channelsSubMenu and rv_categoryS from rv_categorySubMenu. Renaming a
    // layout id means changing both the R reference and the quoted text, which only appears in
    // error messages.
    target.zalPlayerLoadingView = Utils.castView(Utils.findRequiredView(source, R.id.zalPlayerLoadingView, "field 'zalPlayerLoadingView'"), R.id.zalPlayerLoadingView, "field 'zalPlayerLoadingView'", FrameLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.zalPlayerProgressBar, "field 'progressBar'"), R.id.zalPlayerProgressBar, "field 'progressBar'", ProgressBar.class);
    target.motionSubMenu = Utils.castView(Utils.findRequiredView(source, R.id.motionSubMenu, "field 'motionSubMenu'"), R.id.motionSubMenu, "field 'motionSubMenu'", MotionLayout.class);
    target.controlsLayout = Utils.castView(Utils.findRequiredView(source, R.id.controlsLayout, "field 'controlsLayout'"), R.id.controlsLayout, "field 'controlsLayout'", LinearLayout.class);
    target.rv_channels = Utils.castView(Utils.findRequiredView(source, R.id.rv_channelsSubMenu, "field 'rv_channels'"), R.id.rv_channelsSubMenu, "field 'rv_channels'", RecyclerView.class);
    target.catName = Utils.castView(Utils.findRequiredView(source, R.id.catName, "field 'catName'"), R.id.catName, "field 'catName'", TextView.class);
    target.channelsNum = Utils.castView(Utils.findRequiredView(source, R.id.channelsNum, "field 'channelsNum'"), R.id.channelsNum, "field 'channelsNum'", TextView.class);
    target.rv_categoryS = Utils.castView(Utils.findRequiredView(source, R.id.rv_categorySubMenu, "field 'rv_categoryS'"), R.id.rv_categorySubMenu, "field 'rv_categoryS'", RecyclerView.class);
    target.motionChannelInfo = Utils.castView(Utils.findRequiredView(source, R.id.motionChannelInfo, "field 'motionChannelInfo'"), R.id.motionChannelInfo, "field 'motionChannelInfo'", MotionLayout.class);
    target.channel_info_logo = Utils.castView(Utils.findRequiredView(source, R.id.channel_info_logo, "field 'channel_info_logo'"), R.id.channel_info_logo, "field 'channel_info_logo'", ImageView.class);
    target.tv_channel_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_name, "field 'tv_channel_name'"), R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.guideIcon = Utils.castView(Utils.findRequiredView(source, R.id.guideIcon, "field 'guideIcon'"), R.id.guideIcon, "field 'guideIcon'", ImageView.class);
    target.tv_channel_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_num, "field 'tv_channel_num'"), R.id.tv_channel_num, "field 'tv_channel_num'", TextView.class);
    target.tv_group_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'"), R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    // The fields from epglayout through next_epg_to are plain lookups with no listeners. Each is
    // cast to the exact class listed, so a layout change from TextView to another widget class
    // breaks binding here.
    target.epglayout = Utils.castView(Utils.findRequiredView(source, R.id.epglayout, "field 'epglayout'"), R.id.epglayout, "field 'epglayout'", LinearLayout.class);
    target.epgLoading = Utils.castView(Utils.findRequiredView(source, R.id.epgLoading, "field 'epgLoading'"), R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
    target.loginLoadingView = Utils.castView(Utils.findRequiredView(source, R.id.loginLoadingView, "field 'loginLoadingView'"), R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
    target.info_now_title = Utils.castView(Utils.findRequiredView(source, R.id.info_now_title, "field 'info_now_title'"), R.id.info_now_title, "field 'info_now_title'", TextView.class);
    target.epg_disc = Utils.castView(Utils.findRequiredView(source, R.id.epg_disc, "field 'epg_disc'"), R.id.epg_disc, "field 'epg_disc'", TextView.class);
    target.epg_duration = Utils.castView(Utils.findRequiredView(source, R.id.epg_duration, "field 'epg_duration'"), R.id.epg_duration, "field 'epg_duration'", TextView.class);
    target.epg_time_progress = Utils.castView(Utils.findRequiredView(source, R.id.epg_time_progress, "field 'epg_time_progress'"), R.id.epg_time_progress, "field 'epg_time_progress'", ProgressBar.class);
    target.now_epg_from = Utils.castView(Utils.findRequiredView(source, R.id.now_epg_from, "field 'now_epg_from'"), R.id.now_epg_from, "field 'now_epg_from'", TextView.class);
    target.now_epg_to = Utils.castView(Utils.findRequiredView(source, R.id.now_epg_to, "field 'now_epg_to'"), R.id.now_epg_to, "field 'now_epg_to'", TextView.class);
    target.info_next_title = Utils.castView(Utils.findRequiredView(source, R.id.info_next_title, "field 'info_next_title'"), R.id.info_next_title, "field 'info_next_title'", TextView.class);
    target.next_epg_from = Utils.castView(Utils.findRequiredView(source, R.id.next_epg_from, "field 'next_epg_from'"), R.id.next_epg_from, "field 'next_epg_from'", TextView.class);
    target.next_epg_to = Utils.castView(Utils.findRequiredView(source, R.id.next_epg_to, "field 'next_epg_to'"), R.id.next_epg_to, "field 'next_epg_to'", TextView.class);
    target.channelNumView = Utils.castView(Utils.findRequiredView(source, R.id.channelNumView, "field 'channelNumView'"), R.id.channelNumView, "field 'channelNumView'", FrameLayout.class);
    target.tv_channel_number = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_number, "field 'tv_channel_number'"), R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
    target.rv_epg = Utils.castView(Utils.findRequiredView(source, R.id.rv_epg, "field 'rv_epg'"), R.id.rv_epg, "field 'rv_epg'", RecyclerView.class);
    target.rv_days = Utils.castView(Utils.findRequiredView(source, R.id.rv_days, "field 'rv_days'"), R.id.rv_days, "field 'rv_days'", RecyclerView.class);
    // findRequiredView searches source and its descendants, so this CoordinatorLayout may be
    // source itself or any view inside it.
    target.playerActivity = Utils.castView(Utils.findRequiredView(source, R.id.playerActivity, "field 'playerActivity'"), R.id.playerActivity, "field 'playerActivity'", CoordinatorLayout.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", FrameLayout.class);
    target.currentChannelIcon = Utils.castView(Utils.findRequiredView(source, R.id.currentChannelIcon, "field 'currentChannelIcon'"), R.id.currentChannelIcon, "field 'currentChannelIcon'", ImageView.class);
    target.currentChannelName = Utils.castView(Utils.findRequiredView(source, R.id.currentChannelName, "field 'currentChannelName'"), R.id.currentChannelName, "field 'currentChannelName'", TextView.class);
    target.currentChannelCat = Utils.castView(Utils.findRequiredView(source, R.id.currentChannelCat, "field 'currentChannelCat'"), R.id.currentChannelCat, "field 'currentChannelCat'", TextView.class);
    target.currentEpgCardView = Utils.castView(Utils.findRequiredView(source, R.id.currentEpgCardView, "field 'currentEpgCardView'"), R.id.currentEpgCardView, "field 'currentEpgCardView'", CardView.class);
    target.currentEpgLayoutForWidth = Utils.castView(Utils.findRequiredView(source, R.id.currentEpgLayoutForWidth, "field 'currentEpgLayoutForWidth'"), R.id.currentEpgLayoutForWidth, "field 'currentEpgLayoutForWidth'", ConstraintLayout.class);
    target.currentEpgLayout = Utils.castView(Utils.findRequiredView(source, R.id.currentEpgLayout, "field 'currentEpgLayout'"), R.id.currentEpgLayout, "field 'currentEpgLayout'", LinearLayout.class);
    target.currentEpgTitle = Utils.castView(Utils.findRequiredView(source, R.id.currentEpgTitle, "field 'currentEpgTitle'"), R.id.currentEpgTitle, "field 'currentEpgTitle'", TextView.class);
    target.currentEpgTime = Utils.castView(Utils.findRequiredView(source, R.id.currentEpgTime, "field 'currentEpgTime'"), R.id.currentEpgTime, "field 'currentEpgTime'", TextView.class);
    target.currentEpgTimeProgress = Utils.castView(Utils.findRequiredView(source, R.id.currentEpgTimeProgress, "field 'currentEpgTimeProgress'"), R.id.currentEpgTimeProgress, "field 'currentEpgTimeProgress'", ProgressBar.class);
    target.remainingEpgTime = Utils.castView(Utils.findRequiredView(source, R.id.remainingEpgTime, "field 'remainingEpgTime'"), R.id.remainingEpgTime, "field 'remainingEpgTime'", TextView.class);
    target.currentEPGDescription = Utils.castView(Utils.findRequiredView(source, R.id.currentEPGDescription, "field 'currentEPGDescription'"), R.id.currentEPGDescription, "field 'currentEPGDescription'", TextView.class);
    // From here each control that has both a field and a handler is looked up once into this
    // shared local. The same instance then gets the field and the listener, and the description
    // names both bindings so an error reports both.
    View view;
    view = Utils.findRequiredView(source, R.id.menuIcon, "field 'menuIcon' and method 'openChannelsList'");
    target.menuIcon = Utils.castView(view, R.id.menuIcon, "field 'menuIcon'", LinearLayout.class);
    // DebouncingOnClickListener calls doClick only while a static flag shared by all its instances
    // is set. It clears the flag and posts a runnable to set it again, so after one tap, further
    // taps on any of these controls are dropped until that runnable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is not passed on, so every handler here takes no arguments and cannot
        // tell which view fired it. That matters where two controls share one handler, as
        // openSettings does below.
        target.openChannelsList();
      }
    });
    // searchIcon, like menuIcon and settingIcon, must be a LinearLayout; the buttons from audioBtn
    // onward must be ImageViews.
    view = Utils.findRequiredView(source, R.id.searchIcon, "field 'searchIcon' and method 'openSearch'");
    target.searchIcon = Utils.castView(view, R.id.searchIcon, "field 'searchIcon'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSearch();
      }
    });
    // settingIcon and settingsBtn further down both call openSettings. Changing that handler's
    // name means updating both listener bodies and both description strings.
    view = Utils.findRequiredView(source, R.id.settingIcon, "field 'settingIcon' and method 'openSettings'");
    target.settingIcon = Utils.castView(view, R.id.settingIcon, "field 'settingIcon'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSettings();
      }
    });
    // audioBtn and subtitleBtn below follow the same pattern: one lookup, a cast to ImageView, and
    // a debounced call to a no-argument handler on the target.
    view = Utils.findRequiredView(source, R.id.audioBtn, "field 'audioBtn' and method 'openAudio'");
    target.audioBtn = Utils.castView(view, R.id.audioBtn, "field 'audioBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.subtitleBtn, "field 'subtitleBtn' and method 'openSubtitle'");
    target.subtitleBtn = Utils.castView(view, R.id.subtitleBtn, "field 'subtitleBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSubtitle();
      }
    });
    // Renaming the handler changeAspectRatio on target requires the same change here and in the
    // quoted text.
    view = Utils.findRequiredView(source, R.id.screenFitBtn, "field 'screenFitBtn' and method 'changeAspectRatio'");
    target.screenFitBtn = Utils.castView(view, R.id.screenFitBtn, "field 'screenFitBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeAspectRatio();
      }
    });
    // screenFitTV is stored as a field only and gets no listener. Clicks on the fit control reach
    // changeAspectRatio only through screenFitBtn.
    target.screenFitTV = Utils.castView(Utils.findRequiredView(source, R.id.screenFitTV, "field 'screenFitTV'"), R.id.screenFitTV, "field 'screenFitTV'", TextView.class);
    // The field is tvReplayBtn and the handler is openTvReplayBtn. The handler name in the
    // description text must match the call inside doClick, or error messages will name a method
    // that is never invoked.
    view = Utils.findRequiredView(source, R.id.tvReplayBtn, "field 'tvReplayBtn' and method 'openTvReplayBtn'");
    target.tvReplayBtn = Utils.castView(view, R.id.tvReplayBtn, "field 'tvReplayBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openTvReplayBtn();
      }
    });
    // This second openSettings binding is separate from settingIcon's. Each view gets its own
    // listener instance, but both share the same static debounce flag.
    view = Utils.findRequiredView(source, R.id.settingsBtn, "field 'settingsBtn' and method 'openSettings'");
    target.settingsBtn = Utils.castView(view, R.id.settingsBtn, "field 'settingsBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSettings();
      }
    });
    // draggableView is bound as a field only and does not use the view local, so the local still
    // holds settingsBtn until the next line replaces it.
    target.draggableView = Utils.castView(Utils.findRequiredView(source, R.id.draggableView, "field 'draggableView'"), R.id.draggableView, "field 'draggableView'", CardView.class);
    // From here the views get no field on the target. Each is looked up only to attach a listener,
    // and its description names only the method, which is what a missing-id error would report.
    view = Utils.findRequiredView(source, R.id.newBarBtn, "method 'openNewBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNewBar();
      }
    });
    // Each direction button maps to one handler: upBtn to upBtnClicked, rightBtn to
    // rightBtnClicked, bottomBtn to bottomBtnClicked, leftBtn to leftBtnClicked. Because they
    // share the debounce flag, a quick up-then-right press delivers only upBtnClicked if the
    // re-enable runnable has not run yet.
    view = Utils.findRequiredView(source, R.id.upBtn, "method 'upBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "method 'rightBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn, "method 'bottomBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBtnClicked();
      }
    });
    // This is the last binding. Once the constructor returns, the view local is gone, and the only
    // references to these button views are the listeners they hold and the layout itself.
    view = Utils.findRequiredView(source, R.id.leftBtn, "method 'leftBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftBtnClicked();
      }
    });
  }

  /**
   * The body is empty. After this call the target still holds every bound view, and each listener
   * still calls its handler on the target.
   */
  @Override
  public void unbind() {
  }
}
