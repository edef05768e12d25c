/*
 * Holds the player control views, turns clicks and user seeks into controller events, and manages
 * auto-hide. bindViews looks up the views and wires their listeners; onAttach supplies the shared
 * image loader and sets up the cast button; the presenter then writes into the public fields.
 * Showing and hiding announce types 11 and 12 on the events channel, and a handler-posted runnable
 * hides the controls five seconds after the last interaction.
 */
package app.player.controls;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.mytvnew.app.R;

import app.cast.AppGraph;
import app.player.UiComponent;
import app.events.ControllerEvent;

public class PlayerControlsComponent extends UiComponent implements View.OnClickListener {
    public ImageButton rewindButton, forwardButton, playPauseButton, nextButton, previousButton;
    /**
     * Created with the constructing thread's looper, so the delayed hide runs on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Kept in one field so removeCallbacks can cancel exactly the pending hide.
     */
    public final Runnable hideRunnable = this::onHide;
    public MediaRouteButton castButton;
    public NetworkImageView thumbnailImage;
    public TextView titleText;
    public SeekBar seekBar;
    public TextView currentTimeText, durationText;
    /**
     * Set by the presenter from playback events; decides whether a play/pause click asks for pause
     * or play.
     */
    public boolean playing = false;
    public ImageLoader imageLoader;

    public PlayerControlsComponent() {
        layoutId = R.layout.component_controllers;
    }

    @Override
    public void onHide() {
        super.onHide();
        // Cancels a still-pending auto-hide so it does not fire again after a manual hide.
        handler.removeCallbacks(hideRunnable);
        events.setValue(new ControllerEvent("controllersComponent", 12));
    }

    @Override
    public void onAttach(ViewGroup root){
        super.onAttach(root);
        imageLoader = AppGraph.from(root.getContext()).imageLoader;
        CastButtonFactory.setUpMediaRouteButton(root.getContext(), castButton);
    }

    @Override
    public void onShow() {
        events.setValue(new ControllerEvent("controllersComponent", 11));
        // Focus goes to play/pause only when coming from hidden, before the view is shown.
        if (!visible) {
            playPauseButton.requestFocus();
        }
        super.onShow();
        resetHideTimer();
    }

    @Override
    public void bindViews() {
        rewindButton = findView(R.id.minus_10);
        rewindButton.setOnClickListener(this);
        forwardButton = findView(R.id.plus_10);
        forwardButton.setOnClickListener(this);

        playPauseButton = findView(R.id.play_pause);
        playPauseButton.setOnClickListener(this);

        nextButton = findView(R.id.next);
        nextButton.setOnClickListener(this);
        previousButton = findView(R.id.previous);
        previousButton.setOnClickListener(this);
        nextButton.setVisibility(View.GONE);
        previousButton.setVisibility(View.GONE);

        castButton = findView(R.id.mediaRouteButton);
        thumbnailImage = findView(R.id.videoImage);
        titleText = findView(R.id.title_text);
        currentTimeText = findView(R.id.current_time);
        durationText = findView(R.id.media_time);
        seekBar = findView(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so the presenter's setProgress calls do not loop
                // back as seek requests; progress is in milliseconds because the maximum is the
                // duration.
                if (fromUser) {
                    resetHideTimer();
                    events.setValue(new ControllerEvent(progress, 7));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public final void setButtonEnabled(ImageButton imageButton, boolean enabled) {
        // Disabled look is alpha 63 of 255, about a quarter opacity; clickability is set
        // separately with setEnabled.
        imageButton.setImageAlpha(enabled ? 255 : 63);
    }

    public void resetHideTimer() {
        // Removing first keeps at most one pending hide, so each interaction pushes the hide back
        // to 5000 ms from now.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

    @Override
    public void onClick(View view) {
        resetHideTimer();
        if (view.getId() == R.id.minus_10) {
            // Rewind and fast forward carry a fixed 10,000 ms step, with types 8 and 9.
            events.setValue(new ControllerEvent(10_000, 8));

        } else if (view.getId() == R.id.plus_10) {
            events.setValue(new ControllerEvent(10_000, 9));
        } else if (view.getId() == R.id.play_pause) {
            if (playing) events.setValue(new ControllerEvent(3));
            else events.setValue(new ControllerEvent(2));
        } else if (view.getId() == R.id.next) {
            events.setValue(new ControllerEvent(5));
        } else if (view.getId() == R.id.previous) {
            events.setValue(new ControllerEvent(6));
        }
    }
}
