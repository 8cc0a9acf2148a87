/*
 * Exposes three setting actions to the view, each tagging its call with the same
 * "Android_SettingActivity" source string: opening a page through the jump service, opening the
 * privacy page with both flags false, and logging out after writing a log line.
 */
package com.solrino.person.setting;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.login.account.LoginFactory;

import app.log.AppLogger;

public class SettingPresenter extends BasePresenter2<SettingView> {

    public void navigateToPage() {
        JumpServiceLocator.getInstance().getAppJumpService().navigateToPage(getContext(), "Android_SettingActivity");
    }

    public void navigateToPageWithFlags() {
        JumpServiceLocator.getInstance().getAppJumpService().openPrivacyPage(false, false, getContext(), "Android_SettingActivity");
    }

    public void logout3() {
        AppLogger.common("SettingPresenter", "logout.........");
        LoginFactory.getInstance().getLogoutUtil().logout("Android_SettingActivity");
    }

}
