/*
 * Keeps one factory and, inside it, one instance of each helper, made only when its getter is
 * first called and returned on every later call. Callers see only the interfaces, so the concrete
 * login classes are chosen in this class alone.
 */
package com.solrino.collect.login.account;

import com.solrino.collect.login.LoginUtil;
import com.solrino.kilaaudio.user.login.manager.LoginManagerImpl;
import com.solrino.kilaaudio.user.login.manager.LogoutUtil;

/**
 * Hands out the one login, logout and login-flow helper of the app.
 */
public class LoginFactory {

    /**
     * volatile makes the double-checked locking below safe: no thread can see the reference before
     * the object is fully built.
     */
    private static volatile LoginFactory instance;

    private ILoginUtil loginUtil;
    private ILogoutUtil logoutUtil;
    private ILoginManagerUtil loginManagerUtil;

    private LoginFactory() {
    }

    public static LoginFactory getInstance() {
        // The outer check skips the lock once the factory exists. The inner check stops two
        // threads that both passed the outer one from each creating a factory.
        if (instance == null) {
            synchronized (LoginFactory.class) {
                if (instance == null) {
                    instance = new LoginFactory();
                }
            }
        }
        return instance;
    }

    /**
     * All three getters lock the same factory, so two first calls at the same moment still create
     * only one helper.
     */
    public synchronized ILoginUtil getLoginUtil() {
        if (loginUtil == null) {
            loginUtil = new LoginUtil();
        }
        return loginUtil;
    }

    public synchronized ILogoutUtil getLogoutUtil() {
        if (logoutUtil == null) {
            logoutUtil = new LogoutUtil();
        }
        return logoutUtil;
    }

    public synchronized ILoginManagerUtil getLoginManagerUtil() {
        if (loginManagerUtil == null) {
            loginManagerUtil = new LoginManagerImpl();
        }
        return loginManagerUtil;
    }
}
