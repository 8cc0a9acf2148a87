/*
 * Mutable pair of an integer index and a long time value, with getters and setters for each.
 */
package app.event2;

public class IndexTimeHolder {

    private int index;
    private long time;

    /**
     * With this constructor, time stays 0 until setTime is called.
     */
    public IndexTimeHolder(int index) {
        this.index = index;
    }

    public IndexTimeHolder(int index, long time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
