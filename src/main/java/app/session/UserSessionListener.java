/*
 * Callbacks for logout and login, each given a non-null reason string.
 */
package app.session;

import org.jetbrains.annotations.NotNull;

public interface UserSessionListener {
    void logout(@NotNull String why);

    void onLogin(@NotNull String why);
}
