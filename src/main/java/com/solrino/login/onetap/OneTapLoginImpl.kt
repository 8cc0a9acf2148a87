/*
 * Provides carrier one-tap phone login as a singleton around PhoneNumberAuthHelper, and also acts
 * as a SocialPlatform and OneTapService. init has to run first: it creates the helper with an init
 * listener, records the carrier in the shared operatorType, and then runs the environment check.
 * If that check succeeds with code 600024, the login page is prefetched. openAuthLogin closes any
 * open auth page, binds the helper to the view, and installs a new TokenListener for each attempt.
 * That listener hands a token to the callback or reports cancel or failure to the view, then
 * detaches itself. Prefetch results and init failures are reported through
 * LoginManager.reportEvent.
 */
package com.solrino.login.onetap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.config9.AuthConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import app.appinit.AppResources
import kotlin.jvm.JvmStatic
import app.log.AppLogger
import login.LoginInfo
import login.LoginManager
import login.LoginResult
import login.SocialPlatform
import login.UserInfoCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 阿里云一键登录实现类
 */
class OneTapLoginImpl private constructor() : SocialPlatform, OneTapService {

    /**
     * Shared by init, openAuthLogin and every listener. It is created in init, or in openAuthLogin
     * if init has not run, and release does not clear it.
     */
    private var authHelper: PhoneNumberAuthHelper? = null

    /**
     * 回调接口，监听取号的回调
     */
    private var initListener: TokenResultListener? = null

    /**
     * 一键登录接口，每次登录都要使用新的[TokenListener] 对象
     */
    private var loginListener: TokenResultListener? = null


    /**
     * [init] 方法回调是否成功
     */
    private var sdkAvailable = false
    /**
     * Starts as the application context from AppResources and is replaced by the context passed to
     * init.
     */
    private var appContext = AppResources.getInstance().context

    /**
     * 预取号 -- 加速，前端 SDK 用于加速获取认证页面所需资源
     *
     */
    private fun accelerateLoginPage() {
        // Called only from the init listener when the environment check returns 600024. Both
        // outcomes are reported with the operatorType that was current when the callback fired.
        if (authHelper == null) {
            logDebug("accelerateLoginPage mPhoneNumberAuthHelper is null")
            return
        }

        authHelper?.accelerateLoginPage(TIMEOUT_MS, object : PreLoginResultListener {
            override fun onTokenSuccess(vendor: String) {
                logDebug("accelerateLoginPage success, vendor: $vendor")
                notifyResult(true, operatorType, "200 success, vendor: $vendor")
            }

            override fun onTokenFailed(vendor: String, errorMsg: String) {
                logDebug("accelerateLoginPage failed, vendor: $vendor, errorMsg: $errorMsg")
                notifyResult(false, operatorType, errorMsg)
            }
        })
    }

    /**
     * 获取 登录的 token （拉起授权页，等待用户允许登录或运营商一键登录过程中发失败等所有流程完成后的返回）
     *
     * @param requestPage 拉起授权页的页签
     */
    private fun getLoginToken(
        requestType: Int,
        requestPage: String?,
        loginView: OneTapLoginView,
        callback: UserInfoCallback?
    ) {
        // Only openAuthLogin calls this, and it has already made sure authHelper is non-null, so
        // in practice the else branch runs.
        if (authHelper == null) {
            loginView.showWaitingDialog()
            loginListener = TokenListener(
                loginView,
                this,
                callback,
                requestType,
                requestPage
            )
            authHelper = PhoneNumberAuthHelper.getInstance(
                appContext,
                loginListener
            )
        } else {
            loginView.showWaitingDialog()
            // A new listener is built for each attempt, so it holds this attempt's view, callback,
            // requestType and requestPage.
            loginListener = TokenListener(
                loginView,
                this,
                callback,
                requestType,
                requestPage
            )
            authHelper?.setAuthListener(loginListener)
            /**
             * 启动授权页并获取登录 token
             */
            authHelper?.getLoginToken(appContext, TIMEOUT_MS)
        }
    }

    private fun logDebug(message: String?) {
        // A null message is logged as an empty string.
        LoginManager.getInstance().log(TAG, message ?: "")
    }

    /**
     * Returns null for null or empty input, and an empty JSONObject when the text cannot be
     * parsed, for example "{bad".
     */
    private fun parseJson(jsonStr: String?): JSONObject? =
        try {
            if (!TextUtils.isEmpty(jsonStr)) JSONObject(jsonStr) else null
        } catch (e: JSONException) {
            JSONObject()
        }

