/*
 * Mutable holder of one on or off flag, given at construction and changeable through setEnabled.
 */
package app.toggle;

public class Toggle {

    /**
     * 是否开启
     */
    private boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
