/*
 * A mutable record of a count, a list position and a timestamp. The constructor takes count,
 * position and timestamp in that order, which differs from the order of the field declarations.
 */
package com.solrino.gift.page.backpack;

public class BackpackEntry {
    private int count;
    private long timestamp;
    private int position;

    public BackpackEntry(int count, int position, long timestamp) {
        this.count = count;
        this.position = position;
        this.timestamp = timestamp;
    }

    public int getCount() {
        return this.count;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getPosition() {
        return this.position;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
