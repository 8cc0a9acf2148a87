/*
 * Process-wide store of the current social user in a static field: setUser and clearUser replace
 * it, and the query methods read it.
 */
package social.proxy;

import android.content.Context;
import android.text.TextUtils;

import login.SocialUser;

public class SocialSsoProxy {
    private static final String TAG = "SocialSSOProxy";
    private static boolean ready = false;

    private static SocialUser currentUser;

    public static SocialUser getCurrentUser(Context context){
        return currentUser;
    }

    public static boolean isOpenIdBound(Context context){
        SocialUser user = getCurrentUser(context);
        // Bound means a third-type user with a non-empty token string; unlike isLoggedIn, expiry
        // is not checked here.
        return user != null && user.getType() == SocialUser.LOGIN_TYPE_THIRD && user.getToken() != null
                &&!TextUtils.isEmpty(user.getToken().getToken());
    }

    public static boolean isLoggedIn(Context context){
        SocialUser user = getCurrentUser(context);
        // Relies on SocialUser.hasValidToken, so an expired token reads as logged out.
        return user != null && user.hasValidToken();
    }

    public static void clearUser(Context context){
        currentUser = null;
    }

    public static void setUser(Context context, SocialUser user){
        currentUser = user;
    }

}
