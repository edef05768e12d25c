/*
 * Glide target that receives a loaded poster bitmap, saves it in activity.backgroundBitmap and
 * uses it to drive the poster slide on the contentLayout MotionLayout. The focus area,
 * movingForward and lastKeyCode together choose the start/end pair and which of itemImage or
 * itemImage2 gets the new bitmap. When the slide ends, MotionTransitionListener reads the same
 * fields and bitmap to fill the other view. In the Controls area both views are set directly and
 * nothing animates.
 */
package app.movies.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.mytvnew.app.R;
import com.velvenor.app.ui.movies.MoviesActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PosterBitmapTarget extends CustomTarget<Bitmap> {
    public final MoviesActivity activity;

    @Override
    public void onResourceReady( Bitmap resource,  Transition<? super Bitmap> transition) {

        // The bitmap is stored first so MotionTransitionListener finds it on the transition's end
        // frames.
        activity.backgroundBitmap = resource;
        MoviesActivity.FocusArea focusArea = activity.focusArea;
        MoviesActivity.FocusArea itemsArea = MoviesActivity.FocusArea.Items;
        if (focusArea!=MoviesActivity.FocusArea.Controls){
        // Moving forward with the right key uses start/end and itemImage; moving forward with any
        // other key uses start2/end2 and itemImage2. The Items area swaps each pair for its B
        // variant.
        if (activity.movingForward) {
            // Together with movingForward, the key decides which image view and which start/end pair are used.
            if (activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (focusArea != itemsArea)
                    ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).setTransition
                            (R.id.start, R.id.end);
                else
                    ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).setTransition
                            (R.id.startB, R.id.endB);

                ((ImageView) this.activity.findViewById(R.id.itemImage)).setImageBitmap(resource);

            } else {
                if (focusArea != itemsArea)
                    ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).setTransition
                            (R.id.start2, R.id.end2);
                else
                    ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).setTransition
                            (R.id.start2B, R.id.end2B);

                ((ImageView) this.activity.findViewById(R.id.itemImage2)).setImageBitmap(resource);}


            // Progress jumps to 0.99 and then animates back to the start, so forward moves play
            // the transition in reverse.
            MotionLayout motionLayout = this.activity.findViewById(R.id.contentLayout);
            if (motionLayout!=null)
                motionLayout.setProgress(0.99f);
            ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).transitionToStart();



        } else {
            // Moving back with the left key uses start/end and itemImage2; moving back with any
            // other key uses start2/end2 and itemImage. This mirrors the forward case.
            if (activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                if (focusArea != itemsArea)
                    ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).setTransition
                            (R.id.start, R.id.end);
                else
                    ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).setTransition
                            (R.id.startB, R.id.endB);
                ((ImageView) this.activity.findViewById(R.id.itemImage2)).setImageBitmap(resource);
            } else {
                if (focusArea != itemsArea)
                    ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).setTransition
                            (R.id.start2, R.id.end2);
                else
                ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).setTransition
                        (R.id.start2B, R.id.end2B);
                ((ImageView) this.activity.findViewById(R.id.itemImage)).setImageBitmap(resource);}

            // Moving back starts at 0.1 and plays toward the end.
            MotionLayout motionLayout = this.activity.findViewById(R.id.contentLayout);
            if (motionLayout!=null)
                motionLayout.setProgress(0.1f);
            ((MotionLayout) this.activity.findViewById(R.id.contentLayout)).transitionToEnd();
        }} else {
            ((ImageView) this.activity.findViewById(R.id.itemImage)).setImageBitmap(resource);
            ((ImageView) this.activity.findViewById(R.id.itemImage2)).setImageBitmap(resource);
        }
    }

    /**
     * Nothing is released here, and backgroundBitmap keeps the last bitmap.
     */
    @Override
    public void onLoadCleared( Drawable placeholder) {
    }

    public PosterBitmapTarget( MoviesActivity activity) {
        super();
        this.activity = activity;
    }
}
