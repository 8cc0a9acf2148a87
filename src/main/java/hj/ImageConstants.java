/*
 * Holds the ".png" file suffix; the private constructor means INSTANCE is the only instance.
 */
package hj;

import org.jetbrains.annotations.NotNull;

public final class ImageConstants {
    @NotNull
    public static final ImageConstants INSTANCE = new ImageConstants();
    @NotNull
    public static final String PNG_SUFFIX = ".png";

    private ImageConstants() {
    }
}
