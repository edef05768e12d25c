/*
 * Runs a full-screen live TV player that plays a channel through LibVLC when playerType is 1 and
 * through a newly built ExoPlayer otherwise, with category, channel and guide lists drawn over the
 * video. focusState holds a string naming the layer that has the remote's focus, and onKeyDown,
 * the on-screen arrow buttons and the adapters' mode fields all move with it. The channels list,
 * channelIndex, currentChannel and liveViewModel.selectedCategory are shared by the key handlers,
 * playUrl and showChannelInfo. LibVLC is built in onCreate, attached and started in onResume,
 * stopped and detached in onStop, and released in onDestroy.
 */
package com.velvenor.app.ui.live;

import static com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL;
import static com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
import static com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
import static com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.GuideDayModel;
import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.source.local.PreferencesHelper;
import com.velvenor.app.ui.MainViewModel;
import com.velvenor.app.ui.dialogs.SubtitleOptions;
import com.velvenor.app.ui.live.listeners.ChannelListObserver;
import com.velvenor.app.ui.live.listeners.LiveBaseActivity;
import com.velvenor.app.ui.live.listeners.DpadRepeatTimer;
import com.velvenor.app.ui.live.listeners.LayoutChangeRunnable;
import com.velvenor.app.ui.live.listeners.EpgDaysObserver;
import com.velvenor.app.ui.live.listeners.CardDragListener;
import com.velvenor.app.ui.live.listeners.EpgProgressListener;
import com.velvenor.app.ui.live.listeners.PlayerClickListener;
import com.velvenor.app.ui.live.listeners.CardFadeOutListener;
import com.velvenor.app.ui.live.listeners.TrackDialogListener;
import com.velvenor.app.ui.live.listeners.CategoryListObserver;
import app.ui.live.listeners.ViewStateObserver;
import com.velvenor.app.ui.live.subMenu.AdapterCategories;
import com.velvenor.app.ui.live.subMenu.AdapterChannels;
import com.velvenor.app.ui.newLive.LiveViewModel;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.search.SearchViewModel;
import com.velvenor.app.ui.settings.NewSettingsActivity;
import app.utils.AppUtils;
import app.core.base.util.LocaleContextWrapper;
import com.velvenor.app.utils.RequestThrottler;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Implements the ExoPlayer, LibVLC and adapter callback interfaces itself, so the player listeners
 * added in playUrl and onCreate and the click listeners passed to the adapters all call back into
 * this one object.
 */
@SuppressLint("NonConstantResourceId")
public class LiveZalPlayer extends LiveBaseActivity implements Player.EventListener, VideoListener, AdapterChannels.ChannelClickListener, AdapterCategories.CategoryClickListener, AdapterDays.DayClickListener, AdapterEpg.EpgClickListener, MediaPlayer.EventListener, IVLCVout.OnNewVideoLayoutListener {
    public static final int NO_VALUE = 0;

    /**
     * The main player, built anew on every playUrl call in ExoPlayer mode and set to null by
     * releaseExoPlayer; it stays null while playerType is 1, which is why onResume and onPause
     * check it first.
     */
    public SimpleExoPlayer exoPlayer;
    /**
     * Released together with the main player in playUrl and onDestroy; releasing it also clears
     * previewStreamUrl.
     */
    public SimpleExoPlayer secondaryExoPlayer;

    public String serverUrl;
    public String username,password;

    /**
     * Set only by the ExoPlayer branch of playUrl; openSubtitle returns without doing anything
     * while it is null, which this class leaves so while LibVLC plays.
     */
    public DefaultTrackSelector subtitleSelector;
    /**
     * A value of 1 selects LibVLC in playUrl and any other value selects ExoPlayer; onCreate
     * replaces this default with the stored setting.
     */
    public int playerType = 1;
    public LiveViewModel liveViewModel;
    public SearchViewModel searchViewModel;


    /**
     * Holds text only during onVideoSizeChanged, for example "1280 x 720 HD", and is emptied again
     * once showChannelInfo returns.
     */
    public String resolutionText;
    public boolean reloadPending = false;

    // VLC video and subtitle surfaces
    public FrameLayout videoFrame = null;
    /**
     * Inflated from ViewStubs in onCreate; onResume hands both surfaces to LibVLC, and the
     * subtitle one sits above the video with a transparent pixel format.
     */
    public SurfaceView videoSurface = null;
    public SurfaceView subtitleSurface = null;
    public View activeSurface = null;
    public final Handler handler = new Handler();

    /**
     * Built in onResume when null, then removed and set back to null in onStop, so a new listener
     * is built after each stop.
     */
    public View.OnLayoutChangeListener layoutChangeListener = null;


    @BindView(R.id.currentEPGDescription)
    public TextView currentEPGDescription;
    @BindView(R.id.epgLoading)
    public ProgressBar epgLoading;
    @BindView(R.id.epg_layout)
    public LinearLayout epglayout;
    @BindView(R.id.rv_epg)
    public RecyclerView rv_epg;
    @BindView(R.id.rv_days)
    public RecyclerView rv_days;
    @BindView(R.id.playerView)
    public PlayerView playerView;
    @BindView(R.id.draggableView)
    public CardView draggableView;
    @BindView(R.id.currentEpgCardView)
    public CardView currentEpgCardView;
    @BindView(R.id.loginLoadingView)
    public ProgressBar loginLoadingView;
    /**
     * Built only on mobile devices in onCreate, so it stays null on TV.
     */
    public AnimatorSet animatorSet;
    @BindView(R.id.ch_recycler_view)
    public RecyclerView rv_channels;
    @BindView(R.id.group_recycler_view)
    public RecyclerView rv_categoryS;
    @BindView(R.id.motion_sub_menu)
    public MotionLayout motionSubMenu;
    @BindView(R.id.motion_channel_info)
    public MotionLayout motionChannelInfo;
    @BindView(R.id.progressbar)
    public ProgressBar progressBar;
    @BindView(R.id.loading)
    public FrameLayout loading;

    @BindView(R.id.img_tv_replay_btn)
    public ImageView tvReplayBtn;
    @BindView(R.id.catName)
    public TextView catName;
    @BindView(R.id.tv_time)
    public ProgressBar epg_time_progress;
    @BindView(R.id.epg_disc)
    public TextView epg_disc;
    @BindView(R.id.epg_duration)
    public TextView epg_duration;
    @BindView(R.id.info_now_title)
    public TextView info_now_title;
    @BindView(R.id.info_next_title)
    public TextView info_next_title;
    @BindView(R.id.now_epg_from)
    public TextView now_epg_from;
    @BindView(R.id.now_epg_to)
    public TextView now_epg_to;
    @BindView(R.id.playerActivity)
    public CoordinatorLayout playerActivity;
    @BindView(R.id.next_epg_from)
    public TextView next_epg_from;
    @BindView(R.id.next_epg_to)
    public TextView next_epg_to;
    @BindView(R.id.audio_btn)
    public ImageView audioBtn;
    @BindView(R.id.img_subtitle_icon)
    public ImageView subtitleBtn;
    @BindView(R.id.imgScreenFitBtn)
    public ImageView screenFitBtn;
    @BindView(R.id.settings_btn)
    public ImageView settingsBtn;
    @BindView(R.id.tv_screen_fit)
    public TextView screenFitTV;
    @BindView(R.id.zalPlayerLoadingView)
    public FrameLayout zalPlayerLoadingView;
    @BindView(R.id.tv_channel_number)
    public TextView tv_channel_number;
    @BindView(R.id.channel_info_logo)
    public ImageView channel_info_logo;
    @BindView(R.id.TV_group_name)
    public TextView tv_group_name;
    @BindView(R.id.TV_channel_name)
    public TextView tv_channel_name;
    @BindView(R.id.TV_channel_num)
    public TextView tv_channel_num;
    @BindView(R.id.fl_channel_num)
    public FrameLayout channelNumView;
    @BindView(R.id.current_epg_title)
    public TextView currentEpgTitle;
    @BindView(R.id.current_epg_time)
    public TextView currentEpgTime;

    @BindView(R.id.current_epg_layout)
    public LinearLayout currentEpgLayout;
    @BindView(R.id.current_epg_time_progress)
    public ProgressBar currentEpgTimeProgress;

