/*
 * Logging sink with warning and error entries keyed by an integer state, debug entries taking two
 * strings, and a detailed combined entry.
 */
package log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Logger2 {
    void logWarn(int taskState, @Nullable Throwable throwable);

    void logDebug(@NotNull String message2, @NotNull String taskState);

    void logError(int taskState, @Nullable Throwable throwable);

    void logDetailed(@NotNull String message2, int taskState, @NotNull String stateString, @Nullable Throwable throwable2);

    void onInitSuccess();
}
