/*
 * Receives the LoginResult once a platform has fetched the user's details.
 */
package login;

import org.jetbrains.annotations.NotNull;

public interface UserInfoCallback {
    void onUserInfoReceived(@NotNull LoginResult user);
}
