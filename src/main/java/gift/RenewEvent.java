package gift;

/**
 * Sticky event: renew the suit objectId, for the page whose hash code is pageHashCode
 * (SuitDetailFragment posts it when opened from that page).
 */
public class RenewEvent {
    public final int pageHashCode;
    public final long objectId;

    public RenewEvent(int pageHashCode, long objectId) {
        this.pageHashCode = pageHashCode;
        this.objectId = objectId;
    }
}
