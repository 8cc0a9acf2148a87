/*
 * Sink for login messages, taking one non-null string per call.
 */
package login;

import org.jetbrains.annotations.NotNull;

public interface LoginLogger {
    void log(@NotNull String message);
}
