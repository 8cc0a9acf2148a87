/*
 * Implements UserLoginDelegate by forwarding every call. The login check goes to
 * VisitorLoginGuard, the access token to the common expand service, and opening the login page to
 * LiveLoginHelper. Login state, balance, logout and profile updates go to the login and logout
 * utilities obtained from LoginFactory. It keeps no fields, so any instance behaves the same.
 */
package com.solrino.collect.login;

import android.content.Context;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.live.network.entity.data.DataLogin;

import account.LiveLoginHelper;
import account.ServiceHub;
import account.UserLoginDelegate;
import app.ui.LoginGuideCallback;

public class LoginCallbackImpl implements UserLoginDelegate {

    @Override
    public boolean checkLoginStatus(Context context) {
        // Returns the guard's answer unchanged; any redirect when the user is not logged in is
        // left to checkLoginOrRedirect.
        return VisitorLoginGuard.getInstance().checkLoginOrRedirect(context);
    }

    @Override
    public void setLoginToken(String accessToken) {
        ServiceHub.getInstance().getCommonExpandService().setTag(accessToken);
    }

    /**
     * Starts a balance request; no stored account or token is touched.
     */
    @Override
    public void requestUserBalance() {
        LoginFactory.getInstance().getLoginUtil().getUserBalanceInfo();
    }

    @Override
    public void openLoginPage(Context context, LoginGuideCallback callback) {
        LiveLoginHelper.loginWithDelegate(this, context, callback);
    }

    @Override
    public boolean isLogin() {
        return LoginFactory.getInstance().getLoginUtil().isLogin();
    }

    @Override
    public void logout(String source) {
        LoginFactory.getInstance().getLogoutUtil().logout(source);
    }

    @Override
    public void updateUserCharacter(DataLogin dataLogin) {
        LoginFactory.getInstance().getLoginUtil().updateUserCharacter(dataLogin);
    }

    @Override
    public void updateUserInfo(DataLogin dataLogin) {
        LoginFactory.getInstance().getLoginUtil().updateUserInfo(dataLogin);
    }
}
