/*
 * Receives authorization results through two overloads: one with an int status plus non-null
 * openId and token, one with a nullable raw platform object.
 */
package auth;

import login.SocialPlatform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthCompleteListener extends SocialPlatform {

    /**
     * 授权回调.
     */
    void authComplete(int status, @NotNull String openId, @NotNull String token);

    /**
     * 授权回调.
     */
    void authComplete(@Nullable Object platResult);

}
