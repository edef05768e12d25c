/*
 * Only type is fixed at construction. Senders set the public field that matches the type
 * afterwards, and the rest stay null or 0. Nothing checks that fields agree with the type, so
 * readers should use only the field their type uses.
 */
package app.events;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * What the player tells its components. type: 3 started, 7 paused, 8 ended, 13 stopped or failed,
 * 4 next and previous available, 5 only previous, 6 only next, 11 duration, 12 position,
 * 17 connection quality, 18 toggle controls, 19/20 cast available/unavailable, 23 thumbnail,
 * 24 title.
 */
public class PlaybackEvent {
    public final int type;
    public ConnectionQuality quality;
    public String label;
    public long duration;
    public long position;
    public String imageUrl;
    public String title;

    public PlaybackEvent(int type) {
        this.type = type;
    }
}
