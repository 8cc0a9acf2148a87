/*
 * Adapts the CancelCallback login interface to QQ by forwarding every call to the QQSDKManager
 * singleton, which holds the SDK instance, the session and the pending callback. Login results
 * come back asynchronously, so the host must pass its activity results to handleCallback for the
 * SDK listener to receive them.
 */
package com.solrino.login.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import auth.CancelCallback
import com.tencent.tauth.Tencent
import login.LoginInfo
import login.LoginManager
import login.UserInfoCallback

class QQLoginImpl : CancelCallback {

    companion object {
        const val TAG: String = "QQLoginImpl"
        const val QQ_SCOPE: String = "all"
    }

    override fun checkInstalled(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val tencent: Tencent? = QQSDKManager.instance.getTencent(context)
        // A null SDK instance counts as not installed.
        return tencent?.isQQInstalled(context) ?: false
    }

    override fun handleCallback(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        QQSDKManager.instance.handleActivityResult(requestCode, resultCode, data)
    }

    override fun login(context: Activity, loginInfo: LoginInfo, callback: UserInfoCallback?) {
        LoginManager.getInstance().log(TAG, "QQLoginImpl.loginQQ")
        QQSDKManager.instance.login(context, QQ_SCOPE, callback)
    }

    override fun logout(context: Context) {
        LoginManager.getInstance().log(TAG, "QQLoginImpl.logoutQQ")
        QQSDKManager.instance.logout(context)
    }
}
