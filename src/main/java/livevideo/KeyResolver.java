/*
 * Maps an id to a key, or returns null when none resolves.
 */
package livevideo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyResolver {
    @Nullable
    String resolveKey(@NotNull String id) ;
}
