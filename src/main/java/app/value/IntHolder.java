/*
 * Read-only holder of one integer value fixed by the constructor.
 */
package app.value;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
