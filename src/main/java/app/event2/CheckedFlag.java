/*
 * Mutable holder for a single checked flag, exposed as a public field.
 */
package app.event2;

public class CheckedFlag {
    public boolean checked;

    public CheckedFlag(boolean checked) {
        this.checked = checked;
    }
}