    /**
     * If loginView is null, the method only logs and returns. No helper is created and no callback
     * is called.
     */
    fun openAuthLogin(
        activity: Activity?,
        requestPage: String?,
        requestType: Int,
        loginView: OneTapLoginView?,
        callback: UserInfoCallback?
    ) {
        if (loginView == null) {
            logDebug("openAuthLogin() is null")
            return
        }
        logDebug(
            "openAuthLogin() start phone number auth and get login token, requestPage: $requestPage, requestType: $requestType" +
                    ", uiConfig Page-TAG: ${loginView.requestPage}"
        )
        // 初始化加一键登录组件
        if (authHelper == null) {
            authHelper = PhoneNumberAuthHelper.getInstance(activity, initListener)
        }
        if (authHelper == null) {
            AppLogger.log(TAG, "openAuthLogin mPhoneNumberAuthHelper is null")
            return
        }
        // 退出当前页面，以备重新唤起一键登录页面
        authHelper?.quitLoginPage()
        // The view receives the helper before the token request, so it can adjust the auth page
        // for this attempt.
        loginView.bindAuthHelper(authHelper)

        getLoginToken(requestType, requestPage, loginView, callback)
    }

    /**
     * 获取登录 token 的回调，处理授权页返回的结果
     */
    inner class TokenListener(
        private val loginView: OneTapLoginView,
        private val impl: OneTapLoginImpl,
        private val callback: UserInfoCallback?,
        private val requestType: Int,
        private val requestPage: String?
    ) : TokenResultListener {
        /**
         * Being an inner class, the listener reads the outer authHelper and the companion
         * operatorType at callback time. impl is the same singleton.
         */
        override fun onTokenSuccess(token: String?) {
            //唤起授权页成功回调信息
            try {
                val tokenRet = TokenRet.fromJson(token)
                // The waiting dialog is closed only after the token parses. If parsing throws, the
                // dialog stays open and the exception is only printed.
                loginView.dismissWaitingDialog()
                if (tokenRet == null) {
                    impl.logDebug(
                        "getLoginToken() success, tokenRet is null, return"
                    )
                    return
                }
                // Only code 600000 delivers a token and closes the page. 600001 and any other code
                // leave the page and listener in place.
                if ("600001" == tokenRet.code) {
                    // 此返回码不做处理
                } else if ("600000" == tokenRet.code) {
                    /**
                     * 获取 token 成功，回调登录结果并关闭授权页
                     * */
                    impl.logDebug("getLoginToken() get token success")
                    // The result carries requestType and requestPage along with the token, so the
                    // caller can tell which entry point started the login.
                    callback?.onUserInfoReceived(LoginResult(data = OneTapResult(tokenRet.token, requestType, requestPage)))
                    authHelper?.let {
                        // 关闭 loginPage
                        authHelper?.quitLoginPage()
                        // 去除回调，避免内存泄漏
                        it.setAuthListener(null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * This path never closes the waiting dialog itself, so the view's onCancel or
         * onLoginFailed handling has to do it.
         */
        override fun onTokenFailed(token: String?) {
            try {
                val tokenRet = TokenRet.fromJson(token)
                when {
                    tokenRet == null -> {
                        impl.logDebug(
                            "getLoginToken() failed, tokenRet is null, return"
                        )
                        // Returning here skips the close-and-detach block at the end, so the auth
                        // page and this listener stay attached.
                        return
                    }
                    "700000" == tokenRet.code -> {
                        loginView.onCancel()
                    }
                    else -> {
                        /**
                         * 通过回调信息，提取运营商信息和错误信息
                         * */
                        loginView.onLoginFailed(
                            operatorType,
                            tokenRet.code,
                            tokenRet.msg,
                            ""
                        )
                    }
                }

                impl.logDebug(
                    "getLoginToken() onTokenFailed , error code: " + tokenRet.code
                            + ", msg: " + tokenRet.msg
                )
            } catch (e: Exception) {
                e.printStackTrace()
                impl.logDebug(" getLoginToken() onTokenFailed {$e}")
            }

            // Runs after a cancel, after a failure and after a caught exception, so each of those
            // ends with the page closed and the listener detached.
            authHelper?.let {
                // 关闭 loginPage
                authHelper?.quitLoginPage()
                // 去除回调，避免内存泄漏
                it.setAuthListener(null)
            }
        }
    }

    override fun login(context: Activity, loginInfo: LoginInfo, callback: UserInfoCallback?) {
    }

    override fun checkInstalled(context: Context?): Boolean {
        return false
    }

    override fun handleCallback(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun logout(context: Context) {
    }

    private fun notifyResult(result: Boolean, operatorType: OperatorType, msg: String?) {
        // The extra data is always null. Only the outcome, the operator's code string and the
        // message are reported.
        val ext: JSONObject? = null
        LoginManager.getInstance().reportEvent(result, operatorType.code, msg, ext)
    }

    private fun detectOperatorType() {
        if (authHelper == null) {
            logDebug("updateOperatorType mPhoneNumberAuthHelper is null")
            return
        }
        // Resetting to DEFAULT first means a carrier found by an earlier init does not carry over.
        // An empty or unrecognised carrier name leaves DEFAULT.
        operatorType = OperatorType.DEFAULT

        val operatorStr = authHelper?.currentCarrierName
        if (TextUtils.isEmpty(operatorStr)) {
            logDebug("updateOperatorType operatorStr is empty")
            return
        }
        // The carrier name is matched against each enum's code string, so "CUCC" selects CUCC.
        if (operatorStr == OperatorType.CMCC.code) {
            //设置当前运营商为中国移动
            operatorType = OperatorType.CMCC
        } else if (operatorStr == OperatorType.CUCC.code) {
            //设置当前运营商为中国联通
            operatorType = OperatorType.CUCC
        } else if (operatorStr == OperatorType.CTCC.code) {
            //设置当前运营商为中国电信
            operatorType = OperatorType.CTCC
        }
    }

    override fun init(context: Context, isDebug: Boolean, listener: LoginStateListener?) {
        appContext = context
        // Stored in a field so openAuthLogin can reuse it if the helper has to be created there.
        initListener = object : TokenResultListener {
            override fun onTokenSuccess(token: String?) {
                sdkAvailable = true
                // The caller learns the result before the token is parsed, so it is told of
                // success even if the token cannot be parsed.
                listener?.onInitResult(true)
                try {
                    val tokenRet = TokenRet.fromJson(token)
                    if (tokenRet == null) {
                        logDebug("init ali auth sdk success, pTokenRet is null, return")
                        return
                    }
                    if ("600024" == tokenRet.code) {
                        /**预取号*/
                        accelerateLoginPage()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    logDebug("init ali auth sdk crash {$e}")
                }

            }

            override fun onTokenFailed(token: String?) {
                sdkAvailable = false
                listener?.onInitResult(false)
                try {
                    val tokenRet = TokenRet.fromJson(token)
                    if (tokenRet == null) {
                        logDebug("init ali auth sdk failed, pTokenRet is null, return")
                        return
                    }

                    logDebug("init ali auth sdk failed, errorCode: {${tokenRet.code}} , errorMsg: {${tokenRet.msg}}")
                    // The error code is passed as the report message, and the operator comes from
                    // the detection done during init.
                    notifyResult(false, operatorType, tokenRet.code)
                } catch (e: Exception) {
                    e.printStackTrace()
                    logDebug(" init ali auth sdk crash {$e}")
                }


            }
        }
        // The order matters: the helper has to exist before carrier detection, logging, the secret
        // and the environment check can use it.
        authHelper = PhoneNumberAuthHelper.getInstance(appContext, initListener)
        detectOperatorType()
        authHelper?.reporter?.setLoggerEnable(isDebug) //本地打印的log日志
        authHelper?.setAuthSDKInfo(AuthConfig.secret)
        authHelper?.checkEnvAvailable(2)
    }

    /**
     * 检测认证是否可用
     * @param fromPage 自定义检测页面，用于区别调用的页面
     * @return true 可用 false 不可用
     */
    fun isAuthAvailable(fromPage: String): Boolean {
        // Returns the flag set by the most recent init callback. It is false until a success
        // callback arrives. fromPage is only used in the log.
        logDebug("checkAuthAvailable() sdkAvailable: $sdkAvailable, fromPage: $fromPage")
        return sdkAvailable
    }

    /**
     * 释放该模块的资源
     */
    fun release() {
        // 去除回调，避免内存泄漏
        loginListener = null
        // authHelper itself is kept, so a later openAuthLogin reuses it without a new init
        // listener being attached.
        initListener = null
        authHelper?.setAuthListener(null)
    }

    /**
     * code must match the carrier name the helper reports. index is the numeric form, also
     * available as operatorType.
     */
    enum class OperatorType(val code: String, val index: Int) {

        //未知运营商
        DEFAULT("DEFAULT", 0),

        //中国移动
        CMCC("CMCC", 1),

        //中国联通
        CUCC("CUCC", 2),

        //中国电信
        CTCC("CTCC", 3);

        val operatorType: Int
            get() = index
    }

    companion object Companion {

        /**
         * Thread-safe lazy initialisation, together with the private constructor, ensures that
         * every caller shares one instance and its state.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OneTapLoginImpl() }
        @JvmStatic
        fun getInstance(): OneTapLoginImpl = instanceLazy.value

        /**
         * Timeout in milliseconds, shared by the page prefetch and the login token request.
         */
        const val TIMEOUT_MS = 5000

        const val TAG = "OneTapLoginImpl"

        /**
         * Shared by all callers. detectOperatorType writes it, and the listeners, notifyResult
         * callers and currentOperator read it.
         */
        @JvmStatic
        var operatorType = OperatorType.DEFAULT

        @JvmStatic
        val currentOperator: OperatorType
            get() = operatorType

    }
}
