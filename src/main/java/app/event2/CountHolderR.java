/*
 * Read-only holder of one integer count, set once by the constructor.
 */
package app.event2;

public class CountHolderR {
    private int count;

    public CountHolderR(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
