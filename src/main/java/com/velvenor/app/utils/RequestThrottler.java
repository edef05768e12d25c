/*
 * Posts a listener callback to the main looper after a delay and, when repeating, reposts the same
 * runnable after each run, so ticks keep coming until the runnable is removed.
 */
package com.velvenor.app.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A ticker on the main thread: after start() the listener is called every interval milliseconds,
 * again and again when repeating, else once.
 */
public class RequestThrottler {

    public interface Listener {
        void onTick();
    }

    public final boolean repeating;
    public long interval = 1000;
    public Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTick();
            }
            if (repeating) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public RequestThrottler(boolean repeating) {
        this.repeating = repeating;
    }

    public void start() {
        // Dropping any pending tick first makes a second start() restart the countdown instead of
        // running two tick chains side by side.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, interval);
    }
}
