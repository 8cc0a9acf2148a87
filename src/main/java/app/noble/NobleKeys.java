/*
 * Holds one key-name string constant alongside a single INSTANCE; the private constructor blocks
 * further instances.
 */
package app.noble;

import org.jetbrains.annotations.NotNull;

public final class NobleKeys {

    @NotNull
    public static final NobleKeys INSTANCE = new NobleKeys();

    private NobleKeys() {
    }

    /**
     * 主播Id
     */
    @NotNull
    public static final String ANCHOR_ID = "anchorId";
}
