/*
 * Callback that receives a single non-null message string.
 */
package app.session;

import org.jetbrains.annotations.NotNull;

public interface MessageListener {
    void onMessage(@NotNull String string);
}
