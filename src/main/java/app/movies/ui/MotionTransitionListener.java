/*
 * Reacts to MotionLayout progress on the movie screen. Only onTransitionChange does work, and only
 * after PosterBitmapTarget has stored a bitmap in backgroundBitmap. When a poster transition
 * reaches an exact endpoint, the listener copies that bitmap into the image view the target did
 * not fill, so both views show it. For the end3 transition, the play, trailer and favorite buttons
 * become focusable at full progress and unfocusable again at zero.
 */
package app.movies.ui;

import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.mytvnew.app.R;
import com.velvenor.app.ui.movies.MoviesActivity;

public final class MotionTransitionListener implements MotionLayout.TransitionListener {
    public final MoviesActivity activity;

    @Override
    public void onTransitionStarted( MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public void onTransitionChange( MotionLayout motionLayout, int startId, int endId, float progress) {
        // Without a bitmap, even the button focus changes below are skipped.
        if (activity.backgroundBitmap!=null) {
            // The float comparison is exact, so only frames at precisely 0 or 1 act; every frame
            // in between does nothing.
            if ((progress == 0.0f||progress==1) ) {
                if (endId == R.id.end||endId == R.id.end2||endId == R.id.endB||endId == R.id.end2B)   {
                    // This mirrors PosterBitmapTarget's choice. Forward with the right key wrote
                    // itemImage, so itemImage2 is filled here, and so on. movingForward and
                    // lastKeyCode must not change in between.
                    ImageView imageView = activity.movingForward? (activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? activity.findViewById(R.id.itemImage2) : activity.findViewById(R.id.itemImage)) :
                            (activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT ? activity.findViewById(R.id.itemImage) : activity.findViewById(R.id.itemImage2));
                    imageView.setImageBitmap(activity.backgroundBitmap);}

            }
            // the detail buttons are only focusable while the end3 state is fully shown
            if ((progress == 1f) && endId == R.id.end3) {
                activity.findViewById(R.id.playBtn).setFocusable(true);
                activity.findViewById(R.id.playBtn).setFocusableInTouchMode(true);
                activity.findViewById(R.id.trailerBtn).setFocusable(true);
                activity.findViewById(R.id.trailerBtn).setFocusableInTouchMode(true);
                activity.findViewById(R.id.addToFavorite).setFocusable(true);
                activity.findViewById(R.id.addToFavorite).setFocusableInTouchMode(true);
                // Focus moves to the play button once all three buttons can take it.
                activity.findViewById(R.id.playBtn).requestFocus();


            }
            // Back at the start of end3, the three buttons stop taking D-pad focus.
            if ((progress == 0f) && endId == R.id.end3) {
                activity.findViewById(R.id.playBtn).setFocusable(false);
                activity.findViewById(R.id.playBtn).setFocusableInTouchMode(false);
                activity.findViewById(R.id.trailerBtn).setFocusable(false);
                activity.findViewById(R.id.trailerBtn).setFocusableInTouchMode(false);
                activity.findViewById(R.id.addToFavorite).setFocusable(false);
                activity.findViewById(R.id.addToFavorite).setFocusableInTouchMode(false);


            }
        }
    }

    @Override
    public void onTransitionCompleted( MotionLayout motionLayout, int currentId) {
    }

    @Override
    public void onTransitionTrigger( MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

    }

    public MotionTransitionListener( MoviesActivity activity) {
        super();
        this.activity = activity;
    }
}
