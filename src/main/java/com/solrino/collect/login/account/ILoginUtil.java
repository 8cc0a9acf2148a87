package com.solrino.collect.login.account;

import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The signed-in account: its login state, user info and balance, as LoginFactory hands it out.
 */
public interface ILoginUtil {

    void getUserBalanceInfo();

    void initUserInfo(DataLogin data, String accessToken);

    boolean isLogin();

    void queryUserInfo();

    void queryUserInfo(String androidID, Object o);

    void setBuglyUserId();

    void updateUserBalance(DataBalance data);

    void updateUserCharacter(DataLogin data);

    void updateUserInfo(DataLogin data);
}
