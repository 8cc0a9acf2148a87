/*
 * Holds one locked flag, set by the constructor and changeable through setLocked.
 */
package app.event2;

public class LockedHolder {
    private boolean locked;

    public LockedHolder(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