    @BindView(R.id.remaining_epg_time)
    public TextView remainingEpgTime;
    @BindView(R.id.currentEpgLayout)
    public ConstraintLayout currentEpgLayoutForWidth;
    @BindView(R.id.playerViewSmall)
    public PlayerView playerViewSmall;

    @BindView(R.id.current_channel_icon)
    public ImageView currentChannelIcon;

    @BindView(R.id.current_channel_name)
    public TextView currentChannelName;
    @BindView(R.id.current_channel_cat)
    public TextView currentChannelCat;

    @BindView(R.id.searchIcon)
    public LinearLayout searchIcon;
    @BindView(R.id.controlsLayout)
    public LinearLayout controlsLayout;
    @BindView(R.id.menuIcon)
    public LinearLayout menuIcon;
    @BindView(R.id.settingIcon)
    public LinearLayout settingIcon;
    @BindView(R.id.guide_icon)
    public ImageView guideIcon;


    @BindView(R.id.channels_num)
    public TextView channelsNum;

    /**
     * Both lists are cleared and refilled in place rather than replaced, so the adapters built
     * over them in onCreate keep seeing the same objects and notifyDataSetChanged is enough.
     */
    public ArrayList<LiveCategoriesModel> categories = new ArrayList<>();
    public ArrayList<ChannelModel> channels = new ArrayList<>();
    /**
     * The channel playing now; playUrl reads its stream id, so it must be set before playUrl runs.
     */
    public ChannelModel currentChannel;
    public AdapterChannels channelsAdapter;
    public AdapterCategories categoriesAdapter;
    public AdapterEpg epgAdapter;
    public AdapterDays daysAdapter;
    public RecyclerView.LayoutManager channelsLayoutManager, categoriesLayoutManager;
    /**
     * Starts at "player"; the observer added in onCreate reacts to each change, and key handling
     * branches on the current value.
     */
    public MutableLiveData<String> focusState = new MutableLiveData<>("player");
    public String deviceType;

    public PreferencesHelper apiSettings;
    /**
     * Position of the current channel among all channels in the database, found on a worker thread
     * by loadChannelIndex and saved to preferences; it stays -1 until then.
     */
    public int currentChannelPosition = -1;
    /**
     * Index of currentChannel inside channels; up and down in the player state step it and play
     * the channel found there.
     */
    public int channelIndex;
    /**
     * Digits typed on the remote; a leading 0 is not added, and showChannelNumber clears the input
     * once it reaches five characters.
     */
    public String numberInput = "";
    /**
     * channelInfoTimer is reassigned by both showChannelNumber and showChannelInfo, so whichever
     * ran last owns it.
     */
    public CountDownTimer channelInfoTimer, hideTimer;

    // VLC

    public LibVLC libVlc = null;
    public MediaPlayer vlcPlayer = null;
    /**
     * Shared by motionSubMenu and motionChannelInfo; only the completion callback acts, comparing
     * the reached constraint set id against ids from both layouts.
     */
    public final MotionLayout.TransitionListener motionListener = new MotionLayout.TransitionListener() {
        @Override
        public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

        }

