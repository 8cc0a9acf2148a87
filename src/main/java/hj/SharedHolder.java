/*
 * Empty holder; the private constructor means INSTANCE is the only instance.
 */
package hj;

import org.jetbrains.annotations.NotNull;

public final class SharedHolder {
    @NotNull
    public static final SharedHolder INSTANCE = new SharedHolder();

    private SharedHolder() {
    }
}
