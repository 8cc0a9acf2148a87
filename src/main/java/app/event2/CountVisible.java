/*
 * Read-only pair of an integer count and a visibility flag, both fixed by the constructor.
 */
package app.event2;

public class CountVisible {

    private int count;
    private boolean visible;

    public CountVisible(int count, boolean visible) {
        this.count = count;
        this.visible = visible;
    }

    public int getCount() {
        return count;
    }

    public boolean isVisible() {
        return visible;
    }
}