        @Override
        public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

        }

        @Override
        public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

        }

        @Override
        public void onTransitionCompleted(MotionLayout motionLayout, int constraintSetId) {
            // Setting the view to GONE after the hide transition ends keeps the closed submenu out
            // of layout and out of focus search.
            if (constraintSetId == R.id.hiddenSubmenu) {
                motionSubMenu.setVisibility(View.GONE);
            }
            if (constraintSetId == R.id.liveControls) {
                // Focus moves to the audio button only once the controls have finished animating
                // in.
                audioBtn.requestFocus();
            }
            // The controls row is taken out of layout once the overlay has settled on info only or
            // on nothing.
            if (constraintSetId == R.id.channelInfo || constraintSetId == R.id.hiddenInfoAndControls) {
                controlsLayout.setVisibility(View.GONE);
            }
        }
    };
    public String lastFocusState = "player";
    public int autoPlayStreamId = 0;
    public Boolean keyHandled = Boolean.TRUE;
    /**
     * D-pad presses are dropped while this is false; onKeyDown sets it false and starts a
     * DpadRepeatTimer, and this class never sets it back to true itself.
     */
    public Boolean keyAllowed = Boolean.TRUE;
    public CountDownTimer dpadTimer = null;

    public float dragOffsetX;
    public float dragOffsetY;

    /**
     * vlc events listeners
     */
    @Override
    public void onEvent(MediaPlayer.Event event) {
        onVlcEvent();
    }



    public void onVlcEvent() {

    }

    /**
     * listen to vlc surface layout changes
     */
    @Override
    public void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
    }

    /**
     * Replaces the category list with repository data; a null or empty result leaves the loading
     * view up. When at least one category exists, the selection is reset to an "All Channels"
     * category with id -2 and the localized name, whatever was selected before.
     */
    public final void loadCategories(List<LiveCategoriesModel> categories) {
        if (categories != null) {
            this.categories.clear();
            this.categories.addAll(categories);
            // The "-1" and "-2" entries are inserted at positions 0 and 1 only when the list is
            // not empty and starts neither with the "-4" entry, which onCategorySelected treats as
            // search, nor with a "-1" entry inserted here before (onResume reloads this list).
            if (categories.size() > 0 && !categories.get(0).getCategoryId().equals("-4") && !categories.get(0).getCategoryId().equals("-1")) {
                if (apiSettings.getLanguage().equals("en")) {
                    this.categories.add(0, new LiveCategoriesModel("-1", "Favourites", 0, 0));
                    this.categories.add(1, new LiveCategoriesModel("-2", "All Channels", 0, 0));
                } else {
                    this.categories.add(0, new LiveCategoriesModel("-1", "FAVORITOS", 0, 0));
                    this.categories.add(1, new LiveCategoriesModel("-2", "TODOS OS CANAIS", 0, 0));
                }
            }
            categoriesAdapter.notifyDataSetChanged();
            channelsAdapter.getItemCount();
            if (this.categories.size() > 0) {
                // A new object is made here rather than taking the inserted entry, so
                // getCategoryIndex and onCategorySelected find it only through
                // LiveCategoriesModel.equals.
                liveViewModel.selectedCategory = new LiveCategoriesModel("-2",getResources().getString(R.string.all_channels),0,0);
                liveViewModel.selectedCategoryId.setValue(liveViewModel.selectedCategory.getCategoryId());
                catName.setText(liveViewModel.selectedCategory.getCategoryName());
                // The loading view hides as soon as there is at least one category to show.
                zalPlayerLoadingView.setVisibility(View.GONE);
            } else {
                zalPlayerLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            zalPlayerLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the player and removes this activity's listeners, then nulls the field so repeated
     * calls do nothing.
     */
    public void releaseExoPlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer.removeListener(this);
            exoPlayer.removeVideoListener(this);
            exoPlayer = null;
        }
    }

    public void releaseSecondaryExoPlayer() {
        if (secondaryExoPlayer != null) {
            // previewStreamUrl is cleared only when a secondary player actually existed.
            previewStreamUrl = "";
            secondaryExoPlayer.release();
            secondaryExoPlayer.removeListener(this);
            secondaryExoPlayer.removeVideoListener(this);
            secondaryExoPlayer = null;
        }
    }

    /**
     * Starts url on the player chosen by playerType, showing the info overlay first, which has an
     * effect only in the player focus state. LibVLC reuses one long-lived MediaPlayer and only
     * swaps the media, while the ExoPlayer path tears down both ExoPlayers and builds a new one
     * with its own track selector on each call.
     */
    public void playUrl(String url) {

        if (currentChannel != null && liveViewModel.selectedCategory != null) {
            showChannelInfo(currentChannel);
        }

        // currentStreamId is written when it is still unset or, with stream sync on, when it names
        // another stream; with sync off it keeps the first id set, e.g. channel 101 then 205
        // leaves "101". currentChannel must be non-null here.
        if (liveViewModel.currentStreamId.getValue() == null || (apiSettings.isStreamSyncEnabled() && !liveViewModel.currentStreamId.getValue().equals(String.valueOf(currentChannel.getStreamId())))) {
            liveViewModel.currentStreamId.setValue(String.valueOf(currentChannel.getStreamId()));
        }

        if (playerType == 1) {
            final Media media = new Media(libVlc, Uri.parse(url));
            vlcPlayer.setMedia(media);
            media.release();
            vlcPlayer.play();
        } else {
            // Both ExoPlayers are released first so the previous instance and its listeners are
            // gone before the new one is built.
            releaseExoPlayer();
            releaseSecondaryExoPlayer();
            playerView.setVisibility(View.VISIBLE);

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ApplicationName"));

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

            Uri uri = Uri.parse(url);

            // A ProgressiveMediaSource is used for every url, so the stream is read with the
            // default extractors as a progressive file rather than parsed as an adaptive manifest.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));


            DefaultTrackSelector.ParametersBuilder paramsBuilder = new DefaultTrackSelector.ParametersBuilder(this);
            DefaultTrackSelector.Parameters params =
                    paramsBuilder
                            .build();
            // subtitleSelector is the one the player is built with below; it is stored for the
            // subtitle dialog and passed to the analytics listener.
            subtitleSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            subtitleSelector.setParameters(params);
            DefaultRenderersFactory rendersFactory = new DefaultRenderersFactory(this);
            // EXTENSION_RENDERER_MODE_PREFER puts extension decoders, when any are present, ahead
            // of the platform decoders.
            rendersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            DefaultLoadControl loadControl = new DefaultLoadControl();
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
            // The player is built on the calling thread's looper, falling back to the main looper
            // on a thread that has none.
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            Clock clock = Clock.DEFAULT;
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(clock);

            exoPlayer = new SimpleExoPlayer.Builder(this, rendersFactory).setTrackSelector(subtitleSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).setAnalyticsCollector(analyticsCollector).setClock(clock).setLooper(looper).build();

            playerView.setPlayer(exoPlayer);

            exoPlayer.prepare(mediaSource);

            // The "Normal" label matches RESIZE_MODE_FILL set at the end of this branch, which
            // changeAspectRatio also calls Normal.
            screenFitTV.setText("Normal");
            exoPlayer.setPlayWhenReady(true);
            EventLogger playerAnalyticsListener = new EventLogger(subtitleSelector);

            exoPlayer.addAnalyticsListener(playerAnalyticsListener);
            // The built-in controller is turned off; this activity's own overlays and key handling
            // drive the player instead.
            playerView.setUseController(false);

            // Registering this activity feeds onPlayerStateChanged, which enables the audio and
            // subtitle buttons once playback is ready.
            exoPlayer.addListener(this);

            exoPlayer.addVideoListener(this);
            playerView.setResizeMode(RESIZE_MODE_FILL);
        }

    }


    /**
     * Shows the typed digits in the number box while there are fewer than five; a fifth digit
     * hides the box and clears numberInput. For example pressing 1 then 2 shows "12". Each call
     * starts a new NumberInputTimer of 3000 ms with 1000 ms ticks and stores it in
     * channelInfoTimer.
     */
    public final void showChannelNumber(String number) {
        if (number.length() < 5) {
            channelNumView.setVisibility(View.VISIBLE);
            tv_channel_number.setText(number);
        } else {
            channelNumView.setVisibility(View.GONE);
            tv_channel_number.setText(number);
            numberInput = "";
        }
        channelInfoTimer = new NumberInputTimer(this, 3000, 1000);
        channelInfoTimer.start();
    }

    /**
     * Switches the guide area to its loading state: the day and programme lists and the current
     * programme panel hide and the spinner shows.
     */
    public final void hideEpgViews() {
        rv_epg.setVisibility(View.GONE);
        rv_days.setVisibility(View.GONE);
        loginLoadingView.setVisibility(View.VISIBLE);
        currentEpgLayout.setVisibility(View.GONE);
    }

    /**
     * Id -4 is the search entry: it opens SearchActivity only when openSearch is true and never
     * changes the selection. Selecting the category already held returns at once; otherwise the
     * category is stored, named in catName and loaded by a CategoryLoader together with its
     * position.
     */
    public void onCategorySelected(LiveCategoriesModel category, int position, boolean openSearch) {

        if (category.getCategoryId().equals("-4")) {
            if (openSearch) {
                // reloadOnResume makes onResume rebuild the category list when the user comes back
                // from search.
                liveViewModel.reloadOnResume = true;
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", "live");
                startActivity(intent);
            }

            return;
        }

        if (category.equals(liveViewModel.selectedCategory)) {
            return;
        }
        liveViewModel.selectedCategory = category;
        catName.setText(category.getCategoryName());

        CategoryLoader categoryLoader = new CategoryLoader(this, category, position);
        categoryLoader.start();
        categoriesAdapter.mode = "sub_menu_cat";


    }




    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied to the default Locale and the resources configuration
        // before the layout is inflated; applyEnglishLocale further down then sets both the
        // default Locale and the base context's resources to English.
        String lang = apiSettings.getLanguage();
        Locale locale = new Locale(lang);


        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());


        // Device type 0 counts as mobile and 1 or 2 as TV; both inflate the same layout and differ
        // only in the mobile-only setup further down.
        switch (AppUtils.getDeviceType(this)) {
            case 0:
                deviceType = "mobile";
                setContentView(R.layout.activity_zal_player_tv);
                break;
            case 1:
            case 2:
                deviceType = "tv";
                setContentView(R.layout.activity_zal_player_tv);
                break;
        }

        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout; every @BindView field is null before this line.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        applyEnglishLocale();
        Objects.requireNonNull(this.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        username = apiSettings.getUsername();
        password = apiSettings.getPassword();
        // playerType is read once here, so a changed setting takes effect only when the activity
        // is created again.
        playerType = apiSettings.getPlayerType();
        serverUrl = apiSettings.getServerUrl();
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);


        // These observers feed categories, channels and guide days into this activity; the loading
        // overlay is shown while they wait for data.
        liveViewModel.repository.getCategories().observe(this, new CategoryListObserver(this));
        liveViewModel.channelList.observe(this, new ChannelListObserver(this));
        loading.setVisibility(View.VISIBLE);
        liveViewModel.epgData.observe(this, new EpgDaysObserver(this));



        // The adapter is built over the same channels list that later code clears and refills, so
        // it never needs to be rebuilt.
        channelsAdapter = new AdapterChannels(this, channels, currentChannel, focusState.getValue(), NO_VALUE, this);


        if (channels.size() > 0) {
            channelsNum.setVisibility(View.VISIBLE);
            channelsNum.setText(channels.size() + " ");
        } else {
            channelsNum.setVisibility(View.GONE);
        }
        categoriesAdapter = new AdapterCategories(this, categories, -1, this);
        categoriesLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_categoryS.setLayoutManager(categoriesLayoutManager);
        rv_categoryS.setHasFixedSize(true);
        rv_categoryS.setAdapter(categoriesAdapter);

        channelsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_channels.setLayoutManager(channelsLayoutManager);
        rv_channels.setHasFixedSize(true);
        rv_channels.setAdapter(channelsAdapter);

        playerActivity.setOnClickListener(new PlayerClickListener(this));
        // Tapping the video opens the channel menu in the player state; in any other state it
        // closes the menus through loadChannelsInCategory, which sets the state back to player.
        playerView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusState.getValue().equals("player")) {
                    showChannelsMenu();
                } else {

                    loadChannelsInCategory();
                }
            }
        });

        focusState.observe(this, new ViewStateObserver(this));
        motionSubMenu.setVisibility(View.GONE);
        // The submenu starts gone and parked at the start of the transition from hiddenSubmenu to
        // submenuChannels.
        motionSubMenu.setTransition(R.id.hiddenSubmenu, R.id.submenuChannels);
        motionSubMenu.setProgress(0f);
        motionSubMenu.setTransitionListener(motionListener);

        motionChannelInfo.setTransitionListener(motionListener);
        // The guide screen receives the current channel as an extra, which is null if no channel
        // has been chosen yet.
        guideIcon.setOnClickListener(v -> startActivity(new Intent(this, com.velvenor.app.ui.guide.GuideActivity.class).putExtra("channel", currentChannel)));

        // Audio, subtitle and replay start disabled; onPlayerStateChanged enables the first two
        // once ExoPlayer is ready, and showChannelInfo enables replay for archive channels.
        disableView(audioBtn);

        disableView(subtitleBtn);
        disableView(tvReplayBtn);

        // init vlc player
        ArrayList<String> options = new ArrayList<>();
        // The -vvv option turns on LibVLC's most verbose logging.
        options.add("-vvv");
        libVlc = new LibVLC(this, options);
        vlcPlayer = new MediaPlayer(libVlc);

        videoFrame = findViewById(R.id.video_surface_frame);
        // Inflating the stubs puts the two SurfaceViews into the layout; a ViewStub can be
        // inflated only once, and this happens only here.
        videoSurface = (SurfaceView) ((ViewStub) findViewById(R.id.surface_stub)).inflate();
        subtitleSurface = (SurfaceView) ((ViewStub) findViewById(R.id.subtitles_surface_stub)).inflate();
        // The subtitle surface is drawn above the video surface and made transparent so the video
        // shows through wherever there is no subtitle.
        subtitleSurface.setZOrderMediaOverlay(true);
        subtitleSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
        activeSurface = videoSurface;


        // LibVLC events arrive in onEvent on this activity.
        vlcPlayer.setEventListener(this);

        // On mobile the draggable card is shown and made draggable; animatorSet plays only the
        // fade-in from alpha 0 to 0.6 over 1000 ms, with CardFadeOutListener attached to it.
        if (deviceType.equals("mobile")) {
            draggableView.setVisibility(View.VISIBLE);

            draggableView.setOnTouchListener(new CardDragListener(this));
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(draggableView, "alpha", 0f, 0.6f).setDuration(1000);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(draggableView, "alpha", 0.6f, 0f).setDuration(1000);

            animatorSet = new AnimatorSet();
            animatorSet.play(fadeIn);
            animatorSet.addListener(new CardFadeOutListener(this));
        }
        if (deviceType == "mobile") {
            // Both mini panels are set to 250 dp converted to pixels, for example 500 px at
            // density 2.0.
            currentEpgLayoutForWidth.getLayoutParams().width = dpToPx(250);


            playerViewSmall.getLayoutParams().width = dpToPx(250);
        }

        // SET_TIME and SET_TIME_ZONE are requested at runtime on API 23 and up whenever SET_TIME
        // is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.SET_TIME) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.SET_TIME, Manifest.permission.SET_TIME_ZONE}, 0);
            }
        }


        // The mini player card is hidden on devices reporting one particular manufacturer, or
        // whenever the mini player setting is off.
        if (Build.MANUFACTURER.equals("Amazon") || !apiSettings.isMiniPlayerEnabled()) {
            playerCard.setVisibility(View.GONE);
        } else {
            playerCard.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.player_card)
    public CardView playerCard;
    public RequestThrottler requestThrottler;

    public long lastEpgStart;
    public long lastEpgEnd;

    /**
     * Runs before onCreate, so the throttler is given a 1000 ms interval and an
     * EpgProgressListener and started before any view has been bound.
     */
    public LiveZalPlayer() {

        requestThrottler = new RequestThrottler(true);
        requestThrottler.interval = 1000;
        requestThrottler.listener = new EpgProgressListener(this);
        requestThrottler.start();

        // With both bounds at 0, isInRange in showCurrentEpg is false for every start time, so
        // while they stay 0 its time text always carries the date prefix.
        lastEpgStart = 0L;
        lastEpgEnd = 0L;
    }

    /**
     * Sets reloadOnResume so the category list is rebuilt in onResume after search returns.
     */
    @OnClick(R.id.searchIcon)
    public void openSearch() {
        liveViewModel.reloadOnResume = true;
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", "live");
        startActivity(intent);
    }



    /**
     * Routes remote keys by focusState. D-pad keys are rate-limited first and the newBar state is
     * handled on its own; then in player, up and down change channel and select opens the menu,
     * while in the menus left and right move between layers and up and down wrap at the list ends.
     * Returning true consumes a key; super.onKeyDown lets the focused view move focus itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Keys arriving while keyAllowed is false are consumed and dropped without any other
            // effect.
            if (!keyAllowed) {
                return true;
            }
            keyAllowed = false;
            // A new DpadRepeatTimer of 100 ms with 100 ms ticks is started for each accepted
            // press.
            dpadTimer = new DpadRepeatTimer(this, 100, 100);
            dpadTimer.start();

        }

        keyHandled = false;

        // In newBar, back returns to player, and left does the same when the audio button has
        // focus; any other key restarts channelInfoTimer and goes to the focused view.
        if (focusState.getValue().equals("newBar")) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                focusState.setValue("player");
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                if (audioBtn.isFocused()) {
                    focusState.setValue("player");
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }

            } else {
                if (channelInfoTimer != null) {
                    channelInfoTimer.start();
                }
                return super.onKeyDown(keyCode, event);
            }
        }

        switch (keyCode) {

            // Select keys open the channel menu from the player; elsewhere the focused list item
            // handles them. onKeyUp repeats this for centre and Enter, but by then the state is
            // sub_menu_cha, so the menu is not opened twice.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                if (focusState.getValue().equals("player")) {
                    showChannelsMenu();
                } else {

                    return super.onKeyDown(keyCode, event);
                }

                return true;

            case KeyEvent.KEYCODE_BACK:


                // Back from any menu or guide state closes it through loadChannelsInCategory; from
                // any other state it shows the exit dialog.
                switch (focusState.getValue()) {
                    case "sub_menu_cat":
                    case "sub_menu_cha":
                    case "epg_List":
                    case "EPGDAYS":
                    case "options_mune":
                        loadChannelsInCategory();
                        break;
                    default:
                        onBackPressed();
                        break;


                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_ALT_LEFT:
                // Left walks back one layer: epg_List to EPGDAYS, EPGDAYS to sub_menu_cha,
                // sub_menu_cha to sub_menu_cat, and sub_menu_cat to options_mune.
                switch (focusState.getValue()) {
                    case "player":
                        // Left in player opens the channel menu when the info overlay is showing
                        // and otherwise shows the overlay, so two presses go overlay then menu.
                        if (motionChannelInfo.getCurrentState() == R.id.channelInfo) {
                            showChannelsMenu();
                            return true;
                        } else {

                            if (currentChannel != null) {
                                showChannelInfo(currentChannel);
                            }
                        }
                        break;
                    // Each move writes the new state into the mode field of every adapter that
                    // exists and calls notifyDataSetChanged, so each list rebinds with the new
                    // mode.
                    case "EPGDAYS": {

                        focusState.setValue("sub_menu_cha");

                        categoriesAdapter.mode = focusState.getValue();
                        categoriesAdapter.selectedPosition = getCategoryIndex();
                        categoriesLayoutManager.scrollToPosition(getCategoryIndex());
                        categoriesAdapter.notifyDataSetChanged();
                        channelsAdapter.mode = focusState.getValue();
                        channelsAdapter.notifyDataSetChanged();
                        if (epgAdapter != null) {
                            epgAdapter.mode = focusState.getValue();
                            epgAdapter.notifyDataSetChanged();
                        }
                        if (daysAdapter != null) {

                            daysAdapter.mode = focusState.getValue();
                            daysAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                    case "epg_List":
                        focusState.setValue("EPGDAYS");

                        categoriesAdapter.mode = focusState.getValue();
                        categoriesAdapter.selectedPosition = getCategoryIndex();
                        categoriesLayoutManager.scrollToPosition(getCategoryIndex());
                        categoriesAdapter.notifyDataSetChanged();
                        channelsAdapter.mode = focusState.getValue();
                        channelsAdapter.notifyDataSetChanged();
                        if (epgAdapter != null) {
                            epgAdapter.mode = focusState.getValue();
                            epgAdapter.notifyDataSetChanged();
                        }
                        if (daysAdapter != null) {
                            daysAdapter.mode = focusState.getValue();
                            daysAdapter.notifyDataSetChanged();
                        }

                        break;
                    case "sub_menu_cat":
                        // Entering options_mune makes the menu, search and settings icons
                        // focusable and focuses the menu icon; on mobile search and menu are made
                        // unfocusable again at once, and the key still goes on to the framework.
                        focusState.setValue("options_mune");
                        categoriesAdapter.mode = focusState.getValue();

                        categoriesAdapter.notifyDataSetChanged();
                        menuIcon.setFocusable(true);
                        searchIcon.setFocusable(true);
                        settingIcon.setFocusable(true);

                        menuIcon.requestFocus();
                        if (deviceType.equals("mobile")) {
                            searchIcon.setFocusable(false);
                            menuIcon.setFocusable(false);
                        }

                        return super.onKeyDown(keyCode, event);
                    case "sub_menu_cha":
                        focusState.setValue("sub_menu_cat");

                        categoriesAdapter.mode = focusState.getValue();
                        categoriesAdapter.selectedPosition = getCategoryIndex();
                        categoriesLayoutManager.scrollToPosition(getCategoryIndex());
                        categoriesAdapter.notifyDataSetChanged();
                        channelsAdapter.mode = focusState.getValue();
                        channelsAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                // Right walks forward: options_mune to sub_menu_cat, sub_menu_cat to sub_menu_cha,
                // sub_menu_cha to epg_List, and EPGDAYS to epg_List.
                switch (focusState.getValue()) {
                    case "sub_menu_cha":
                        // Moving into the programme list is refused while no guide days are
                        // loaded, and the key is still consumed.
                        if (daysAdapter == null || daysAdapter.getItemCount() == 0) {
                            return true;
                        }
                        focusState.setValue("epg_List");

                        categoriesAdapter.mode = focusState.getValue();
                        categoriesAdapter.selectedPosition = getCategoryIndex();
                        categoriesLayoutManager.scrollToPosition(getCategoryIndex());
                        categoriesAdapter.notifyDataSetChanged();
                        channelsAdapter.mode = focusState.getValue();
                        channelsAdapter.notifyDataSetChanged();
                        if (epgAdapter != null) {
                            epgAdapter.mode = focusState.getValue();
                            epgAdapter.notifyDataSetChanged();
                        }
                        if (daysAdapter != null) {
                            daysAdapter.mode = focusState.getValue();
                            daysAdapter.notifyDataSetChanged();
                        }

                        return super.onKeyDown(keyCode, event);
                    case "sub_menu_cat":
                        focusState.setValue("sub_menu_cha");

                        categoriesAdapter.mode = focusState.getValue();
                        categoriesAdapter.selectedPosition = getCategoryIndex();
                        categoriesLayoutManager.scrollToPosition(getCategoryIndex());
                        categoriesAdapter.notifyDataSetChanged();
                        channelsAdapter.mode = focusState.getValue();
                        channelsAdapter.notifyDataSetChanged();
                        // Leaving the categories for the channels takes the top icons out of focus
                        // search, in both D-pad and touch mode, so focus cannot jump back onto
                        // them.
                        menuIcon.setFocusable(false);
                        menuIcon.setFocusableInTouchMode(false);
                        searchIcon.setFocusable(false);
                        searchIcon.setFocusableInTouchMode(false);
                        settingIcon.setFocusable(false);
                        settingIcon.setFocusableInTouchMode(false);
                        break;
                    case "options_mune":
                        focusState.setValue("sub_menu_cat");

                        categoriesAdapter.mode = focusState.getValue();
                        categoriesAdapter.selectedPosition = getCategoryIndex();
                        categoriesLayoutManager.scrollToPosition(getCategoryIndex());
                        categoriesAdapter.notifyDataSetChanged();
                        channelsAdapter.mode = focusState.getValue();
                        channelsAdapter.notifyDataSetChanged();
                        break;
                    case "EPGDAYS":
                        focusState.setValue("epg_List");

                        if (epgAdapter != null) {
                            epgAdapter.mode = focusState.getValue();
                            epgAdapter.notifyDataSetChanged();
                        }
                        if (daysAdapter != null) {
                            daysAdapter.mode = focusState.getValue();
                            daysAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                // In the player, down steps to the previous entry in channels and up to the next;
                // at either end only a toast is shown. For example with channelIndex 0, down shows
                // the first-channel toast and plays nothing.
                if (focusState.getValue().equals("player")) {

                    if (channelIndex > 0) {
                        channelIndex -= 1;
                        // The channel is played first, and only afterwards is its database
                        // position looked up on a worker thread.
                        currentChannel = channels.get(channelIndex);
                        playUrl(currentChannel.getChannelStreamUrl(serverUrl, username, password));
                        loadChannelIndex(currentChannel);
                    } else {
                        Toast.makeText(this, "First Channels in Category", Toast.LENGTH_LONG).show();
                    }

                } else {
                    switch (focusState.getValue()) {
                        case "sub_menu_cat":

                            // Down on the last category jumps the selection to the first;
                            // categories compare focusedPosition here while channels compare
                            // selectedPosition. Away from the ends the focused list moves focus by
                            // itself.
                            if (categoriesAdapter.focusedPosition == categories.size() - 1) {
                                categoriesAdapter.selectedPosition = 0;
                                categoriesLayoutManager.scrollToPosition(0);
                                categoriesAdapter.notifyDataSetChanged();
                            } else {
                                return super.onKeyDown(keyCode, event);


                            }
                            break;
                        case "sub_menu_cha":

                            if (channelsAdapter.selectedPosition == channels.size() - 1) {
                                channelsAdapter.selectedPosition = 0;
                                channelsLayoutManager.scrollToPosition(0);
                                channelsAdapter.notifyDataSetChanged();
                            } else {
                                return super.onKeyDown(keyCode, event);


                            }
                            break;
                        default:

                            return super.onKeyDown(keyCode, event);


                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:


                if (focusState.getValue().equals("player")) {


                    if (channelIndex < channels.size() - 1) {
                        channelIndex += 1;
                        currentChannel = channels.get(channelIndex);
                        playUrl(currentChannel.getChannelStreamUrl(serverUrl, username, password));
                        loadChannelIndex(currentChannel);
                    } else {
                        Toast.makeText(this, "Last Channels in Category", Toast.LENGTH_LONG).show();
                    }
                } else {
                    switch (focusState.getValue()) {

                        case "sub_menu_cat":
                            // Up on the first category jumps the selection to the last one,
                            // mirroring the down case.
                            if (categoriesAdapter.focusedPosition == 0) {
                                categoriesAdapter.selectedPosition = categories.size() - 1;
                                categoriesLayoutManager.scrollToPosition(categories.size() - 1);
                                categoriesAdapter.notifyDataSetChanged();
                            } else {
                                return super.onKeyDown(keyCode, event);


                            }

                            break;
                        case "sub_menu_cha":
                            if (channelsAdapter.selectedPosition == 0) {
                                channelsAdapter.selectedPosition = channels.size() - 1;
                                channelsLayoutManager.scrollToPosition(channels.size() - 1);
                                channelsAdapter.notifyDataSetChanged();
                            } else {
                                return super.onKeyDown(keyCode, event);


                            }
                            break;
                        default:

                            return super.onKeyDown(keyCode, event);


                    }
                }


                break;
            case KeyEvent.KEYCODE_0:
                // With no digits typed yet, 0 is not added; startTracking lets the framework
                // report a long press of it through onKeyLongPress.
                if (numberInput.equals("")) {
                    event.startTracking();
                    Toast.makeText(this, "long press to record", Toast.LENGTH_SHORT).show();
                } else {
                    // Each digit is appended before showChannelNumber runs, so pressing 1 then 0
                    // shows "10".
                    showChannelNumber(numberInput = numberInput + "0");
                }
                return true;
            case KeyEvent.KEYCODE_1:
                showChannelNumber(numberInput = numberInput + "1");
                return true;
            case KeyEvent.KEYCODE_2:
                showChannelNumber(numberInput = numberInput + "2");
                return true;
            case KeyEvent.KEYCODE_3:
                showChannelNumber(numberInput = numberInput + "3");
                return true;
            case KeyEvent.KEYCODE_4:
                showChannelNumber(numberInput = numberInput + "4");
                return true;
            case KeyEvent.KEYCODE_5:
                showChannelNumber(numberInput = numberInput + "5");
                return true;
            case KeyEvent.KEYCODE_6:
                showChannelNumber(numberInput = numberInput + "6");
                return true;
            case KeyEvent.KEYCODE_7:
                showChannelNumber(numberInput = numberInput + "7");
                return true;
            case KeyEvent.KEYCODE_8:
                showChannelNumber(numberInput = numberInput + "8");
                return true;
            case KeyEvent.KEYCODE_9:
                showChannelNumber(numberInput = numberInput + "9");
                return true;

            default:

                // Keys not listed are logged and left to the framework.
                Log.d("OnKey", String.valueOf(keyCode));
                return super.onKeyDown(keyCode, event);


        }
        // Cases that break out of the switch end here and consume the key.
        return true;
    }


    /**
     * Closes the menus by setting the state to player, then, unless Favourites (-1) is selected or
     * nothing is selected or playing, reloads the channels of the playing channel's category on a
     * worker thread. The list swap and channelIndex update run on the UI thread; an empty result
     * leaves the old list in place.
     */
    public final void loadChannelsInCategory() {



        focusState.setValue("player");

        LiveCategoriesModel selectedCategory = liveViewModel.selectedCategory;
        if (selectedCategory != null && !selectedCategory.getCategoryId().equals("-1") && currentChannel != null) {
            new Thread() {
                @Override
                public void run() {
                    // The query uses the playing channel's own category, not
                    // liveViewModel.selectedCategory.
                    final List<ChannelModel> categoryChannels = liveViewModel.getChannelsByCategory(currentChannel.getCategoryId());

                    if (categoryChannels.size() > 0) {
                        runOnUiThread(() -> {
                            channels.clear();
                            channels.addAll(categoryChannels);
                            // channelIndex becomes -1 if no entry in the new list equals the
                            // playing channel by ChannelModel.equals.
                            channelIndex = channels.indexOf(currentChannel);
                            channelsAdapter.notifyDataSetChanged();
                        });
                    }
                }
            }.start();
        }

    }

    /**
     * Finds the channel in the full database list off the UI thread and stores its position in
     * preferences, -1 when it is absent; currentChannelPosition is written from that worker
     * thread.
     */
    public final void loadChannelIndex(final ChannelModel channel) {
        new Thread() {
            @Override
            public void run() {
                List<ChannelModel> allChannels = liveViewModel.database.getAllChannels();
                currentChannelPosition = allChannels.indexOf(channel);
                apiSettings.setChannelPosition(currentChannelPosition);
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyEnglishLocale();

        // Categories are rebuilt only when some are already loaded and reloadOnResume was set by
        // search or the search category.
        if (categories.size() > 0) {
            if (liveViewModel.reloadOnResume) {
                liveViewModel.reloadOnResume = false;
                // A copy is passed because loadCategories clears this.categories before adding the
                // argument's items; passing the field itself would leave it empty.
                loadCategories(new ArrayList<>(categories));
                reloadPending = false;
                focusState.setValue("player");

            }
        }

        try {

            // The LibVLC output is attached again on every resume because onStop detaches it; with
            // no video surface a null TextureView is set instead.
            final IVLCVout vlcOut = vlcPlayer.getVLCVout();
            if (videoSurface != null) {
                vlcOut.setVideoView(videoSurface);
                if (subtitleSurface != null) {
                    vlcOut.setSubtitlesView(subtitleSurface);
                }
            } else {
                vlcOut.setVideoView((TextureView) null);
            }
            // attachViews registers this activity to receive onNewVideoLayout.
            vlcOut.attachViews(this);

            if (layoutChangeListener == null) {
                // The runnable is removed before each post, so a burst of layout changes runs
                // LayoutChangeRunnable once after them rather than once per change.
                layoutChangeListener = new View.OnLayoutChangeListener() {
                    private final Runnable layoutRunnable = new LayoutChangeRunnable(LiveZalPlayer.this);

                    @Override
                    public void onLayoutChange(View v, int left, int top, int right,
                                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Only a real change of bounds triggers it; a layout pass that leaves the
                        // frame where it was is ignored.
                        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                            handler.removeCallbacks(layoutRunnable);
                            handler.post(layoutRunnable);
                        }
                    }
                };
            }
            videoFrame.addOnLayoutChangeListener(layoutChangeListener);

            // onStop stopped the VLC player, so the current channel is started again here, with
            // the server url read afresh from settings.
            if (currentChannel != null) {
                playUrl(currentChannel.getChannelStreamUrl(apiSettings.getServerUrl(), username, password));

                showChannelInfo(currentChannel);
            }
        } catch (Exception ex) {

        }
        // Any exception from attaching the views or starting playback is caught above and ignored,
        // so an ExoPlayer paused in onPause still resumes here.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        if (layoutChangeListener != null) {
            videoFrame.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }

        // The VLC player is stopped and its views detached on every stop, and onResume attaches
        // and plays again.
        vlcPlayer.stop();
        vlcPlayer.getVLCVout().detachViews();
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // release both players
        vlcPlayer.release();
        // The LibVLC instance is released after the player that was created from it.
        libVlc.release();
        releaseExoPlayer();
        releaseSecondaryExoPlayer();

        super.onDestroy();
    }

    /**
     * Centre and Enter releases open the channel menu only while the state is still player; a
     * press that already opened it on key down finds sub_menu_cha and goes to the framework.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (focusState.getValue().equals("player")) {
                    showChannelsMenu();
                } else {

                    return super.onKeyUp(keyCode, event);
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Shows one programme in the guide panel: title, description, a time range and, while it is
     * airing, a progress bar with minutes left. Timestamps arrive as strings of seconds and are
     * multiplied by 1000.
     */
    public void showCurrentEpg(EpgListing epgListing) {
        currentEpgLayout.setVisibility(View.VISIBLE);

        long startTime = Long.parseLong(epgListing.getStartTimestamp()) * 1000L;
        long stopTime = Long.parseLong(epgListing.getStopTimestamp()) * 1000L;
        long currentTimeMillis = System.currentTimeMillis();
        boolean isInRange = startTime > lastEpgStart && startTime < lastEpgEnd;
        // Both bounds are exclusive, so at exactly the start or stop millisecond the bar and
        // minutes stay hidden.
        boolean isCurrentTimeInRange = currentTimeMillis > startTime && currentTimeMillis < stopTime;

        currentEpgTimeProgress.setVisibility(View.GONE);
        remainingEpgTime.setVisibility(View.GONE);

        if (isCurrentTimeInRange) {
            currentEpgTimeProgress.setVisibility(View.VISIBLE);
            remainingEpgTime.setVisibility(View.VISIBLE);

            // For a 10:00 to 11:00 programme at 10:15, the max is 3,600,000, the progress 900,000,
            // and 2,700,000 ms remain, shown as "45 min".
            currentEpgTimeProgress.setMax((int) (stopTime - startTime));
            currentEpgTimeProgress.setProgress((int) (currentTimeMillis - startTime));

            int remainingMinutes = (int) (stopTime - currentTimeMillis) / 1000 / 60;
            remainingEpgTime.setText(remainingMinutes + " min");
        }

        SimpleDateFormat sdfNormal = new SimpleDateFormat("hh:mm", new Locale("en"));
        SimpleDateFormat sdfAMPM = new SimpleDateFormat("hh:mm a", new Locale("en"));
        // The start has no AM/PM and the stop does, giving "10:00 - 11:00 AM"; these formatters
        // use the device time zone, unlike updateEpgInfo, which uses the zone from settings.
        String epgStartEndFull = sdfNormal.format(startTime) + " - " + sdfAMPM.format(stopTime);
        String epgDate = "";

        // Outside the lastEpgStart to lastEpgEnd window the weekday, month and day are put in
        // front of the time range.
        if (!isInRange) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d", new Locale("en"));
            epgDate = sdf.format(new Date(startTime)) + " " + epgStartEndFull;
        } else {
            epgDate = epgStartEndFull;
        }

        currentEpgTitle.setText(epgListing.getTitle());
        currentEpgTime.setText(epgDate);
        currentEPGDescription.setText(epgListing.getDescription());
    }

    /**
     * Fills the now/next bar from the epgListings field, which must be in time order: the current
     * programme is the first listing whose stop is after now. A null field returns at once and an
     * empty list changes nothing, not even currentEpg.
     */
    public final void updateEpgInfo() {
        if (epgListings == null) return;

        EpgListing currentEpgItem = null;
        EpgListing nextEpgItem = null;

        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", new Locale("en"));
        sdf.setTimeZone(TimeZone.getTimeZone(apiSettings.getTimeZone()));
        long currentTime = System.currentTimeMillis();

        if (epgListings.size() > 0) {
            currentEpg = null;

            for (int i = 0; i < epgListings.size(); i++) {
                EpgListing epg = epgListings.get(i);

                currentEpgItem = epgListings.get(i);

                if (Long.parseLong(epg.getStopTimestamp()) * 1000L > currentTime) {

                    currentEpg = currentEpgItem;

                    // the next programme is the first one with a different title
                    for (int index = i; index < epgListings.size(); index++) {
                        // Comparing trimmed titles from the current index skips continuations of
                        // the same show: for News, News, Sport the next item is Sport. If every
                        // later title matches, nextEpgItem stays null and the next-programme views
                        // keep their old text.
                        if (!epgListings.get(index).getTitle().trim().equals(currentEpg.getTitle().trim())) {
                            nextEpgItem = epgListings.get(index);
                            break;
                        }
                    }
                    break;
                }
            }
            // currentEpg is cleared before the search, so when every listing has already ended
            // the bar is hidden and updateEpgProgress does not call back here.
            if (currentEpg != null) {

                epg_time_progress.setProgress(0);
                epg_time_progress.setVisibility(View.VISIBLE);

                SimpleDateFormat sdfNormal = new SimpleDateFormat("hh:mm a", new Locale("en"));
                sdfNormal.setTimeZone(sdf.getTimeZone());

                long epgStartInMillis = Long.parseLong(currentEpg.getStartTimestamp()) * 1000L;
                long epgStopInMillis = Long.parseLong(currentEpg.getStopTimestamp()) * 1000L;
                String epgStart = sdfNormal.format(epgStartInMillis);
                String epgStop = sdfNormal.format(epgStopInMillis);

                // duration is in minutes, taken from second timestamps, and turned back into ms
                // for the bar: a 3600 s programme gives 60 and a max of 3,600,000.
                long duration = (Long.parseLong(currentEpg.getStopTimestamp()) - (Long.parseLong(currentEpg.getStartTimestamp()))) / 60;
                info_now_title.setText(currentEpg.getTitle());
                // An empty description leaves epg_disc with its previous text and visibility.
                if(!TextUtils.isEmpty(currentEpg.getDescription())) {
                    epg_disc.setText(currentEpg.getDescription());
                    epg_disc.setVisibility(View.VISIBLE);
                }
                now_epg_from
                        .setText(epgStart);
                now_epg_to.setText(epgStop);

                // Minutes left are truncated, so 90 seconds left shows "1 min".
                int remainingMinutes = (int) (epgStopInMillis - currentTime) / 1000 / 60;
                epg_duration.setText(remainingMinutes + " min");
                epg_time_progress.setMax((int) duration * 60 * 1000);
                // The bar was reset to 0 above and is set to the elapsed time here.
                updateEpgProgress();

                if (nextEpgItem != null) {
                    String epgToNextStart = sdfNormal.format((Long.parseLong(nextEpgItem.getStartTimestamp()) * 1000L));
                    String epgToNextStop = sdfNormal.format((Long.parseLong(nextEpgItem.getStopTimestamp()) * 1000L));
                    info_next_title.setText(nextEpgItem.getTitle());

                    next_epg_from.setText(epgToNextStart);
                    next_epg_to.setText(epgToNextStop);
                }
            } else {
                epg_time_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves the bar to the milliseconds since the current programme started, leaving it as is
     * before the start. Once the programme has ended it calls updateEpgInfo, which picks a listing
     * that has not ended or clears currentEpg, so the two methods cannot call each other in a
     * loop.
     */
    public final void updateEpgProgress() {
        if (currentEpg == null) return;

        long currentTime = System.currentTimeMillis();
        long startTime = Long.parseLong(currentEpg.getStartTimestamp()) * 1000L;
        long stopTime = Long.parseLong(currentEpg.getStopTimestamp()) * 1000L;

        if (stopTime > currentTime) {
            if (currentTime > startTime) {
                epg_time_progress.setProgress((int) (currentTime - startTime));
            }
        } else {
            updateEpgInfo();
        }
    }

    /**
     * The menu icon opens the category column, with selection and scroll set to the selected
     * category.
     */
    @OnClick(R.id.menuIcon)
    public void openChannelsList() {
        focusState.setValue("sub_menu_cat");

        categoriesAdapter.mode = focusState.getValue();
        categoriesAdapter.selectedPosition = getCategoryIndex();
        categoriesLayoutManager.scrollToPosition(getCategoryIndex());
        categoriesAdapter.notifyDataSetChanged();
        channelsAdapter.mode = focusState.getValue();
        channelsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the selected category's position in categories, 0 when nothing is selected, and -1
     * when the selected object equals no entry.
     */
    public final int getCategoryIndex() {
        if (liveViewModel.selectedCategory != null) {
            return categories.indexOf(liveViewModel.selectedCategory);
        } else {
            return 0;
        }
    }

    /**
     * Opens the channel column in sub_menu_cha. Unless Favourites is selected, the selection moves
     * to the category whose id matches the playing channel; the loop keeps going after a match, so
     * with duplicate ids the last one wins. Both lists are then scrolled to the selected category
     * and to channelIndex.
     */
    public final void showChannelsMenu() {
        rv_channels.setVisibility(View.VISIBLE);
        focusState.setValue("sub_menu_cha");
        if (currentChannel != null) {
            String categoryId = currentChannel.getCategoryId();
            if (!liveViewModel.selectedCategory.getCategoryId().equals("-1")) {

                for (LiveCategoriesModel categoriesModel : categories) {
                    if (categoriesModel.getCategoryId().equals(categoryId)) {
                        liveViewModel.selectedCategory = categoriesModel;
                        catName.setText(categoriesModel.getCategoryName());
                        continue;
                    }
                }
            }

            if (channelsAdapter != null) {
                categoriesLayoutManager.scrollToPosition(getCategoryIndex());
                categoriesAdapter.selectedPosition = getCategoryIndex();
                categoriesAdapter.notifyDataSetChanged();
                channelsLayoutManager.scrollToPosition(channelIndex);

                channelsAdapter.mode = focusState.getValue();
                channelsAdapter.currentChannel = currentChannel;
                channelsAdapter.selectedPosition = channelIndex;
                channelsAdapter.notifyDataSetChanged();

                onCategorySelected(liveViewModel.selectedCategory, 0, false);

            }
        }
    }

    /**
     * Labels the new frame size, HD from 720 rows up: 1280 by 720 gives "1280 x 720 HD" and 720 by
     * 576 gives "720 x 576 SD".
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        resolutionText = "";
        resolutionText = width + " x " + height;
        resolutionText = (height >= 720) ? resolutionText + " HD" : resolutionText + " SD";
        showChannelInfo(currentChannel);
        resolutionText = "";
    }

    public CountDownTimer channelSwitchTimer;

    public EpgListing currentEpg = null;
    public List<EpgListing> epgListings;

    /**
     * Returns at once unless focusState is player, so the overlay is not shown over an open menu
     * from here.
     */
    public final void showChannelInfo(ChannelModel channel) {

        if (!focusState.getValue().equals("player")) {
            return;
        }
        // A getTvArchive value of 1 shows the guide icon and enables the replay button; any other
        // value hides and disables them.
        if (channel.getTvArchive() == 1) {
            guideIcon.setVisibility(View.VISIBLE);
            enableView(tvReplayBtn);

        } else {
            guideIcon.setVisibility(View.GONE);

            disableView(tvReplayBtn);
        }


        // Numbers are zero-padded to three digits: 7 becomes "007", while 1234 stays "1234".
        final DecimalFormat df = new DecimalFormat("000");
        String channelNumber = df.format(channel.getNum());

        tv_channel_num.setText(channelNumber);

        RequestOptions options = new RequestOptions().centerInside().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(this).load(channel.getStreamIcon()).apply(options).into(channel_info_logo);
        // The group label uses the selection as it was before the loop below, which may then
        // switch the selection to the channel's own category; the name line is rewritten only when
        // such a category exists.
        tv_group_name.setText(liveViewModel.selectedCategory.getCategoryName());
        for (LiveCategoriesModel model : categories) {
            if (model.getCategoryId().equals(channel.getCategoryId())) {
                liveViewModel.selectedCategory = model;

                tv_channel_name.setText(channel.getName() + "  (" + model.getCategoryName() + ")");
            }
        }


        motionChannelInfo.transitionToState(R.id.channelInfo);
        // channelInfoTimer is shared with showChannelNumber, so cancelling it here also stops a
        // pending number-input timer.
        if (channelInfoTimer != null) {
            channelInfoTimer.cancel();
        }

        // After 8 seconds the overlay hides, unless focus has left the player state in the
        // meantime.
        channelInfoTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                if (focusState.getValue().equals("player")) {
                    motionChannelInfo.transitionToState(R.id.hiddenInfoAndControls);
                }

            }
        };

        channelInfoTimer.start();

    }

    /**
     * Shows one guide day: a new AdapterEpg over its listings, selecting the current programme and
     * passing it to showCurrentEpg. It returns at once when the day has no listings list, and the
     * casts require that list to be an ArrayList.
     */
    public void setEpgDay(GuideDayModel day, int selectedDayIndex) {

        if (day.getEpgListings() == null) return;

        epgAdapter = new AdapterEpg(this, (ArrayList<EpgListing>) day.getEpgListings(), this);

        epgAdapter.mode = focusState.getValue();
        rv_epg.setAdapter(epgAdapter);

        int currentProgramIndex = 0;

        ArrayList<EpgListing> epgListings = (ArrayList<EpgListing>) day.getEpgListings();

        long currentTimeMillis = System.currentTimeMillis();

        // Iterate through the EPG listings to find the current program
        for (EpgListing listing : epgListings) {
            // The listing chosen is the first one that has not ended yet, and the index stays 0
            // when all have ended.
            long stopTimeMillis = Long.parseLong(listing.getStopTimestamp()) * 1000L;


            if (stopTimeMillis > currentTimeMillis) {
                currentProgramIndex = epgListings.indexOf(listing);
                break;
            }
        }

        // Scrolling happens only when the adapter already holds a RecyclerView reference;
        // selectedPosition is set either way.
        if (epgAdapter.recyclerView != null) {
            epgAdapter.recyclerView.scrollToPosition(currentProgramIndex);
        }

        epgAdapter.selectedPosition = currentProgramIndex;
        epgAdapter.notifyDataSetChanged();

        if (currentProgramIndex != -1) {
            showCurrentEpg(epgListings.get(currentProgramIndex));
        }

    }

    /**
     * Puts focus in the newBar state, whose keys are handled at the top of onKeyDown.
     */
    @OnClick(R.id.open_nav_bar)
    public void openNewBar() {
        focusState.setValue("newBar");
    }

    @OnClick(R.id.settingIcon)
    public void openSettings() {
        Intent intent = new Intent(this, NewSettingsActivity.class);
        startActivity(intent);
    }


    /**
     * Replaces the default back action with a full-screen confirmation dialog: OK finishes the
     * activity and Cancel dismisses the dialog. super.onBackPressed is not called, so back alone
     * does not close the screen.
     */
    @Override
    public void onBackPressed() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_tv_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);

        AlertDialog dialog = builder.create();
        TextView tvOk = layout.findViewById(R.id.ok);
        TextView tvCancel = layout.findViewById(R.id.cancel);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvOk.requestFocus();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(this.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // keep the layout stable while the system bars hide and show
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The immersive flags are applied again whenever the window regains focus, such as after the
     * exit dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Objects.requireNonNull(this.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // keep the layout stable while the system bars hide and show
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * The audio button opens the channel menu, the same as select in the player state.
     */
    @OnClick(R.id.audio_btn)
    public void openAudio() {
        showChannelsMenu();

    }

    /**
     * Builds a timeshift url from the stored server and credentials, the value 480, a start time
     * and the stream id, and plays it in PlayerExo. showChannelInfo enables the button only for
     * archive channels, and currentChannel must be set.
     */
    @OnClick(R.id.img_tv_replay_btn)
    public void openTvReplayBtn() {
        SimpleDateFormat startFormat = new SimpleDateFormat("y-MM-dd:HH-mm", new Locale("en"));

        // 8 * 60 * 60 * 1000 is 28,800,000 ms, so the replay starts eight hours back from now.
        long startMillis = System.currentTimeMillis() - 8 * 60 * 60 * 1000;
        // The start is formatted as year-month-day, a colon, then 24-hour hours and minutes joined
        // by a dash, in the device's default time zone.
        String start = startFormat.format(new Date(startMillis));
        int streamId = currentChannel.getStreamId();
        String archiveStreamUrl = apiSettings.getServerUrl() + "/timeshift/" + apiSettings.getUsername() + "/" + apiSettings.getPassword() + "/" + "480" + "/" + start + "/" + streamId + ".m3u8";
        PlayerExo.start(this, archiveStreamUrl, currentChannel.getName());

    }

    /**
     * Opens SubtitleOptions over the ExoPlayer track selector; with LibVLC no selector is built
     * here, so the click is ignored.
     */
    @OnClick({R.id.img_subtitle_icon})
    public void openSubtitle() {

        if (subtitleSelector == null) {
            return;
        }
        SubtitleOptions fragment = SubtitleOptions.newInstance(subtitleSelector, TrackDialogListener.INSTANCE, Boolean.TRUE);
        fragment.show(getSupportFragmentManager(), null);
    }

    public String previewStreamUrl = "";

    /**
     * Runs before onCreate, when no field is set yet, so the language is read through a fresh
     * PreferencesHelper on the raw context.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base, new PreferencesHelper(base).getLanguage()));
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which
     * becomes 5.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Disabled views stay visible at 40% opacity; enableView restores full opacity.
     */
    public final void disableView(View button) {
        button.setEnabled(false);
        button.setAlpha(0.4f);
    }

    public final void enableView(View button) {
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    /**
     * In newBar the left button returns to the player directly; elsewhere it sends a DPAD_LEFT
     * key-down through dispatchKeyEvent, so it takes the same path and rate limit as a remote
     * press. No key-up is sent.
     */
    @OnClick(R.id.leftBtn)
    public void leftBtnClicked() {
        if (focusState.getValue().equals("newBar")) {
            focusState.setValue("player");
        } else {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        }
    }

    @OnClick(R.id.rightBtn)
    public void rightBtnClicked() {
        // Sends only a key-down, so onKeyDown handles it and onKeyUp is not reached.
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @OnClick(R.id.upBtn)
    public void upBtnClicked() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));

    }

    /**
     * Sets the default Locale and the base context's resources to English; onCreate calls it after
     * the stored language was applied, and onResume calls it again.
     */
    public final void applyEnglishLocale() {
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @OnClick(R.id.bottomBtn)
    public void bottomBtnClicked() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));

    }

    /**
     * Cycles FILL, ZOOM, FIXED_WIDTH, FIXED_HEIGHT and back to FILL, with the label following each
     * step. Any other mode, such as RESIZE_MODE_FIT, matches no case and leaves both mode and
     * label as they are.
     */
    @OnClick(R.id.imgScreenFitBtn)
    public void changeAspectRatio() {
        switch (playerView.getResizeMode()) {

            case RESIZE_MODE_FIXED_HEIGHT:
                playerView.setResizeMode(RESIZE_MODE_FILL);
                screenFitTV.setText("Normal");
                break;
            case RESIZE_MODE_ZOOM:
                playerView.setResizeMode(RESIZE_MODE_FIXED_WIDTH);
                screenFitTV.setText("Fixed Width");
                break;
            case RESIZE_MODE_FIXED_WIDTH:
                playerView.setResizeMode(RESIZE_MODE_FIXED_HEIGHT);
                screenFitTV.setText("Fixed Height");
                break;
            case RESIZE_MODE_FILL:
                playerView.setResizeMode(RESIZE_MODE_ZOOM);
                screenFitTV.setText("Zoom");
                break;

        }

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.e("onPositionDiscontinuity", String.valueOf(reason));
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int state) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(state);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        Log.i("onPlayerStateChanged", "onPlayerStateChanged");

        // Audio and subtitle buttons are enabled only on STATE_READY and disabled only on
        // STATE_IDLE. STATE_BUFFERING and STATE_ENDED leave them as they were.
        switch (state) {
            case Player.STATE_BUFFERING:
                Log.i("ZalApp", "playbackState:STATE_BUFFERING");

                break;
            case Player.STATE_READY:
                Log.i("ZalApp", "playbackState:STATE_READY");

                enableView(audioBtn);
                enableView(subtitleBtn);


                break;
            case Player.STATE_ENDED:
                Log.i("ZalApp", "playbackState:STATE_ENDED");

                break;
            case Player.STATE_IDLE:
                Log.i("ZalApp", "playbackState:STATE_IDLE");

                disableView(audioBtn);

                disableView(subtitleBtn);
                break;

        }
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onSeekProcessed() {
        Log.e("TAG", "TAG");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.e("onShuffleModeEnabl", "onShuffleModeEnabledChanged");

    }

    @Override
    public void onRenderedFirstFrame() {
        Log.e("TAG", "onRenderedFirstFrame");

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.e("onRepeatModeChanged", "onRepeatModeChanged");
    }

    /**
     * Player errors are only logged; nothing here retries or changes the channel.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e("onPlayerError", error.toString());
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.e("onPlaybackParameter", playbackParameters.toString());
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }
}
