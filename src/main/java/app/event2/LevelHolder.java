/*
 * Holds one integer level that can be read and changed after construction.
 */
package app.event2;

public class LevelHolder {
    private int level;

    public LevelHolder(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
