/*
 * Plays one media address in ExoPlayer and keeps three overlay components in step with it. The
 * static helpers all funnel into open, which packs the type, ids, url and title into an Intent.
 * onCreate unpacks them, then either loads a season's episodes from the store and plays one, or
 * plays the url directly. Player callbacks become PlaybackEvents that dispatch hands to the two
 * presenters, and the control bar's ControllerEvents come back through onControllerEvent to play,
 * pause, seek or change episode. A main-thread handler sends the position once a second while
 * playing, and the bandwidth sampler feeds the signal chip.
 */
package com.velvenor.app.ui.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.data.source.local.PreferencesHelper;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.events.ControllerEvent;
import app.events.PlaybackEvent;
import app.player.EventAwareComponent;
import app.player.controls.ControlsPresenter;
import app.player.controls.PlayerControlsComponent;
import app.player.loading.LoadingComponent;
import app.player.signal.SignalStrengthComponent;
import app.player.signal.SignalStrengthPresenter;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The ExoPlayer screen for movies, trailers, catch-up, recordings, live items and series episodes.
 * It hosts the control bar, the signal chip and the loading view, sends them the player's events
 * and carries out what the control bar asks.
 */
public class PlayerExo extends AppCompatActivity implements GeneratedComponentManager<Object>, Player.Listener,
        ConnectionClassManager.ConnectionClassStateChangeListener {

    /**
     * Both fields are assigned by injection. The series path in onCreate and playEpisode read
     * them, so they stay null until the context listener has run.
     */
    public FavoriteCategoryStore appDb;
    public PreferencesHelper preferences;

    /**
     * Built lazily by generatedComponent. It is volatile so that other threads see the
     * double-checked creation fully.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures the context-available callback injects only once per instance.
     */
    public boolean injected = false;

    /**
     * Created in onCreate and released in onDestroy. Every callback below assumes the player
     * exists, which holds between those two calls.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public final PlayerControlsComponent controlsComponent = new PlayerControlsComponent();
    public final SignalStrengthComponent signalComponent = new SignalStrengthComponent();
    public final LoadingComponent loadingComponent = new LoadingComponent();
    public final ControlsPresenter controlsPresenter = new ControlsPresenter();
    public final SignalStrengthPresenter signalPresenter = new SignalStrengthPresenter();
    /**
     * Receives every dispatched event and key press in insertion order: controls first, then
     * signal. The loading component is not in this list, so onPlaybackStateChanged and
     * onPlayerError show and hide it directly.
     */
    public final List<EventAwareComponent<?>> presenters = new ArrayList<>();
    /**
     * Bound to the main looper, so all work posted here runs on the UI thread, including bandwidth
     * updates that start on the sampler's thread. The presenters and the player are used on that
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ticker reposts itself every 1000 ms. onIsPlayingChanged removes it on every change and
     * restarts it only while playing, so at most one chain runs at a time.
     */
    public final Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // Sends event type 12 carrying the position in milliseconds. For example, 65 seconds
            // in sends 65000.
            PlaybackEvent event = new PlaybackEvent(12);
            event.position = player.getCurrentPosition();
            dispatch(event);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * type, url and title come from the Intent. playUrl then overwrites url and title, so they
     * describe the item requested last.
     */
    public String type;
    public String url;
    public String title;
    /**
     * Filled only for the series type. With an empty list, the next and previous controls do
     * nothing and saveEpisodeState returns at once.
     */
    public List<EpisodeModel> episodes = new ArrayList<>();
    /**
     * The index in episodes of the item playing. It starts at 0 and is set only by playEpisode,
     * and only for an index in range.
     */
    public int episodeIndex;

    /**
     * Plays url as given, with a title and no type, so onCreate takes the non-series path.
     */
    public static void start(Context context, String url, String title) {
        open(context, null, null, null, 0, url, title);
    }

    public static void play(Context context, String url, String title) {
        start(context, url, title);
    }

    /**
     * Passes a type but no title. For "Recorder", onCreate then takes the title from the url's
     * last path segment.
     */
    public static void startPlayer(Context context, String url, String type) {
        open(context, type, null, null, 0, url, null);
    }

    /**
     * Only the id is added, with no season, so a series opened this way reads season 0.
     */
    public static void start(Context context, String type, int id, String url) {
        open(context, type, id, null, 0, url, null);
    }

    /**
     * seriesId and season may be null. Their extras are then omitted, and onCreate reads 0 for
     * each.
     */
    public static void start(Context context, String type, Integer seriesId, Integer season, int episode, String url) {
        open(context, type, seriesId, season, episode, url, null);
    }

    public static void play(Context context, String type, Integer seriesId, Integer season, int episode, String url) {
        start(context, type, seriesId, season, episode, url);
    }

    /**
     * The one way in: type null plays url as it is (movies, trailers, catch-up), "live" a live
     * stream, "Recorder" a local file, "series" episode number episode of season of series id,
     * building its address when url is empty.
     */
    private static void open(Context context, String type, Integer id, Integer season, int episode, String url, String title) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("type", type);
        // Only non-null ids are put, so an absent one reads back as the default 0 in onCreate.
        if (id != null) intent.putExtra("id", id.intValue());
        if (season != null) intent.putExtra("season", season.intValue());
        // Always put. playEpisode uses it as a list index, so 0 means the first episode that
        // getEpisodes returns.
        intent.putExtra("episode", episode);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public PlayerExo() {
        // This fires inside super.onCreate, so appDb and preferences are set before the rest of
        // onCreate reads them.
        addOnContextAvailableListener(context -> {
            if (injected) return;
            injected = true;
            ((PlayerExoInjector) generatedComponent()).injectPlayerExo(this);
        });
    }

    @Override
    public final Object generatedComponent() {
        // The check is made twice, so concurrent first calls build one manager and later calls
        // skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_exo);
        ViewGroup root = findViewById(R.id.player_root);
        playerView = findViewById(R.id.player_view);
        // The built-in controller is off; the overlay components take its place and get player
        // state through dispatch.
        playerView.setUseController(false);

        // Components attach to the root before the presenters are linked to them, so the first
        // dispatched event finds their views in place.
        controlsComponent.onAttach(root);
        signalComponent.onAttach(root);
        loadingComponent.onAttach(root);
        controlsPresenter.component = controlsComponent;
        signalPresenter.component = signalComponent;
        // The order of adding is the order in which presenters see events and get first refusal on
        // keys.
        presenters.add(controlsPresenter);
        presenters.add(signalPresenter);
        // Control bar requests arrive through this observer, which is tied to this activity's
        // lifecycle. A tap on the root sends event type 18 to the presenters.
        controlsComponent.events.observe(this, this::onControllerEvent);
        root.setOnClickListener(v -> dispatch(new PlaybackEvent(18)));

        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(this);
        // Each finished chunk load feeds its size and duration into the connection class estimate,
        // then the chip is refreshed with the resulting quality.
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                // Example: 500000 bytes loaded in 1000 ms is one sample, and the library combines
                // it with earlier samples.
                ConnectionClassManager.getInstance().addBandwidth(loadEventInfo.bytesLoaded, loadEventInfo.loadDurationMs);
                onBandwidthStateChange(ConnectionClassManager.getInstance().getCurrentBandwidthQuality());
            }
        });
        playerView.setPlayer(player);
        // register returns the current quality, so the chip shows a value before any load
        // completes.
        onBandwidthStateChange(ConnectionClassManager.getInstance().register(this));

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // Series need the injected appDb. The season's episodes are read synchronously on the main
        // thread before playback starts.
        if ("series".equals(type)) {
            episodes.addAll(appDb.getEpisodes(intent.getIntExtra("id", 0), intent.getIntExtra("season", 0)));
            // The Intent's url is passed along; when it is null or empty, playEpisode builds the
            // address from preferences.
            playEpisode(intent.getIntExtra("episode", 0), url);
        } else {
            // Only recordings without a title take the file name. For example, a url ending
            // /rec/match.ts gets the title match.ts.
            if (title == null && "Recorder".equals(type) && url != null) title = Uri.parse(url).getLastPathSegment();
            // Items that are not series always start at 0 ms.
            playUrl(url, title, 0);
        }
        // The controls are shown once, after playback has been requested.
        controlsComponent.onShow();
    }

    /**
     * Plays episode index of the season, from url when given, else from the address built from the
     * stored server and account, resuming where it was left.
     */
    public void playEpisode(int index, String episodeUrl) {
        // An out-of-range index falls back to plain url playback at 0 and leaves episodeIndex
        // unchanged. With an empty list, every index is out of range.
        if (index < 0 || index >= episodes.size()) {
            playUrl(episodeUrl, title, 0);
            return;
        }
        episodeIndex = index;
        EpisodeModel episode = episodes.get(index);
        if (episodeUrl == null || episodeUrl.isEmpty()) {
            // Example: server S, user U, password P, episode id 42 and extension mkv give
            // S/series/U/P/42.mkv.
            episodeUrl = preferences.getServerUrl() + "/series/" + preferences.getUsername() + '/' + preferences.getPassword() + '/' + episode.getId() + '.' + episode.getContainerExtension();
        }
        // Starts from the episode's saved time, which saveEpisodeState writes on pause and on
        // every episode change.
        playUrl(episodeUrl, episode.getTitle(), episode.getPlayerTime());
        // A thumbnail event is sent only when the episode has a non-empty image; nothing here
        // clears the previous image.
        if (episode.getInfo() != null && episode.getInfo().getMovieImage() != null && !episode.getInfo().getMovieImage().isEmpty()) {
            PlaybackEvent thumbnail = new PlaybackEvent(23);
            thumbnail.imageUrl = episode.getInfo().getMovieImage();
            thumbnail.title = episode.getTitle();
            dispatch(thumbnail);
        }
        // With more than one episode, type 4 goes out, then 6 on the first episode or 5 on the
        // last. A middle episode sends only 4, and a single episode sends none.
        if (episodes.size() > 1) {
            dispatch(new PlaybackEvent(4));
            if (index == 0) dispatch(new PlaybackEvent(6));
            else if (index == episodes.size() - 1) dispatch(new PlaybackEvent(5));
        }
    }

    public void playUrl(String mediaUrl, String mediaTitle, long startPosition) {
        // Both fields are stored before the null check, so they describe this request even when it
        // fails.
        url = mediaUrl;
        title = mediaTitle;
        // The title event goes out first, even when the url is null.
        PlaybackEvent titleEvent = new PlaybackEvent(24);
        titleEvent.title = mediaTitle;
        dispatch(titleEvent);
        // A null url shows an error and leaves whatever the player had loaded untouched.
        if (mediaUrl == null) {
            Toast.makeText(this, R.string.general_error, Toast.LENGTH_LONG).show();
            return;
        }
        Uri uri = Uri.parse(mediaUrl);
        // A new data source factory is made for each item, with the user agent built from the
        // fixed name given here.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ApplicationName"));
        MediaSource mediaSource;
        // inferContentType looks at the path: a path ending .m3u8 gives TYPE_HLS. Every other
        // address, a .ts live address included, goes to the progressive source.
        if (Util.inferContentType(uri) == C.TYPE_HLS) {
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }
        // setMediaSource replaces whatever was loaded and starts at startPosition ms. prepare and
        // setPlayWhenReady then begin playback once enough is buffered.
        player.setMediaSource(mediaSource, startPosition);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void onControllerEvent(ControllerEvent event) {
        // Event types not listed here are ignored.
        switch (event.type) {
            case 2:
                player.play();
                break;
            case 3:
                player.pause();
                break;
            case 5:
                // The current episode's position is saved before switching, so it resumes later.
                // On the last episode nothing happens.
                if (episodeIndex + 1 < episodes.size()) {
                    saveEpisodeState();
                    playEpisode(episodeIndex + 1, null);
                }
                break;
            case 6:
                // On the first episode nothing happens; otherwise the position is saved and the
                // previous episode starts.
                if (episodeIndex > 0 && episodeIndex - 1 < episodes.size()) {
                    saveEpisodeState();
                    playEpisode(episodeIndex - 1, null);
                }
                break;
            case 7:
                // event.value is an absolute position in milliseconds.
                player.seekTo(event.value);
                break;
            case 8:
                // Rewinds by event.value ms, stopping at 0. For example, at 5000 with value 10000
                // it seeks to 0.
                player.seekTo(Math.max(0, player.getCurrentPosition() - event.value));
                break;
            case 9:
                // Forwards by event.value ms. At 55000 with value 10000 and a known duration of
                // 60000, it stops at 60000. An unknown duration (TIME_UNSET), as on live streams,
                // seeks without a limit.
                long duration = player.getDuration();
                long target = player.getCurrentPosition() + event.value;
                player.seekTo(duration == C.TIME_UNSET ? target : Math.min(duration, target));
                break;
        }
    }

    /**
     * Runs on the caller's thread. Every caller here is on the main thread, either directly or
     * through handler.
     */
    public void dispatch(PlaybackEvent event) {
        for (EventAwareComponent<?> presenter : presenters) {
            presenter.onPlayerEvent(event);
        }
    }

    /**
     * Keeps the playing episode's position, so it starts there next time.
     */
    public void saveEpisodeState() {
        // Returns at once for items that are not series, since episodes is then empty.
        if (episodeIndex < 0 || episodeIndex >= episodes.size()) return;
        EpisodeModel episode = episodes.get(episodeIndex);
        // A finished episode is stored at 0, so it restarts from the beginning next time.
        long position = player.getPlaybackState() == Player.STATE_ENDED ? 0 : player.getCurrentPosition();
        episode.setPlayerTime(position);
        // The timestamp is stored as a decimal string of milliseconds since the epoch.
        episode.setUpdatedAt(String.valueOf(System.currentTimeMillis()));
        // The in-memory episode was updated as well, so going back to it in this session resumes
        // from here.
        appDb.updateEpisodeState(episode.getId(), episode.getPlayerTime(), episode.getUpdatedAt());
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The loading view is shown only while buffering and hidden in every other state, IDLE and
        // ENDED included.
        if (state == Player.STATE_BUFFERING) {
            loadingComponent.onShow();
        } else {
            loadingComponent.onHide();
        }
        // The duration is sent only once the player is ready and the duration is known, so a
        // TIME_UNSET stream sends none. It is sent again on every move into READY, such as after a
        // seek.
        if (state == Player.STATE_READY && player.getDuration() != C.TIME_UNSET) {
            PlaybackEvent event = new PlaybackEvent(11);
            event.duration = player.getDuration();
            dispatch(event);
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // The device is sampled only while the player is loading, so the estimate covers loading
        // periods alone.
        if (isLoading) DeviceBandwidthSampler.getInstance().startSampling();
        else DeviceBandwidthSampler.getInstance().stopSampling();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The pending tick is always removed first, so a pause stops updates and a restart begins
        // exactly one chain.
        handler.removeCallbacks(positionUpdater);
        if (isPlaying) {
            // Playing sends type 3 and an immediate tick. Otherwise ENDED sends 8, IDLE sends 13
            // and any other state sends 7, for example a pause or buffering.
            dispatch(new PlaybackEvent(3));
            handler.post(positionUpdater);
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            dispatch(new PlaybackEvent(8));
        } else if (player.getPlaybackState() == Player.STATE_IDLE) {
            dispatch(new PlaybackEvent(13));
        } else {
            dispatch(new PlaybackEvent(7));
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // An error hides the buffering view and sends the same type 13 as a stop in IDLE.
        loadingComponent.onHide();
        dispatch(new PlaybackEvent(13));
        // Nothing here retries; the player stays in its failed state until a new item is loaded.
        Toast.makeText(this, R.string.general_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Called by the connection class on its sampling thread and by this screen: shows the quality on
     * the signal chip.
     */
    @Override
    public void onBandwidthStateChange(ConnectionQuality quality) {
        // Posted to the main handler because the library can call this from its own thread. The
        // kbps figure is read when the post runs, not when this method is called.
        handler.post(() -> {
            PlaybackEvent event = new PlaybackEvent(17);
            event.quality = quality;
            // The rate is cut to whole kbps; for example, 1536.7 shows as 1536 kbps.
            event.label = String.format(Locale.getDefault(), "%d kbps", (int) ConnectionClassManager.getInstance().getDownloadKBitsPerSecond());
            dispatch(event);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first presenter that returns true consumes the key. Otherwise the activity's default
        // handling applies, Back included.
        for (EventAwareComponent<?> presenter : presenters) {
            if (presenter.onKey(keyCode, event, null)) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes on return even if it had been paused before the screen was left.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        // Playback pauses before the save, so the stored position is exactly where it stopped.
        player.setPlayWhenReady(false);
        saveEpisodeState();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks and bandwidth posts are cleared before the player is released, so none of
        // them runs against a released player.
        handler.removeCallbacksAndMessages(null);
        controlsComponent.handler.removeCallbacksAndMessages(null);
        signalComponent.handler.removeCallbacksAndMessages(null);
        // The connection class manager is a process-wide singleton; unregistering keeps it from
        // holding on to this activity.
        ConnectionClassManager.getInstance().remove(this);
        DeviceBandwidthSampler.getInstance().stopSampling();
        for (EventAwareComponent<?> presenter : presenters) {
            presenter.onStop();
        }
        // The player is released last, after everything that could still call into it has been
        // stopped.
        player.release();
        super.onDestroy();
    }
}
