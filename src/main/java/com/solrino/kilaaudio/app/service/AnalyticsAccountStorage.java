package com.solrino.kilaaudio.app.service;

import com.solrino.common.analytics.AccountStorage;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import account.UserSession;

/**
 * The signed-in account as AnalyticsManager reads it, handed to AnalyticsManager.init at start.
 * Each read goes to the account service, so events follow logins and logouts.
 */
public class AnalyticsAccountStorage implements AccountStorage {

    private UserSession session() {
        return ServiceHub.getInstance().getAccountService();
    }

    @Override
    public long getUid() {
        return session().getAccountId();
    }

    @Override
    public int getMemberType() {
        DataLogin account = session().getAccount();
        return account != null ? account.getMemberType() : 0;
    }

    @Override
    public boolean isMember() {
        DataLogin account = session().getAccount();
        return account != null && account.isVipUser();
    }

    @Override
    public boolean isLogin() {
        return session().isLogin();
    }

    /**
     * The cfg key of the common configuration, or the default one, as the account service gives it.
     */
    @Override
    public String getEncryptKey() {
        return session().getCfg();
    }
}
