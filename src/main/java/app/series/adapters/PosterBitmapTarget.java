/*
 * Glide target that receives a series poster bitmap and animates it into the details area. It
 * stores the bitmap on the activity for MotionTransitionListener. Unless focus is in the Controls
 * area, it picks a MotionLayout transition pair from the focus area and the last D-pad key, loads
 * the bitmap into one of the two item images, and plays the slide. The slide runs toward start
 * when moving forward and toward end when moving back. With focus in Controls, both images get the
 * bitmap with no animation.
 */
package app.series.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.mytvnew.app.R;
import com.velvenor.app.ui.series.SeriesActivity;


public final class PosterBitmapTarget extends CustomTarget<Bitmap> {
    public final SeriesActivity activity;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Stored first so that MotionTransitionListener, which does nothing while posterBitmap is
        // null, can copy the poster into the other image when this slide reaches an end.
        activity.posterBitmap = resource;
        final SeriesActivity.FocusArea currentArea = activity.focusArea;
        final View secondImage;
        // The focus area picks the transition pair: Items uses the B variants (startB/endB,
        // start2B/end2B), and any other area except Controls uses the plain ones.
        if (currentArea != SeriesActivity.FocusArea.Controls) {
            SeriesActivity.FocusArea itemsArea = SeriesActivity.FocusArea.Items;
            if (activity.movingForward) {
                // Moving forward with the right D-pad key
                // puts the poster in itemImage, and otherwise in itemImage2.
                if (activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (currentArea != itemsArea) {
                        ((MotionLayout) activity.findViewById(R.id.contentLayout)).setTransition(R.id.start, R.id.end);
                    } else {
                        ((MotionLayout) activity.findViewById(R.id.contentLayout)).setTransition(R.id.startB, R.id.endB);
                    }
                    secondImage = activity.findViewById(R.id.itemImage);
                } else {
                    if (currentArea != itemsArea) {
                        ((MotionLayout) activity.findViewById(R.id.contentLayout)).setTransition(R.id.start2, R.id.end2);
                    } else {
                        ((MotionLayout) activity.findViewById(R.id.contentLayout)).setTransition(R.id.start2B, R.id.end2B);
                    }
                    secondImage = activity.findViewById(R.id.itemImage2);
                }

                ((ImageView) secondImage).setImageBitmap(resource);
                // Jumping to 0.99 and then animating to start plays the slide backwards from
                // almost its end.
                MotionLayout motionLayout = activity.findViewById(R.id.contentLayout);
                if (motionLayout != null) {
                    motionLayout.setProgress(0.99F);
                }

                ((MotionLayout) activity.findViewById(R.id.contentLayout)).transitionToStart();
            } else {
                // Moving back with the left D-pad key puts the poster in itemImage2, and otherwise in
                // itemImage.
                if (activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (currentArea != itemsArea) {
                        ((MotionLayout) activity.findViewById(R.id.contentLayout)).setTransition(R.id.start, R.id.end);
                    } else {
                        ((MotionLayout) activity.findViewById(R.id.contentLayout)).setTransition(R.id.startB, R.id.endB);
                    }
                    secondImage = activity.findViewById(R.id.itemImage2);
                } else {
                    if (currentArea != itemsArea) {
                        ((MotionLayout) activity.findViewById(R.id.contentLayout)).setTransition(R.id.start2, R.id.end2);
                    } else {
                        ((MotionLayout) activity.findViewById(R.id.contentLayout)).setTransition(R.id.start2B, R.id.end2B);
                    }
                    secondImage = activity.findViewById(R.id.itemImage);
                }

                ((ImageView) secondImage).setImageBitmap(resource);
                MotionLayout motionLayout = activity.findViewById(R.id.contentLayout);
                if (motionLayout != null) {
                    // Moving back starts near the beginning, at 0.1, and plays toward the end, the
                    // mirror of the forward case.
                    motionLayout.setProgress(0.1F);
                }

                ((MotionLayout) activity.findViewById(R.id.contentLayout)).transitionToEnd();
            }
        } else {
            ((ImageView) activity.findViewById(R.id.itemImage)).setImageBitmap(resource);
            ((ImageView) activity.findViewById(R.id.itemImage2)).setImageBitmap(resource);
        }

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public PosterBitmapTarget(SeriesActivity activity) {
        this.activity = activity;
    }
}
