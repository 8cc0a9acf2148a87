/*
 * Implements GuestNavigator by turning navigation requests into concrete screen launches. launch
 * and openLogin both open TeenagerHomeActivity, group and community requests open MainActivity at
 * a tab, settings open SettingActivity, and tag search goes through WebLauncher. openPrivacy
 * branches on the distribution channel: it opens a web page on the overseas GP channel and
 * otherwise opens a chat through ObdaTecManager.
 */
package com.solrino.kilaaudio.utils

import android.app.Activity
import android.content.Context
import chat.GuestNavigator
import com.solrino.collect.route.CollectModule
import com.solrino.common.utils.RouteUtils
import com.solrino.kilaaudio.main.MainActivity
import com.solrino.person.setting.SettingActivity
import com.solrino.person.youth.TeenagerHomeActivity
import app.appinit.AppConfig
import app.obdatec.ObdaTecManager
import scheme.web.WebLauncher

class RouteNavigator : GuestNavigator {
    override fun launch(activity: Activity) {
        TeenagerHomeActivity.launch(activity)
    }

    override fun openGroupPage(context: Context?, populateHistory: Boolean, tabIndex: Int, tabId: String?) {
        // populateHistory is not passed on: MainActivity always receives false as its second
        // argument, together with the caller's tabIndex and tabId.
        MainActivity.launchWithSubTab(context, false, tabIndex, tabId)
    }

    override fun openPrivacy(activity: Activity) {
        if (CollectModule.getInstance().isOverseasGPChannel) {
            // The page address depends on AppConfig.isDebug, so debug builds load the test host
            // and release builds load the production host.
            val url =
                if (AppConfig.isDebug) {
                    "http://app-test.example/forapp/feedback"
                } else {
                    "https://app.example/forapp/feedback"
                }
            RouteUtils.openWebPage(activity, url)
        } else {
            ObdaTecManager.instance.openChat(activity)
        }
    }

    override fun openLogin(activity: Activity) {
        TeenagerHomeActivity.launch(activity)
    }

    override fun openCommunity(activity: Activity) {
        // Community is reached by opening MainActivity at tab index 0 with false as the second
        // argument, the same value openGroupPage passes.
        MainActivity.launchAtTab(activity, false, 0)
    }

    override fun openModeSettings(activity: Activity) {
        SettingActivity.launch(activity)
    }

    override fun openTagSearch(context: Context?, schemeUrl: String?) {
        WebLauncher.openUrl(context, schemeUrl)
    }

    override fun openUserSpace(context: Context?, uid: Long?) {
    }
}
