/*
 * Plays one stream with libVLC, drawing it on a SurfaceView. onCreate reads the extras and builds
 * the LibVLC instance and its player. onStart attaches the surface and starts the url, and onStop
 * stops and detaches. onDestroy releases the player and then the library. Player events show or
 * hide the loading spinner. Hilt injection runs once, from a context-available listener, through
 * the same double-checked component as the other activities.
 */
package com.velvenor.app.ui.vlcPlayer;

import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.mytvnew.app.R;
import com.velvenor.app.data.source.local.PreferencesHelper;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The VLC player screen: plays the extra "url" through libVLC on a SurfaceView. The extras "type",
 * "movieId" and "selectedEpisode" say what is playing.
 */
public class PlayerActivity extends AppCompatActivity implements GeneratedComponentManager<Object>,
        MediaPlayer.EventListener, IVLCVout.OnNewVideoLayoutListener {

    /**
     * Both are filled by injectPlayer before onCreate runs.
     */
    public PreferencesHelper preferencesHelper;
    public FavoriteCategoryStore database;

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public String type;
    public int movieId;
    public int selectedEpisode;
    public String url;

    public LibVLC libVlc;
    public MediaPlayer vlcPlayer;
    public SurfaceView videoSurface;
    public ProgressBar loading;

    public PlayerActivity() {
        addOnContextAvailableListener(context -> {
            if (injected) return;
            injected = true;
            ((PlayerActivityInjector) generatedComponent()).injectPlayer(this);
        });
    }

    @Override
    public final Object generatedComponent() {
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
        setContentView(R.layout.activity_vlc_player);
        videoSurface = findViewById(R.id.video_surface);
        loading = findViewById(R.id.vlc_loading);

        type = getIntent().getStringExtra("type");
        // Missing int extras read as 0.
        movieId = getIntent().getIntExtra("movieId", 0);
        selectedEpisode = getIntent().getIntExtra("selectedEpisode", 0);
        url = getIntent().getStringExtra("url");

        ArrayList<String> options = new ArrayList<>();
        // -vvv asks libVLC for its most verbose logging.
        options.add("-vvv");
        libVlc = new LibVLC(this, options);
        vlcPlayer = new MediaPlayer(libVlc);
        vlcPlayer.setEventListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IVLCVout vlcOut = vlcPlayer.getVLCVout();
        vlcOut.setVideoView(videoSurface);
        // Views are attached on every start and detached in onStop, so each visible period has its
        // own attach.
        vlcOut.attachViews(this);
        // With no url the surface is attached but nothing plays and the spinner is never shown.
        if (url != null) {
            Media media = new Media(libVlc, Uri.parse(url));
            vlcPlayer.setMedia(media);
            // Released once handed to the player, which keeps its own hold on the media.
            media.release();
            // Because onStop stops the player and this sets a new Media, coming back to the screen
            // opens the stream again rather than resuming it.
            vlcPlayer.play();
        }
    }

    @Override
    protected void onStop() {
        vlcPlayer.stop();
        vlcPlayer.getVLCVout().detachViews();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the LibVLC instance it was built from.
        vlcPlayer.release();
        libVlc.release();
        super.onDestroy();
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // Opening shows the spinner and Playing or Stopped hides it; any other event leaves it as
        // it is.
        if (event.type == MediaPlayer.Event.Opening) {
            loading.setVisibility(View.VISIBLE);
        } else if (event.type == MediaPlayer.Event.Playing || event.type == MediaPlayer.Event.Stopped) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Layout changes that libVLC reports are ignored, so the surface keeps the size its layout
     * gives it.
     */
    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
    }
}
