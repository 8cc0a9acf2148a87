/*
 * A holder with plain getters and setters and no checks: the user and token start as null and
 * every balance and status as 0 until set. Its field names are what the stored JSON is read and
 * written by.
 */
package com.solrino.collect.login.account;

import com.solrino.live.network.entity.data.DataLogin;

/**
 * The signed-in account as LoginInfoManager stores it (as JSON): the user, the access token and
 * the balances.
 */
public class AccountBean {

    private DataLogin userBean;
    /**
     * SessionObserver.updateToken overwrites this with a token the server sends and saves the
     * account again.
     */
    private String token;
    /**
     * The balances are longs, so large counts do not overflow as they would in an int.
     */
    private long diamond;
    private long gold;
    private long nobleGold;
    private int nobleStatus;

    public DataLogin getUserBean() {
        return userBean;
    }

    public void setUserBean(DataLogin userBean) {
        this.userBean = userBean;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getNobleGold() {
        return nobleGold;
    }

    public void setNobleGold(long nobleGold) {
        this.nobleGold = nobleGold;
    }

    public int getNobleStatus() {
        return nobleStatus;
    }

    public void setNobleStatus(int nobleStatus) {
        this.nobleStatus = nobleStatus;
    }
}
