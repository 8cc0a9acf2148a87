/*
 * Reads the signed-in account from the account service on each call and returns its gender, avatar
 * address, level, nickname or uid. When there is no account it returns 0 or an empty string
 * instead. It also holds one boolean flag that none of the other methods read.
 */
package com.solrino.im.utils;

import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;

/**
 * 当前用户帮助类
 */
public class CurrentUserHelper {
    private static CurrentUserHelper instance;

    private CurrentUserHelper() {
    }

    /**
     * Creates the single instance on the first call; later calls return that same object.
     */
    public static CurrentUserHelper getInstance() {
        if (instance == null) {
            instance = new CurrentUserHelper();
        }
        return instance;
    }

    /**
     * 获取当前Login对象
     */
    public DataLogin getLogin() {
        // Nothing is cached here, so each getter below fetches the account again and sees a login
        // or logout at once.
        return ServiceHub.getInstance().getAccountService().getAccount();
    }

    /**
     * 获取当前用户性别
     */
    public int getGender() {
        DataLogin login = getLogin();
        if (login != null) {
            return login.getGender();
        } else {
            return 0;
        }
    }

    /**
     * 获取当前用户头像地址
     */
    public String getHeadPortraitUrl() {
        DataLogin login = getLogin();
        if (login != null) {
            return login.getHeadPortraitUrl();
        } else {
            return "";
        }
    }

    public int getLevel() {
        DataLogin login = getLogin();
        if (login != null) {
            return login.getLevel();
        } else {
            return 0;
        }
    }

    /**
     * 获取当前用户昵称
     */
    public String getNickname() {
        DataLogin login = getLogin();
        if (login != null) {
            return login.getNickname();
        } else {
            return "";
        }
    }

    /**
     * 获取当前用户uid
     */
    public long getUid() {
        DataLogin login = getLogin();
        if (login != null) {
            return login.getUid();
        } else {
            return 0;
        }
    }

    /**
     * Lives only in memory on the shared instance and starts as false.
     */
    private boolean flag = false;

    public boolean getFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
