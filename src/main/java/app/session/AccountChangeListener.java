/*
 * Callback that receives the new uid together with a token that may be null.
 */
package app.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountChangeListener {
    void onAccountChanged(@NotNull String uid, @Nullable String token);
}
