package giftevent;

/**
 * Asks the page whose hash code is given to show the tarot panel of the given tarot catalog.
 */
public class TarotEvent {
    private int hashCode;
    private long tarotId;

    public TarotEvent(int hashCode, long tarotId) {
        this.hashCode = hashCode;
        this.tarotId = tarotId;
    }

    public int getHashCode() {
        return hashCode;
    }

    public long getTarotData() {
        return tarotId;
    }
}
