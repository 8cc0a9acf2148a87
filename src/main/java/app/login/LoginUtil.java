package app.login;

import account.ServiceHub;

/**
 * Login util functions.
 */
public final class LoginUtil {

    /**
     * Checks whether the user is logged in.
     */
    public static boolean isLoggedIn(LoginCheckCallback loginCheckCallback) {
        // Reads the login state from ServiceHub's common expand service.
        return ServiceHub.getInstance().getCommonExpandService().isLogin();
    }
}
