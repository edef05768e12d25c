/*
 * Reacts to MotionLayout transition progress on the series screen. At either end of a slide
 * transition it puts the activity's posterBitmap into one of the two item images. For the same
 * movingForward and lastKeyCode, this is always the image PosterBitmapTarget did not load, so
 * after a slide both images show the current poster. Reaching the end of end3 makes the play,
 * trailer and favorite buttons focusable and focuses play; returning to its start makes them
 * unfocusable again.
 */
package app.series.adapters;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.mytvnew.app.R;
import com.velvenor.app.ui.series.SeriesActivity;

public final class MotionTransitionListener implements MotionLayout.TransitionListener {
    public final SeriesActivity activity;

    /**
     * Start, trigger and completion events are ignored; all the work happens in
     * onTransitionChange.
     */
    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int startId, boolean positive, float progress) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int startId) {
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int id, float progress) {
        // With no poster loaded, this returns before any branch, which also skips the end3 button
        // focus changes below.
        if (activity.posterBitmap == null) {
            return;
        }

        // Progress is compared exactly, so only callbacks that report 0 or 1 act here, not values
        // in between.
        if ((progress == 0.0F || progress == 1.0F)
                && (id == R.id.end || id == R.id.end2 || id == R.id.endB || id == R.id.end2B)) {
            // the poster goes to the image that ends up visible after the slide
            boolean useFirstImage = activity.movingForward ? activity.lastKeyCode != KeyEvent.KEYCODE_DPAD_RIGHT : activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT;
            Object imageView;
            // Forward with the right key, or backward without the left key, puts the poster in itemImage2. The
            // other cases use itemImage.
            if (useFirstImage) {
                imageView = activity.findViewById(R.id.itemImage);
            } else {
                imageView = activity.findViewById(R.id.itemImage2);
            }

            ((ImageView) imageView).setImageBitmap(activity.posterBitmap);
        }

        if (progress == 1.0F && id == R.id.end3) {
            ((TextView) activity.findViewById(R.id.playBtn)).setFocusable(true);
            ((TextView) activity.findViewById(R.id.playBtn)).setFocusableInTouchMode(true);
            ((TextView) activity.findViewById(R.id.trailerBtn)).setFocusable(true);
            ((TextView) activity.findViewById(R.id.trailerBtn)).setFocusableInTouchMode(true);
            ((TextView) activity.findViewById(R.id.addToFavorite)).setFocusable(true);
            ((TextView) activity.findViewById(R.id.addToFavorite)).setFocusableInTouchMode(true);
            ((TextView) activity.findViewById(R.id.playBtn)).requestFocus();
        }

        // At progress 0 the buttons lose focusability, so D-pad navigation cannot land on them
        // while end3 is at its start.
        if (progress == 0.0F && id == R.id.end3) {
            ((TextView) activity.findViewById(R.id.playBtn)).setFocusable(false);
            ((TextView) activity.findViewById(R.id.playBtn)).setFocusableInTouchMode(false);
            ((TextView) activity.findViewById(R.id.trailerBtn)).setFocusable(false);
            ((TextView) activity.findViewById(R.id.trailerBtn)).setFocusableInTouchMode(false);
            ((TextView) activity.findViewById(R.id.addToFavorite)).setFocusable(false);
            ((TextView) activity.findViewById(R.id.addToFavorite)).setFocusableInTouchMode(false);
        }

    }

    public MotionTransitionListener(SeriesActivity activity) {
        this.activity = activity;
    }
}
