/*
 * Reports a logged-out user. checkLoginStatus defers to isLogin, which returns false, and token,
 * logout and profile updates keep nothing. openLoginPage hands this delegate, the context and the
 * callback to LiveLoginHelper.loginWithDelegate, so that helper decides what the login page does.
 */
package app.bridge;

import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;

import account.LiveLoginHelper;
import account.UserLoginDelegate;
import app.ui.LoginGuideCallback;

public final class DefaultUserSession implements UserLoginDelegate {
    
    @Override
    public boolean checkLoginStatus(@Nullable Context context) {
        // setLoginToken discards its token, so this stays false for any context, even after
        // setLoginToken is called.
        return isLogin();
    }

    @Override
    public void setLoginToken(@Nullable String token) {

    }

    @Override
    public void requestUserBalance() {

    }

    @Override
    public void openLoginPage(Context context, LoginGuideCallback callback) {
        LiveLoginHelper.loginWithDelegate(this, context, callback);
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void logout(@Nullable String roomId) {

    }

    @Override
    public void updateUserCharacter(@Nullable DataLogin data) {

    }

    @Override
    public void updateUserInfo(@Nullable DataLogin data) {

    }
}
