/*
 * Runs the Weibo SDK login in a process-wide singleton. It lazily registers the SDK, then starts
 * client or web authorization. The returned OAuth token becomes a SocialToken, the profile is
 * fetched over HTTP, and a LoginResult is posted to the caller. login stores the UserInfoCallback
 * that later results go to, and the Activity result must be forwarded through handleCallback for
 * the SDK to finish authorizing. The signed-in SocialUser is cached in currentAccount and mirrored
 * in AccountStorage; clearAccount and logout reset both.
 */
package com.solrino.login.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.solrino.base.leak.LeakSafeHandler
import login.LoginManager
import login.LoginResult
import login.SocialToken
import login.SocialUser
import login.UserInfoCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import app.config9.AuthConfig
import java.io.IOException
import kotlin.LazyThreadSafetyMode

class WeiboSdkManager private constructor() {

    companion object {
        const val TAG = "WeiboSDKManager"

        @JvmStatic
        val instance: WeiboSdkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WeiboSdkManager()
        }
    }

    /**
     * Application context captured by initSdk; until it is set, getAccount can only return an
     * in-memory account with a non-empty openId, or null.
     */
    private var appContext: Context? = null
    private var sdkApi: IWBAPI? = null
    private var authInfo: AuthInfo? = null
    private var hasRegistered = false
    /**
     * Time in ms of the last accepted authorization; authorizeLogin ignores requests within 3000
     * ms of it.
     */
    private var lastAuthTime = 0L
    private var currentAccount: SocialUser? = null
    /**
     * Receiver for every LoginResult; it is replaced on each login and read only when a posted
     * result runs.
     */
    private var userInfoCallback: UserInfoCallback? = null

    private val handler = LeakSafeHandler()
    private var httpClient: OkHttpClient? = null

    fun getHttpClient(): OkHttpClient? {
        return httpClient
    }

    /**
     * initSdk overwrites this with LoginManager's client, so a value set before the first getApi
     * call is replaced.
     */
    fun setHttpClient(client: OkHttpClient?) {
        httpClient = client
    }

    private fun saveAccount(account: SocialUser?) {
        currentAccount = account
        AccountStorage.save(appContext, account)
    }

    /**
     * The cache is used only while its token has a non-empty openId; otherwise the account is
     * reloaded from AccountStorage and whatever that returns, including null, becomes the cache.
     */
    private fun getAccount(): SocialUser? {
        if (currentAccount != null && !TextUtils.isEmpty(
                currentAccount!!.token?.openId
            )
        ) {
            return currentAccount
        }
        val ctx = appContext ?: return null
        currentAccount = AccountStorage.load(ctx)
        return currentAccount
    }

    fun getApi(context: Context): IWBAPI? {
        if (sdkApi == null) {
            this.initSdk(context)
        }
        return sdkApi
    }

    /**
     * Each step is guarded, so a repeated call keeps the existing AuthInfo, API object and
     * registration; only appContext and httpClient are reassigned.
     */
    private fun initSdk(context: Context) {
        appContext = context.applicationContext
        httpClient = LoginManager.getInstance().getOkHttpClient()
        if (authInfo == null) {
            authInfo = AuthInfo(appContext, AuthConfig.appKey, AuthConfig.url, AuthConfig.scope)
        }
        if (sdkApi == null) {
            sdkApi = WBAPIFactory.createWBAPI(appContext)
        }
        if (!hasRegistered) {
            sdkApi!!.registerApp(appContext, authInfo)
            hasRegistered = true
        }
    }

    private fun isTokenValid(): Boolean {
        val account = getAccount()
        return account?.hasValidToken() ?: false
    }

    private fun log(msg: String) {
        LoginManager.getInstance().log(TAG, msg)
    }

    fun login(activity: Activity, callback: UserInfoCallback?) {
        this.userInfoCallback = callback
        log("SocialSSOProxy.loginWeibo")
        getApi(activity)
        // When authorizeLogin drops the request because of the 3000 ms throttle, this listener is
        // never handed to the SDK and nothing is posted.
        authorizeLogin(activity, object : WbAuthListener {
            override fun onCancel() {
                log("SocialSSOProxy.loginWeibo#login onCancel")
                notifyResult(LoginResult(101, "auth cancel"))
            }

            override fun onComplete(token: Oauth2AccessToken?) {
                if (token != null) {
                    onLoginComplete(activity, token)
                } else {
                    log("weibo-auth object is null")
                }
            }

            override fun onError(error: UiError?) {
                log("SocialSSOProxy.loginWeibo#login onWeiboException, e=" + error?.errorMessage)
                notifyResult(LoginResult(100, error?.errorMessage, data = error))
            }
        })
    }

    /**
     * Copies uid, access token, refresh token and expiry into a SocialToken and attaches it to the
     * cached or stored account, or to a placeholder account created here.
     */
    private fun onLoginComplete(activity: Activity, token: Oauth2AccessToken) {
        log("SocialSSOProxy.loginWeibo#login onComplete")
        val tokenKey = token.accessToken
        val expiresTime = token.expiresTime
        val openId = token.uid
        val refreshToken = token.refreshToken
        val socialToken = SocialToken(openId, tokenKey, refreshToken, expiresTime)
        log("social token info: token=" + socialToken)
        val account = getAccount() ?: SocialUser(1, "", "", 0, "", socialToken).also { currentAccount = it }
        account.token = socialToken

        // isTokenValid reads the account again through getAccount, which returns the one just
        // updated while its uid is non-empty; when the check fails, no result is posted.
        if (isTokenValid()) {
            log("getUserInfo#isTokenValid true")
            val userInfoApi = WeiboUserInfoApi()
            userInfoApi.fetchUserInfo(socialToken.openId, socialToken.token, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    log("SocialSSOProxy.loginWeibo#getUserInfo onWeiboException, e=$e")
                    notifyResult(LoginResult(102, e.message, data = e))
                }

                override fun onResponse(call: Call, response: Response) {
                    // A missing body returns without posting anything. The status code is not
                    // inspected, so the parser alone decides between success and the 102 parse
                    // error.
                    val body = response.body ?: return
                    val bodyStr = body.string()
                    log("getUserInfo-body:$bodyStr")
                    val userInfo = WeiboUserInfo.parse(bodyStr)
                    if (userInfo == null) {
                        notifyResult(LoginResult(102, "sina user parse error"))
                        log("sina user parse error")
                        return
                    }
                    saveUserInfo(userInfo, socialToken)
                }
            })
        } else {
            log("getUserInfo#isTokenValid false")
        }
    }

    /**
     * Gender maps "f" to 2, "m" to 1, and anything else, including null, to 0; for example, "m"
     * yields 1.
     */
    private fun saveUserInfo(userInfo: WeiboUserInfo, socialToken: SocialToken) {
        val socialUser = SocialUser(
            1,
            userInfo.name,
            userInfo.avatar,
            when {
                "f" == userInfo.gender -> 2
                "m" == userInfo.gender -> 1
                else -> 0
            },
            userInfo.desc,
            socialToken
        )
        log(socialUser.toString())
        saveAccount(socialUser)
        notifyResult(LoginResult(200, "succeed", socialToken.token, 4, socialUser))
    }

    fun logout(context: Context) {
        clearAccount(context)
    }

    fun clearAccount(context: Context) {
        AccountStorage.clear(context)
        currentAccount = null
    }

    private fun authorizeLogin(activity: Activity, callback: WbAuthListener?) {
        getApi(activity)
        // With lastAuthTime at 10000, a call at 12500 (2500 ms later) is dropped and a call at
        // 13000 proceeds; the initial 0 lets the first request through.
        if (System.currentTimeMillis() - lastAuthTime >= 3000L && callback != null) {
            lastAuthTime = System.currentTimeMillis()
            val weiboServiceIntent = Intent("com.sina.weibo.action.sdkidentity")
            weiboServiceIntent.addCategory("android.intent.category.DEFAULT")
            val pm = activity.packageManager
            // Looks for a service that answers the SDK identity action and runs in the Weibo
            // client's process; finding one selects client authorization, otherwise the web flow
            // is used.
            val services = pm.queryIntentServices(weiboServiceIntent, 0)
            var hasPackage = false
            for (resolve in services) {
                val serviceProcessName = resolve.serviceInfo.processName
                log(serviceProcessName)
                if ("com.sina.weibo" == serviceProcessName) {
                    hasPackage = true
                    break
                }
            }
            if (hasPackage) {
                sdkApi?.authorize(activity, callback)
            } else {
                sdkApi?.authorizeWeb(activity, callback)
            }
        }
    }

    /**
     * userInfoCallback is read when the post runs, not when it is queued, so a later login or
     * release changes who receives the result.
     */
    private fun notifyResult(loginResult: LoginResult) {
        handler.post {
            userInfoCallback?.onUserInfoReceived(loginResult)
        }
    }

    /**
     * Lets the SDK deliver the Activity result to the WbAuthListener passed in authorizeLogin;
     * getApi first makes sure sdkApi exists.
     */
    fun handleCallback(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        getApi(activity)
        sdkApi?.authorizeCallback(activity, requestCode, resultCode, data)
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        userInfoCallback = null
    }
}
