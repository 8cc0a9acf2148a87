package events;

/**
 * Asks radio playback to stop; from names the caller, as passed on to stopPlaybackFrom.
 */
public class FinishRadioPlayEvent {

    private final int from;

    public FinishRadioPlayEvent(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
