/*
 * Stores one long value, passed to its constructor, in a private field.
 */
package app.event2;

public class LongBox {
    private long value;

    public LongBox(long value) {
        this.value = value;
    }
}
