package com.solrino.collect.login.guide;

import account.ServiceHub;

/**
 * One place that may open the login guide. LoginGuideManager.tryShowGuide shows the login page
 * for it when it is allowed and not intercepted; interception wins.
 */
public interface LoginGuide {

    /**
     * A logged-in user is never guided.
     */
    default boolean isIntercepted() {
        return isLoggedIn();
    }

    default boolean isAllowed() {
        return isEnabled();
    }

    default boolean isEnabled() {
        return isMainShowEnabled();
    }

    default boolean isMainShowEnabled() {
        return false;
    }

    default boolean isLoggedIn() {
        return ServiceHub.getInstance().getAccountService().isLogin();
    }
}
