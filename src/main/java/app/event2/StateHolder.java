/*
 * Holds an integer state that can be read and changed after construction.
 */
package app.event2;

public class StateHolder {
    private int state;

    public StateHolder(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * True only when state is exactly 1; 0, 2 or a negative value all read as inactive.
     */
    public boolean isActive() {
        return state == 1;
    }

    public void setState(int state) {
        this.state = state;
    }
}
