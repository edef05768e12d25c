// Stand-in for libVLC's MediaPlayer: the native libVLC player cannot load here. It keeps the
// media and the playing state and reports the state changes as libVLC's events (on the main
// thread, as libVLC does). play() opens the media's stream on its own thread, as libVLC does, and
// reports Playing once the first bytes arrive (EncounteredError if they don't); it decodes
// nothing, so no video or time events come.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public class MediaPlayer {

    public static class Event {
        public static final int MediaChanged = 0x100;
        public static final int Opening = 0x102;
        public static final int Playing = 0x104;
        public static final int Stopped = 0x106;
        public static final int EncounteredError = 0x10a;

        public final int type;

        protected Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final LibVLC libVLC;
    private final AWindow window = new AWindow();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener listener;
    private boolean playing = false;
    private boolean started = false;
    private boolean released = false;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public IVLCVout getVLCVout() {
        return window;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public synchronized void setMedia(Media media) {
        if (this.media != null) this.media.release();
        if (media != null) media.retain();
        this.media = media;
        playing = false;
        started = false;
        post(Event.MediaChanged);
    }

    public synchronized void play() {
        if (released || media == null || playing) return;
        playing = true;
        post(Event.Opening);
        final Media opened = media;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean read;
                // A one-byte read is the only check made, so any stream that yields a byte reports
                // Playing here even if it cannot be played; libVLC reports Playing only after its
                // own demuxer has opened the media.
                try (InputStream in = new URL(opened.uri.toString()).openStream()) {
                    read = in.read() >= 0;
                } catch (Exception e) {
                    read = false;
                }
                synchronized (MediaPlayer.this) {
                    if (media != opened || !playing) return;
                    playing = read;
                    started = read;
                    post(read ? Event.Playing : Event.EncounteredError);
                }
            }
        }).start();
    }

    public synchronized boolean isPlaying() {
        return started;
    }

    public synchronized void stop() {
        if (!playing) return;
        playing = false;
        started = false;
        post(Event.Stopped);
    }

    public synchronized void release() {
        stop();
        if (media != null) media.release();
        media = null;
        released = true;
        listener = null;
    }

    private void post(final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventListener l = listener;
                if (l != null) l.onEvent(new Event(type));
            }
        });
    }
}
