/*
 * Singleton holder for the .nomedia marker file name and a cache version number; the private
 * constructor leaves instance as the only object.
 */
package app.appinit;

import org.jetbrains.annotations.NotNull;

public final class NoMediaConstants {
    @NotNull
    public static final NoMediaConstants instance = new NoMediaConstants();

    private NoMediaConstants() {
    }

    @NotNull
    public static final String noMediaFileName = ".nomedia";
    public static final int cacheVersion = 29;

}
