/*
 * Read-only holder of one shown flag fixed by the constructor.
 */
package app.event2;

public class ShownHolder {
    private boolean shown;

    public ShownHolder(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
