package com.solrino.collect.login.account;

import com.solrino.live.network.entity.data.DataLogin;

/**
 * What follows a finished login: the next screen, or the login page after a server error.
 */
public interface ILoginManagerUtil {

    void onCompleteLogin(DataLogin dataLogin, String source);

    void requestErrorToLogin(String source);

    void goToMainActivity();
}
