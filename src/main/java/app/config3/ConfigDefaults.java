/*
 * Extends BaseConfig with two mode flag constants. The constructor ignores its arguments, and all
 * four accessors return a fixed zero or null.
 */
package app.config3;

import app.draw.BaseConfig;
import app.draw.Graphics;

public class ConfigDefaults extends BaseConfig {
    /**
     * The two flags are distinct single bits, so they can be combined with a bitwise OR.
     */
    public static final int MODE_FIRST = 0x0001;
    public static final int MODE_SECOND = 0x0002;

    public ConfigDefaults(int mode, int value, int limit) {
    }

    public Graphics getConfigItem() {
        return null;
    }

    public int getMode() {
        return 0;
    }

    public int selectMode(int mode, int time) {
        return 0;
    }

    public int getLimit() {
        return 0;
    }
}
