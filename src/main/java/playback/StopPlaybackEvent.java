/*
 * A field-less event type; receivers can learn nothing from it beyond its arrival.
 */
package playback;

public class StopPlaybackEvent {

    public StopPlaybackEvent() {
    }
}
