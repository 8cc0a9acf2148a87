/*
 * Mutable pair of two long values, first and second, each with its own getter and setter; the
 * constructor sets both.
 */
package app.event2;

public class LongPair {

    private long first;
    private long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long getSecond() {
        return second;
    }

    public long getFirst() {
        return first;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public void setFirst(long first) {
        this.first = first;
    }
}
