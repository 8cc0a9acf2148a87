package event;

/**
 * Sticky event posted by the radio mini player, with its count code.
 */
public class CountEvent {
    private final int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
