package state;

/**
 * FlagHolder
 */
public class FlagHolder {
    /**
     * isEnable
     */
    private boolean enabled;

    /**
     * constructor
     * @param input boolean
     */
    public FlagHolder(boolean input) {
        // A plain field with no synchronization or volatile. Use across threads needs outside
        // coordination.
        this.enabled = input;
    }

    /**
     * get enable
     * @return got boolean
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * set enable
     * @param enabled setter
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
