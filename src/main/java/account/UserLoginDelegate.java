/*
 * Declares the login operations an implementation supplies: logout with a message, updates from
 * DataLogin, balance requests, token setting, opening the login page and status checks.
 */
package account;

import android.content.Context;

import app.ui.LoginGuideCallback;
import com.solrino.live.network.entity.data.DataLogin;

public interface UserLoginDelegate {

    void logout(String message);

    void updateUserInfo(DataLogin login);

    void updateUserCharacter(DataLogin login);

    void requestUserBalance();

    void setLoginToken(String string);

    void openLoginPage(Context context, LoginGuideCallback callback);

    boolean checkLoginStatus(Context context);

    boolean isLogin();

}
