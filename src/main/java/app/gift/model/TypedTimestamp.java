/*
 * Immutable pair of an int type code and a long time, both set once in the constructor.
 */
package app.gift.model;

public final class TypedTimestamp {
    private final int type;
    private final long time;

    public TypedTimestamp(final int type, final long time) {
        this.type = type;
        this.time = time;
    }

    public final long getTime() {
        return time;
    }

    public final int getType() {
        return type;
    }
}
