/*
 * Holds one selected flag, set by the constructor and changeable through setSelected.
 */
package app.event2;

public class SelectedHolder {
    private boolean selected;

    public SelectedHolder(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
