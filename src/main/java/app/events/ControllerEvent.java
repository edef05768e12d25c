/*
 * Plain message object. Each constructor fills only the fields it takes, leaving tag null and
 * value 0 otherwise.
 */
package app.events;

/**
 * What a component asks of the player. type: 2 play, 3 pause, 5 next, 6 previous, 7 seek to value
 * ms, 8 rewind value ms, 9 forward value ms, 11 controls shown, 12 controls hidden.
 */
public class ControllerEvent {
    public String tag;
    public int value;
    public final int type;

    public ControllerEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public ControllerEvent(int value, int type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Type-only events have value 0, so the seek, rewind and forward types need the int
     * constructor to carry an amount.
     */
    public ControllerEvent(int type) {
        this.type = type;
    }
}
