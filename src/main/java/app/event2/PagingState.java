/*
 * Mutable index and total pair; index starts at NONE (-1) unless given to the constructor, and
 * total starts at 0.
 */
package app.event2;

public class PagingState {

    /**
     * This is the value index holds when the no-argument constructor is used.
     */
    public static final int NONE = -1;

    private int index = NONE;
    private int total;

    public PagingState() {
    }

    public PagingState(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
