package com.solrino.collect.login.account;

import com.solrino.base.network.ApiResponse;
import com.solrino.base.network.SessionListener;
import com.solrino.common.analytics.ApiFailureReporter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.session.UserSessionListener;

/**
 * What the server's session codes do to the signed-in account: code 10 signs the user out, code 14
 * asks for a new login, a new token replaces the held one, failed requests go to the failure
 * report. Registered at start for the Kotlin request checks (registerSessionObserver) and the
 * request callbacks (ConfigEntry.loginCallback).
 */
public class SessionObserver implements SessionListener, UserSessionListener {

    @Override
    public void logout(@NotNull String reason) {
        LoginFactory.getInstance().getLogoutUtil().logout(reason);
    }

    @Override
    public void onLogin(@NotNull String why) {
        LoginFactory.getInstance().getLoginManagerUtil().requestErrorToLogin(why);
    }

    @Override
    public void saveAccount(@NotNull String account) {
        LoginFactory.getInstance().getLoginManagerUtil().requestErrorToLogin(account);
    }

    @Override
    public void updateToken(@Nullable String header) {
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        if (accountBean != null && header != null && !header.isEmpty()) {
            accountBean.setToken(header);
            LoginInfoManager.getInstance().saveAccountInfo(accountBean);
        }
    }

    @Override
    public void reportRequest(@NotNull ApiResponse apiResponse) {
        ApiFailureReporter.getInstance().uploadRecord(apiResponse);
    }
}
