/*
 * Pairs a component with the logic that reacts to stop, key and playback events.
 */
package app.player;

import android.view.KeyEvent;

import app.events.PlaybackEvent;

/**
 * Drives one UiComponent from the player's events and the keys the screen passes on.
 */
public abstract class EventAwareComponent<C extends UiComponent> {
    public C component;

    public abstract void onStop();

    public abstract boolean onKey(int keyCode, KeyEvent event, String tag);

    public abstract void onPlayerEvent(PlaybackEvent e);
}
