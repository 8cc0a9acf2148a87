/*
 * Mutable record of an id, four edge coordinates and a margin. All are set together by the
 * constructor, and each can be replaced through its own setter.
 */
package app.layout.bounds;

public class Bounds {

    private long id;

    private int left;

    private int top;

    private int right;

    private int bottom;

    private int margin;

    /**
     * Edges come in left, top, right, bottom order and are stored exactly as given. There is no
     * check that left is at most right or top at most bottom. The margin is kept separately and is
     * never added to the edges here.
     */
    public Bounds(long id, int left, int top, int right, int bottom, int margin) {
        this.id = id;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.margin = margin;

    }

    public int getLeft() {
        return left;
    }

    public long getId() {
        return id;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getTop() {
        return top;
    }

    public int getMargin() {
        return margin;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }
}
