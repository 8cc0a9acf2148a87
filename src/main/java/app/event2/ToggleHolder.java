/*
 * Read-only holder of one toggled flag fixed by the constructor.
 */
package app.event2;

public class ToggleHolder {
    private boolean toggled;

    public ToggleHolder(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean isToggled() {
        return toggled;
    }
}
