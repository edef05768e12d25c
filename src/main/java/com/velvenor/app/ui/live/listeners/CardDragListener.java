/*
 * Drags a view by storing, on touch down, the offset between the view's position and the finger in
 * screen coordinates. On each move it places the view at the finger position plus that offset.
 */
package com.velvenor.app.ui.live.listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.velvenor.app.ui.live.LiveZalPlayer;

/**
 * Moves the floating card with the finger.
 */
public final class CardDragListener implements View.OnTouchListener {
    public final LiveZalPlayer player;

    public CardDragListener(LiveZalPlayer player) {
        this.player = player;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as it
                // moves. For example, a view at x=100 touched at raw x=130 gives an offset of -30.
                player.dragOffsetX = view.getX() - event.getRawX();
                player.dragOffsetY = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + player.dragOffsetX);
                view.setY(event.getRawY() + player.dragOffsetY);
                return true;
            default:
                return false;
        }
    }
}
