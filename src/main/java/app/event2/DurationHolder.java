/*
 * Holds one long duration value that can be read and replaced after construction.
 */
package app.event2;

public class DurationHolder {
    private long duration;

    public DurationHolder(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
