/*
 * Holds one mutable checked flag, set in the constructor and changed through setChecked.
 */
package chat.state;

public class SwitchState {
    private boolean checked;

    public SwitchState(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
