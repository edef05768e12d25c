/*
 * Turns numbered playback events into updates of the player controls, and decides which remote and
 * d-pad keys the controls consume. onPlayerEvent switches on the event type and writes into the
 * bound component's public views: seek bar range and position, time labels, play/pause icon, skip
 * buttons, cast button, thumbnail and title. onKey reveals hidden controls on a d-pad press during
 * playback and hides them on back. The presenter's own `playing` flag only gates key handling,
 * while the component keeps a separate flag that drives the play/pause click.
 */
package app.player.controls;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mytvnew.app.R;

import com.android.volley.toolbox.ImageLoader;

import app.player.EventAwareComponent;
import app.events.ControllerEvent;
import app.events.PlaybackEvent;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ControlsPresenter extends EventAwareComponent<PlayerControlsComponent> {
    /**
     * Set by the playback-started event; while false, d-pad presses never reveal the controls.
     */
    public boolean playing = false;

    @Override
    public void onStop() {

    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event,String tag) {
        // Only keys routed with no tag or with the controls' own tag are considered; keys
        // addressed to another component pass on unhandled.
        if (tag != null && !tag.equals("controllersComponent")) return false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // During playback the first d-pad press only reveals the hidden controls and is
                // consumed; while they are visible the press restarts the auto-hide timer and
                // returns false so normal focus navigation still moves between buttons.
                if (playing) {
                    if (!component.visible) {
                        component.onShow();
                        return true;
                    } else
                        component.resetHideTimer();
                }
                return false;
            // Back is consumed only to hide visible controls; when they are hidden it runs into
            // default and returns false, so the host can handle it.
            case KeyEvent.KEYCODE_BACK:
                if (component.visible) {
                    component.onHide();
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void onPlayerEvent(PlaybackEvent e) {
        switch (e.type) {
            // duration changed
            case 11:
                // Durations are in milliseconds and become the seek bar maximum, so positions from
                // event 12 map directly onto it. Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2
                // minutes and 3,725 % 60 = 5 seconds, shown as 01:02:05.
                long duration = e.duration;
                component.seekBar.setMax((int) duration);
                String durationText = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(duration),
                        TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
                component.durationText.setText(durationText);
                break;
            // position changed
            case 12:
                long position = e.position;
                // Same hours:minutes:seconds formatting as the duration; this programmatic
                // progress change is not sent back as a seek, because the component's listener
                // forwards only user changes.
                component.seekBar.setProgress((int) position);
                String timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(position),
                        TimeUnit.MILLISECONDS.toMinutes(position) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(position) % TimeUnit.MINUTES.toSeconds(1));
                component.currentTimeText.setText(timeString);
                break;
            // playback started
            case 3:
                playing = true;
                component.playing = true;
                component.playPauseButton.setImageResource(R.drawable.ic_pause_white);
                break;
            // playback not running
            case 7:
            case 8:
            case 13:
                // Each of these types flips the component's flag and icon, so the next play/pause
                // click sends the type-2 request instead of type 3.
                component.playing = false;
                component.playPauseButton.setImageResource(R.drawable.ic_play_arrow_white);
                break;
            // both skip directions available
            case 4:
                // Skip buttons start hidden in bindViews and become visible only here; both the
                // dimming alpha and the real enabled state are set.
                component.nextButton.setVisibility(View.VISIBLE);
                component.previousButton.setVisibility(View.VISIBLE);
                component.setButtonEnabled(component.nextButton, true);
                component.setButtonEnabled(component.previousButton, true);
                component.nextButton.setEnabled(true);
                component.previousButton.setEnabled(true);
                break;
            // only skipping back available
            case 5:
                component.setButtonEnabled(component.nextButton, false);
                component.nextButton.setEnabled(false);
                component.setButtonEnabled(component.previousButton, true);
                component.previousButton.setEnabled(true);
                // Focus moves to play/pause so it is not left on the skip button just disabled.
                component.playPauseButton.requestFocus();

                break;
            // only skipping forward available
            case 6:
                component.setButtonEnabled(component.nextButton, true);
                component.nextButton.setEnabled(true);
                component.setButtonEnabled(component.previousButton, false);
                component.previousButton.setEnabled(false);

                component.playPauseButton.requestFocus();
                break;
            // toggle controller visibility
            case 18:
                // Toggles the root view directly rather than through onShow or onHide, then flips
                // the component's visible flag and restarts the five-second auto-hide timer.
                component.events.setValue(new ControllerEvent("controllersComponent", 11));
                if (!component.visible) {
                    component.playPauseButton.requestFocus();
                }
                View view = component.rootView;
                if (view != null)
                    view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                component.visible = !component.visible;
                component.resetHideTimer();
                break;
            // cast available
            case 19:
                component.castButton.setVisibility(View.VISIBLE);
                break;
            // cast unavailable
            case 20:
                component.castButton.setVisibility(View.GONE);
                break;
            // media thumbnail loaded
            case 23:
                // The listener from getImageListener draws the fetched bitmap into the thumbnail
                // view; resource ids 0 mean no placeholder or error image, and the 0,0 sizes set
                // no maximum.
                component.imageLoader.get(e.imageUrl, ImageLoader.getImageListener(component.thumbnailImage, 0, 0), 0, 0, ImageView.ScaleType.CENTER_INSIDE);
                // bind the URL and loader to the thumbnail view and start loading it
                component.thumbnailImage.setImageUrl(e.imageUrl, component.imageLoader);
                component.thumbnailImage.setVisibility(View.VISIBLE);
            // media title
            case 24:
                component.titleText.setText(e.title);
                break;
        }
    }
}
