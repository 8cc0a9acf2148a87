/*
 * Read-only holder of one long value fixed by the constructor.
 */
package app.event2;

public class LongHolder {

    private long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
