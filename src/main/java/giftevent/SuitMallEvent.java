package giftevent;

/**
 * Asks the page whose hash code is given to show the suit mall panel of the given suit.
 */
public class SuitMallEvent {
    private int hashCode;
    private long suitId;

    public SuitMallEvent(int hashCode, long suitId) {
        this.hashCode = hashCode;
        this.suitId = suitId;
    }

    public int getHashCode() {
        return hashCode;
    }

    public long getSuitId() {
        return suitId;
    }
}
