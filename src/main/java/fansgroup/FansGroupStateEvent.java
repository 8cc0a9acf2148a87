package fansgroup;

/**
 * Posted (sticky) by GuardUtils.updateGroupState when the user's fans group state with an anchor
 * changes; pages showing that anchor's fans group offers refresh on it.
 */
public class FansGroupStateEvent {

    private final long anchorId;
    private final boolean joined;

    public FansGroupStateEvent(long anchorId, boolean joined) {
        this.anchorId = anchorId;
        this.joined = joined;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public boolean isJoined() {
        return joined;
    }
}
