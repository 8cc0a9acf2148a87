/*
 * Mutable holder of one long timestamp, exposed as a public field.
 */
package app.event2;

public class TimestampHolder {
    public long timestamp;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
