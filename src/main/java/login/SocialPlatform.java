/*
 * Contract for a social login platform. It can start a login that may report the user through an
 * optional callback, log out, receive an activity result, and check whether the platform is
 * installed.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Social platform login
 */
public interface SocialPlatform {

    void login(@NotNull Activity activity, @NotNull LoginInfo info, @Nullable UserInfoCallback callback);

    void logout(@NotNull Context context);

    void handleCallback(@NotNull Activity activity, int requestCode, int resultCode, @Nullable Intent data);

    boolean checkInstalled(@Nullable Context context);

    /**
     * 默认值
     */
    final class SocialPlatformDefaults {
        public static void login2(SocialPlatform $this, Activity activity, LoginInfo info, UserInfoCallback callback, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            } else {
                // Bit 4 of i marks the callback as omitted, so it is replaced by null. For
                // example, i = 4 calls login(activity, info, null), while i = 0 passes the given
                // callback on.
                if ((i & 4) != 0) {
                    callback = (UserInfoCallback) null;
                }
                $this.login(activity, info, callback);
            }
        }
    }
}
