/*
 * Read-only holder of one muted flag set by the constructor.
 */
package app.event2;

public class MutedHolder {

    private boolean muted;

    public MutedHolder(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
