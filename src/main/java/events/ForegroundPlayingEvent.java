package events;

/**
 * Posted sticky by RadioPlayLimitManager when the play-limit guide finds the radio player page in
 * front. Has no fields, so only its type carries any meaning.
 */
public class ForegroundPlayingEvent {

    public ForegroundPlayingEvent() {
    }
}
