/*
 * Singleton that owns the QQ SDK instance, the current session and the callback of the latest
 * login. login either answers at once from a still-valid session or starts SDK authorization with
 * uiListener. The SDK result is passed in through handleActivityResult and reaches uiListener,
 * which parses the token, caches it in authSession and reports it to the stored callback. logout
 * drops both the SDK instance and the session, so getTencent builds a new instance next time.
 */
package com.solrino.login.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import app.config9.AuthConfig
import login.LoginManager
import login.LoginResult
import login.SocialToken
import login.SocialUser
import login.UserInfoCallback
import org.json.JSONException
import org.json.JSONObject

class QQSDKManager private constructor() {
    companion object {
        const val TAG: String = "QQSDKManager"

        /**
         * SYNCHRONIZED ensures only one instance is created, even when the first accesses happen
         * concurrently.
         */
        private val instanceLazy: Lazy<QQSDKManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            QQSDKManager()
        }

        @JvmStatic
        val instance: QQSDKManager
            get() = instanceLazy.value
    }

    private var tencent: Tencent? = null
    private var authSession: SocialUser? = null
    /**
     * Holds only the latest login's callback; a new login replaces it, so an earlier pending
     * caller gets no result.
     */
    private var callback: UserInfoCallback? = null
    private val uiListener: IUiListener = object : IUiListener {
        override fun onCancel() {
            LoginManager.getInstance().log("QQSDKManager", "SocialSSOProxy.loginQQ onCancel")
            callback?.onUserInfoReceived(
                LoginResult(errorCode = 101, message = "SocialSSOProxy.loginQQ onCancel", type = 5)
            )
        }

        // Expects JSON with openid, access_token and expires_in. A missing key or bad JSON throws
        // JSONException, which is reported as error 102, and no session is stored.
        override fun onComplete(o: Any) {
            LoginManager.getInstance().log("QQSDKManager", "SocialSSOProxy.loginQQ onComplete, info=$o")
            try {
                val json: JSONObject = JSONObject(o.toString())
                val openid: String = json.getString("openid")
                val token: String = json.getString("access_token")
                val expires: Long = json.getLong("expires_in")

                // 创建 SocialToken 并设置到 authSession
                val socialToken: SocialToken = SocialToken(openid, token, "", expires)
                authSession = SocialUser().also {
                    it.setToken(socialToken)
                }

                // Later login calls replay this same SocialToken for as long as hasValidToken
                // holds.
                callback?.onUserInfoReceived(LoginResult(token = token, type = 5, data = socialToken))
            } catch (e: JSONException) {
                callback?.onUserInfoReceived(LoginResult(errorCode = 102, message = e.toString(), type = 5))
            }
        }

        override fun onError(uiError: UiError) {
            LoginManager.getInstance().log("QQSDKManager", "SocialSSOProxy.loginQQ onError")
            // For example, code -4, message m and detail d give "-4#m#d".
            val errInfo: String = uiError.errorCode.toString() + "#" + uiError.errorMessage + "#" + uiError.errorDetail
            callback?.onUserInfoReceived(LoginResult(errorCode = 102, message = errInfo, type = 5))
        }

        override fun onWarning(i: Int) {
            LoginManager.getInstance().log("QQSDKManager", "SocialSSOProxy.loginQQ onWarning i = $i")
        }
    }

    fun getTencent(context: Context?): Tencent? {
        // The instance is built once and reused until logout sets it back to null.
        if (tencent == null) {
            tencent = Tencent.createInstance(AuthConfig.primaryAppId, context)
        }
        // Each call also marks permission as granted before the instance is returned.
        if (Tencent.isPermissionNotGranted()) {
            Tencent.setIsPermissionGranted(true)
        }
        return tencent
    }

    /**
     * 已有有效登录态时直接回调, 否则调起 QQ 授权
     * @param context Activity
     * @param scope String
     * @param callback UserInfoCallback?
     */
    fun login(context: Context?, scope: String?, callback: UserInfoCallback?) {
        this.callback = callback
        if (isLoggedIn()) {
            this.callback?.onUserInfoReceived(
                LoginResult(token = authSession?.getToken()?.token, type = 5, data = authSession?.getToken())
            )
        } else {
            if (Tencent.isPermissionNotGranted()) {
                setPermissionGranted(true)
            }
            // On this path context must be a non-null Activity, or the cast throws.
            getTencent(context)?.login(context as Activity, scope, uiListener)
        }
    }

    fun isLoggedIn(): Boolean {
        return (authSession != null) && authSession!!.hasValidToken()
    }

    /**
     * 腾讯登录界面的回调
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
    }

    fun logout(context: Context?) {
        if (isLoggedIn()) {
            // The SDK logout runs only when a valid session exists; the instance and the session
            // are cleared either way.
            getTencent(context)?.logout(context)
        }
        tencent = null
        authSession = null
    }

    fun setPermissionGranted(granted: Boolean) {
        Tencent.setIsPermissionGranted(granted)
    }
}
