/*
 * Reports an authentication outcome with provider, optional token and optional user.
 */
package login;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthCallback {
    void onResult(boolean status, @NotNull String provider, @Nullable String token, @Nullable Object user);
}
