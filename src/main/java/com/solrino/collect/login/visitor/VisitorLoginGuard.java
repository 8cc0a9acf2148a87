/*
 * Process-wide singleton that decides whether an action needs login. checkLoginOrRedirect returns
 * false when LoginFactory reports a logged-in user; otherwise it opens the launch page for an
 * Activity context and returns true. It also holds an int uid that callers set and read.
 */
package com.solrino.collect.login.visitor;

import android.app.Activity;
import android.content.Context;

import chat.JumpServiceLocator;

import com.solrino.collect.login.account.LoginFactory;

/**
 * 登录守卫 如果是游客模式则跳转登录
 *
 */
public class VisitorLoginGuard {

    /**
     * Volatile together with the double-checked lock in getInstance, so only one instance is
     * created and other threads see it fully built.
     */
    private static volatile VisitorLoginGuard INSTANCE;

    private int uid;

    public static VisitorLoginGuard getInstance() {
        if (INSTANCE == null) {
            synchronized (VisitorLoginGuard.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VisitorLoginGuard();
                }
            }
        }

        return INSTANCE;
    }

    public int getUid() {
        return uid;
    }

    /**
     * 检查是否 是游客模式 如果是则跳转登录页
     *
     * @return 已登录返回false 否则返回true
     */
    public boolean checkLoginOrRedirect(Context context) {
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return false;
        }
        // A non-Activity context still returns true, but no navigation happens.
        if (context instanceof Activity) {
            //跳转登录页
            JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(((Activity) context), true);
        }
        return true;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


}
