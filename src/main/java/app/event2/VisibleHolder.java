/*
 * Holds one visible flag, set by the constructor and changeable through setVisible.
 */
package app.event2;

public class VisibleHolder {
    private boolean visible;

    public VisibleHolder(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
