/*
 * Single-method callback that receives a login result and an optional description, with a static
 * helper that applies default arguments before calling it.
 */
package app.ui;

import org.jetbrains.annotations.Nullable;

/**
 * Login result callback.
 */
public interface LoginGuideCallback {
    void onLoginResult(boolean isSuccess, @Nullable String desc);

    /**
     * Default implementation
     */
    final class LoginGuideDefaults {

        public static void onLoginResult(LoginGuideCallback distro, boolean isSuccess, String desc,
                int flags, Object reserved) {
            if (reserved != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: loginResult");
            }
            // Bit 0x2 marks desc as omitted and replaces it with null: flags 2 or 3 gives null,
            // while flags 0 or 1 keeps desc.
            if ((flags & 0x2) != 0)
                desc = null;
            distro.onLoginResult(isSuccess, desc);
        }
    }
}
