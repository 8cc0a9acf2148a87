package giftevent;

/**
 * Asks the page whose hash code is given to show the shopping cart of the given anchor and room.
 */
public class ShoppingCartEvent {
    private int hashCode;
    private long anchorUid;
    private long roomId;
    private String anchorName;

    public ShoppingCartEvent(int hashCode, long anchorUid, long roomId, String anchorName) {
        this.hashCode = hashCode;
        this.anchorUid = anchorUid;
        this.roomId = roomId;
        this.anchorName = anchorName;
    }

    public int getHashCode() {
        return hashCode;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getAnchorName() {
        return anchorName;
    }
}
