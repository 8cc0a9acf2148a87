/*
 * Holds one paused flag, set by the constructor and changeable through setPaused.
 */
package app.event2;

public class PausedHolder {
    private boolean paused;

    public PausedHolder(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
