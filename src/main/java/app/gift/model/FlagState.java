/*
 * Mutable set of public flags and a timestamp, read and written directly. All start false or 0.
 */
package app.gift.model;

public class FlagState {
    public boolean visible;
    public boolean enabled;
    public boolean selected;
    public boolean checked;
    public boolean loaded;
    public boolean hasChanged = false;
    public long lastTime;
}
