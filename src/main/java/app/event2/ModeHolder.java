/*
 * Holds an integer mode, named by constants 0, 1 and 2 but not checked against them, plus a flag
 * that can only be set at construction.
 */
package app.event2;

public class ModeHolder {

    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    private int mode;
    private boolean flagged;

    /**
     * With this constructor, flagged stays false.
     */
    public ModeHolder(int mode) {
        this.mode = mode;
    }

    public ModeHolder(int mode, boolean flagged) {
        this.mode = mode;
        this.flagged = flagged;
    }

    public int getMode() {
        return mode;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
