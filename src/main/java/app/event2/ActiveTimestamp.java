/*
 * Immutable pair of an active flag and a long timestamp; both are set at construction and only
 * read afterward.
 */
package app.event2;

public class ActiveTimestamp {

    private boolean active;
    private long timestamp;

    public ActiveTimestamp(boolean active, long timestamp) {
        this.active = active;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isActive() {
        return active;
    }
}
