package player;

/**
 * Posted (sticky) by radio playback with the set being played and its position; the lists and
 * detail pages that take it redraw their play state.
 */
public class PlayProgressEvent {

    private final long setId;
    private final long progress;

    public PlayProgressEvent(long setId, long progress) {
        this.setId = setId;
        this.progress = progress;
    }

    public long getSetId() {
        return setId;
    }

    public long getProgress() {
        return progress;
    }
}
