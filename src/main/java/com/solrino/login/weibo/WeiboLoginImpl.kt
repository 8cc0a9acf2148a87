/*
 * Adapts the Weibo login to the LogoutCallback interface by forwarding each call to the
 * WeiboSdkManager singleton, which holds all SDK and account state.
 */
package com.solrino.login.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import auth.LogoutCallback
import login.LoginInfo
import login.UserInfoCallback

class WeiboLoginImpl : LogoutCallback {

    /**
     * A null context gives false; otherwise getApi initializes the SDK on first use before the
     * install check runs.
     */
    override fun checkInstalled(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return WeiboSdkManager.instance.getApi(context)?.isWBAppInstalled ?: false
    }

    override fun login(context: Activity, loginInfo: LoginInfo, callback: UserInfoCallback?) {
        // Clearing first leaves the manager's cached account null when authorization starts.
        WeiboSdkManager.instance.clearAccount(context)
        WeiboSdkManager.instance.login(context, callback)
    }

    override fun handleCallback(
        context: Activity,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        WeiboSdkManager.instance.handleCallback(
            context,
            requestCode,
            resultCode,
            intent
        )
    }

    override fun logout(context: Context) {
        WeiboSdkManager.instance.logout(context)
    }
}
