package com.solrino.collect.login.guide;

import account.ServiceHub;

/**
 * The answer a place that asks for the login guide (LivePlayRoomManager) gives to
 * LoginGuideManager.tryShowGuide: the guide is for visitors, so it is allowed only while nobody is
 * logged in.
 */
public final class LoginGuideHelper {

    private LoginGuideHelper() {
    }

    public static boolean shouldShowLoginGuide(LoginGuide guide) {
        return guide != null && !ServiceHub.getInstance().getAccountService().isLogin();
    }
}
