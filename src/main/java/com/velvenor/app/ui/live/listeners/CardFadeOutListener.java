/*
 * Chains a second animation onto the end of the fade-in: draggableView's alpha goes from 0.6 to 0
 * over one second.
 */
package com.velvenor.app.ui.live.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.velvenor.app.ui.live.LiveZalPlayer;

/**
 * When the floating card has faded in, it fades out again.
 */
public final class CardFadeOutListener implements Animator.AnimatorListener {
    public final LiveZalPlayer player;

    public CardFadeOutListener(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The fade-out always starts from 0.6. A cancelled fade-in also reaches onAnimationEnd, so
        // it fades out as well.
        ObjectAnimator.ofFloat(player.draggableView, "alpha", 0.6f, 0f).setDuration(1000).start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
