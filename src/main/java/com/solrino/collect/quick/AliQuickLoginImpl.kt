/*
 * Handles one-tap phone login and phone binding through OneTapLoginImpl. loginWithCallback picks a
 * UI style object, stores it in loginView, and opens the auth page with this object as the
 * callback. onUserInfoReceived then dispatches by loginType to a direct login, a bind, or a logout
 * followed by a login. Server results go back into loginView through onEvent or onLoginFailed, and
 * login requests are also reported to Analytics. saveUserLevel, set by setAgreementChecked,
 * decides whether a user's level is written to SpUtils after a bind.
 */
package com.solrino.collect.quick

import account.ServiceHub
import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.NetworkException
import com.solrino.base.utils.SpUtils
import com.solrino.collect.login.LoginCallback.LoginResultListener
import com.solrino.collect.login.LoginRepository
import com.solrino.collect.login.LoginRequest
import com.solrino.collect.login.LoginResponseCallback
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.service.QuickLoginService
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.data.login.LoginGuideParamModel
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.login.onetap.BaseOneTapLoginConfig
import com.solrino.login.onetap.LoginStateListener
import com.solrino.login.onetap.OneTapLoginImpl
import com.solrino.login.onetap.OneTapResult
import com.solrino.response.ResponseLogin
import app.appinit.AppResources
import app.log.AppLogger
import login.LoginResult
import login.UserInfoCallback

@Route(path = "/collect/quick")
class AliQuickLoginImpl : QuickLoginService, UserInfoCallback {

    /**
     * Replaced on each loginWithCallback call. Every network callback returns early or skips UI
     * updates while it is null.
     */
    private var loginView: BaseOneTapLoginConfig? = null

    /**
     * Defaults to true and is changed only through setAgreementChecked.
     */
    private var saveUserLevel = true

    override fun init(context: Context?) {
        //do nothing
    }

    /**
     * 退出当前登录后重新登陆
     *
     * @param token 一键登录的token
     * @param requestPage 登录方式请求的页面
     */
    private fun logoutCurrentAndLoginNew(token: String, requestPage: String) {
        loginView?.showWaitingDialog()
        // When no user is logged in, the logout request is skipped and the login goes straight
        // through.
        if (!LoginFactory.getInstance().loginUtil.isLogin) {
            AppLogger.common(TAG, "logoutCurrentAccountAndLoginNewAccount() user not login, login directly")
            quickLogin(token, requestPage)
            return
        }
        AppLogger.common(TAG, "logoutCurrentAccountAndLoginNewAccount() request user logout")
        // Success and failure of the logout both continue to clearAppDataAndQuickLogin, so local
        // state is reset and the new login is attempted either way; the outcome only changes the
        // logged message.
        LoginRepository.instance.requestLogout(requestPage, object : ApiResponseCallback<ResponseNoData?>() {

            override fun onSuccess(placeholder: ResponseNoData?) {
                clearAppDataAndQuickLogin(token, requestPage, "success")
            }

            override fun onFailure2(throwable: Throwable) {
                clearAppDataAndQuickLogin(token, requestPage,"failure: ${throwable.message}")
            }
        })

    }

    /**
     * 退出登录重新一键登陆
     *
     * @param msg      网络请求返回信息
     */
    private fun clearAppDataAndQuickLogin(token: String, requestPage: String, msg: String) {
        AppLogger.common(TAG, "clearAppDataAndQuickLogin() logout A login B logic, logout request msg: $msg")
        // Resets local app state before the new login request starts.
        LoginFactory.getInstance().logoutUtil.restAppStatus()
        quickLogin(token, requestPage)
    }

    /**
     * [quickLogin] 一键登陆
     *
     * @param token       一键登录的token
     * @param requestPage 一键登陆请求时的页面
     */
    private fun quickLogin(token: String, requestPage: String) {
        AppLogger.common(TAG,"quick login start, requestPage = " + requestPage)
        loginView?.showWaitingDialog()
        LoginRepository.instance.requestLoginAndroid(requestPage, OneTapLoginImpl.currentOperator.operatorType.toString(), token, "1", object : LoginResponseCallback() {

            override fun onSuccess(responseLogin: ResponseLogin?) {
                // With no UI or no response body, nothing is shown and nothing is tracked.
                if (loginView == null || responseLogin == null) return
                val headers = this.headers
                // The auth token comes from the response header "x-auth-token". Success needs both
                // this token and the response data.
                val authToken = if (headers != null) headers["x-auth-token"] else null
                val userBean = responseLogin.data
                if (authToken != null && userBean != null) {
                    loginView?.onEvent(authToken, userBean)
                    trackRequestLogin(3, true, "", "200")
                } else {
                    val header = responseLogin.baseHeader
                    // A failure is reported only when both the base header and the auth token
                    // exist; otherwise the response produces neither a UI call nor a tracking
                    // event.
                    if (header != null && authToken != null) {
                        loginView?.onLoginFailed(OneTapLoginImpl.currentOperator, header.code.toString(), header.msg, authToken)
                        trackRequestLogin(3, false, header.msg, header.code.toString())
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                val msg = throwable.message
                AppLogger.common(TAG, "quickLoginCallback failure, errorCode: , message: $msg")
                var errorCode = ""
                if (loginView == null) {
                    return
                }
                // A NetworkException supplies its own code, while any other throwable is reported
                // with the fixed code "-100000001". Both paths pass the one-tap token, not an auth
                // token.
                if (throwable is NetworkException) {
                    errorCode = throwable.code.toString()
                    loginView?.onLoginFailed(OneTapLoginImpl.currentOperator, errorCode, msg, token)
                } else {
                    errorCode = "-100000001"
                    loginView?.onLoginFailed(OneTapLoginImpl.currentOperator, errorCode, msg, token)
                }
                trackRequestLogin(3, false, msg, errorCode)
            }
        })
    }

    /**
     * 查询用户信息
     *
     * @param userId      用户Id
     * @param requestPage 登陆时的页面
     */
    private fun queryUserInfo(userId: Long, requestPage: String) {
        // Runs after a successful bind to refresh the stored user data. It saves only when the
        // response reports success, has data, and loginView is still set.
        LoginRepository.instance.requestLoginByLongShort(userId, requestPage, object : LoginResponseCallback() {

            override fun onSuccess(userBeanResponse: ResponseLogin?) {
                if (userBeanResponse != null && userBeanResponse.isSuccess) {
                    val dataLogin = userBeanResponse.data
                    if (dataLogin != null && loginView != null) {
                        saveUserInfo(dataLogin)
                    } else {
                        AppLogger.common(TAG, "queryUserInfo fail, userBean or UI is null")
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                AppLogger.common(TAG, "queryUserInfo fail, msg: " + throwable.message)
            }
        })
    }

    /**
     * 存储用户信息
     *
     * @param dataLogin 登陆用户数据
     */
    private fun saveUserInfo(dataLogin: DataLogin?) {
        if (dataLogin != null) {
            LoginFactory.getInstance().loginUtil.updateUserInfo(dataLogin)
            // The level is stored per account, for example under "user_level42" for account id 42,
            // and only while saveUserLevel is true.
            if (saveUserLevel) {
                SpUtils.put(AppResources.getInstance().context, "user_level" + ServiceHub.getInstance()
                    .accountService.accountId, dataLogin.level)
            }
        }
    }

    /**
     * 一键登陆
     *
     * @param activity    Activity 跳转使用
     * @param pageId      一键登陆的页面
     * @param requestCode 请求码
     * @param uiType      UI 样式
     */
    override fun startLogin(activity: Activity, pageId: String, requestCode: Int, uiType: LoginResultListener) {
        // Passes a null dialogConfig, so the dialog and full-screen styles get a null config and
        // the bind-phone style skips setTrackEnabled.
        loginWithCallback(activity, pageId, requestCode, uiType, null)
    }

    override fun setAgreementChecked(check: Boolean) {
        this.saveUserLevel = check
    }

    /**
     * 拿到门户的token后，再根据不同的loginType处理不同的逻辑
     */
    override fun onUserInfoReceived(result: LoginResult) {
        val bean = result.data
        if (bean is OneTapResult) {
            // A missing token or page is replaced with the literal text "null" so that the
            // handlers receive non-null Strings.
            val token: String = bean.token ?: "null"
            val loginType: Int = bean.loginType
            val requestPage: String = bean.requestPage ?: "null"

            handleQuickLoginResult(token, loginType, requestPage)
        }
    }

    private fun handleQuickLoginResult(token: String, loginType: Int, requestPage: String) {
        // Type 1 logs in, 2 binds a phone, and 3 logs out the current account before logging in;
        // any other value starts no request.
        when (loginType) {
            1 -> { // 一键登录
                quickLogin(token, requestPage)
            }
            2 -> { // 一键绑定
                quickBindPhone(token, requestPage)
            }
            3 -> { // 退出当前账号后登录
                logoutCurrentAndLoginNew(token, requestPage)
            }
            else -> {}
        }
        // Fires for every OneTapResult right after dispatch, with fixed flags and no dependence on
        // how the request turns out.
        trackQuickLogin(true, true, false, "", "", true, token)
    }

    /**
     * 发起一键登陆
     *
     * @param activity    Activity 跳转使用
     * @param pageId      一键登陆的页面
     * @param requestCode 请求码
     * @param uiType      UI 样式
     * @param dialogConfig 弹窗配置
     */
    override fun loginWithCallback(activity: Activity, pageId: String, requestCode: Int, uiType: LoginResultListener, dialogConfig: Any?) {
        // uiType is compared by identity. dialogConfig is cast to LoginGuideParamModel? for the
        // dialog and full-screen styles and to Boolean for the bind-phone style, so a value of
        // another type there throws ClassCastException. If uiType matches no branch, loginView
        // keeps its previous value.
        if (uiType === LoginResultListener.QUICK_LOGIN_DIALOG_UI_STYLE) {
            loginView = QuickLoginDialogUIStyle(activity, dialogConfig as LoginGuideParamModel?)
        } else if (uiType === LoginResultListener.QUICK_LOGIN_FULL_SCREEN_UI_STYLE) {
            loginView = QuickLoginFullScreenUIStyle(activity, dialogConfig as LoginGuideParamModel?)
        } else if (uiType === LoginResultListener.QUICK_BIND_PHONE_UI_STYLE) {
            loginView = QuickBindPhoneUIStyle(activity)
            if (dialogConfig != null) {
                val bean = (loginView as QuickBindPhoneUIStyle)
                bean.setTrackEnabled(dialogConfig as Boolean)
            }
        } else if (uiType === LoginResultListener.QUICK_BIND_PHONE_DIALOG_UI_STYLE) {
            loginView = CurrentPhoneBindUiStyle(activity)
        } else if (uiType === LoginResultListener.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE) {
            loginView = OtherPhoneBindUiStyle(activity)
        }
        // Passing this as the callback is what routes the one-tap result back into
        // onUserInfoReceived.
        OneTapLoginImpl.getInstance().openAuthLogin(activity, pageId, requestCode, loginView, this)
    }

    /**
     * 一键绑定
     *
     * @param token       token
     * @param requestPage 一键绑定时的页面
     */
    private fun quickBindPhone(token: String, requestPage: String) {
        AppLogger.common(TAG,"quick bind phone start")
        loginView?.showWaitingDialog()
        LoginRepository.instance.requestNoDataAndroid(requestPage, OneTapLoginImpl.currentOperator.operatorType.toString(), token, "1", object : ApiResponseCallback<ResponseNoData?>() {

            override fun onSuccess(header: ResponseNoData?) {
                if (loginView != null && header != null && header.baseHeader != null) {
                    val head = header.baseHeader
                    // The baseHeader code decides the result. 200 notifies the UI with null values
                    // and then refreshes user info, 1031 is logged as a number that is already
                    // bound, and any other code is passed to onLoginFailed unchanged.
                    when (head!!.code) {
                        200 -> {
                            loginView?.onEvent(null, null)
                            queryUserInfo(ServiceHub.getInstance().accountService.accountId, requestPage)
                        }
                        1031 -> {
                            AppLogger.common(TAG,"quick bind phone fail(code:1031), phone number have been bound")
                            loginView?.onLoginFailed(OneTapLoginImpl.currentOperator, "1031", head.msg, token)
                        }
                        else -> {
                            AppLogger.common(TAG,"quick bind phone fail, code: " + head.code)
                            loginView?.onLoginFailed(OneTapLoginImpl.currentOperator, head.code.toString(), head.msg, token)
                        }
                    }
                } else {
                    AppLogger.common(TAG,"quick bind phone fail, response data is error")
                }
            }

            // Returns true only for 1031, the same code that onSuccess handles in its own branch.
            override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                return code == 1031
            }

            override fun onFailure2(throwable: Throwable) {
                val message = throwable.message
                AppLogger.common(TAG,"quick bind phone fail, msg: $message")
                if (loginView == null) {
                    return
                }
                if (throwable is NetworkException) {
                    // As in quickLogin, a non-network throwable is reported with the fixed code
                    // "-100000001".
                    loginView?.onLoginFailed(OneTapLoginImpl.currentOperator, throwable.code.toString(), throwable.message, token)
                } else {
                    loginView?.onLoginFailed(OneTapLoginImpl.currentOperator, "-100000001", message, token)
                }
            }
        })
    }

    /**
     * 清除登录状态
     */
    override fun clearLoginState() {
        // Releases OneTapLoginImpl's state.
        OneTapLoginImpl.getInstance().release()
    }

    /**
     * 检查登录是否可用
     * @param pageId 发起请求的页面
     */
    override fun isPhoneValid(pageId: String): Boolean {
        // Availability is checked per page id by OneTapLoginImpl.
        return OneTapLoginImpl.getInstance().isAuthAvailable(pageId)
    }

    /**
     * Refreshes whichever UI style the most recent loginWithCallback stored, if any.
     */
    override fun onResume() {
        if (loginView != null) {
            loginView!!.refreshUi()
        }
    }


    /**
     * 设置登录请求方式
     * @param useCallback 登录请求
     */
    override fun setLoginRequest(useCallback: LoginRequest) {
        // Initializes one-tap login with the application context, and each availability result
        // from LoginStateListener is forwarded to useCallback.onResult.
        OneTapLoginImpl.getInstance().init(AppResources.getInstance().context, true, LoginStateListener { canUse -> useCallback.onResult(canUse) })
    }

    /**
     * 初始化统计
     * @param isSuccess 是否成功
     * @param quickLoginType 一键登录类型
     * @param msgCode 错误码
     */
    fun trackQuickLoginInit(isSuccess: Boolean, quickLoginType : Int, msgCode: String) {
        // Sends an event of type "3" on page "default" with the success flag, the given login type
        // and the error code.
        val hashMap = HashMap<String, String>(8)
        hashMap["is_success"] = if (isSuccess) "1" else "0"
        hashMap["quick_login_type"] = quickLoginType.toString()
        hashMap["error_code"] = msgCode
        Analytics.getInstance().eventBuilderForPage(AppResources.getInstance().context, "default",
            "statistics_quick_login_init").setEventType("3").setNowPageId("AliQuickLoginImpl")
            .setExtension(hashMap).send()
    }


    /**
     * 登录的统计
     * @param isSuccess 登录结果是否成功
     * @param isExposure 是否成功展示一键登录页
     * @param isIntercept 用户是否主动中断一键登录
     * @param msg 登录当前的结果信息,不需要传无值
     * @param errorCode 错误码
     */
    private fun trackQuickLogin(
        isSuccess: Boolean,
        isExposure: Boolean,
        isIntercept: Boolean,
        msg: String,
        errorCode: String,
        isSuccessAuth: Boolean,
        token: String?
    ) {
        val hashMap = HashMap<String, String>(8)
        // Booleans are encoded as "1" or "0". message and error_code are added only when
        // non-empty, and quick_login_type is the toString of the current operator.
        hashMap["is_success"] = if (isSuccess) "1" else "0"
        hashMap["is_intercept"] = if (isIntercept) "0" else "1"
        hashMap["select_privacy"] = if (isExposure) "1" else "0"
        if (msg.isNotEmpty()) {
            hashMap["message"] = msg
        }
        if (errorCode.isNotEmpty()) {
            hashMap["error_code"] = errorCode
        }
        hashMap["isSuccessAuth"] = if (isSuccessAuth) "1" else "0"
        hashMap["quick_login_type"] = OneTapLoginImpl.currentOperator.toString()
        Analytics.getInstance().eventBuilderForPage(AppResources.getInstance().context, "login",
            "statistics_quick_login").setEventType("1").setNowPageId("AliQuickLoginImpl")
            .setExtension(hashMap).send()
    }

    /**
     * @param loginType 登录的方式
     * @param isSuccess 是否成功
     * @param msg 结果信息
     * @param errorCode 错误码
     */
    private fun trackRequestLogin(
        loginType: Int,
        isSuccess: Boolean,
        msg: String?,
        errorCode: String
    ) {
        // message is left out when null or empty, and error_code when empty. Unlike the other
        // tracking methods, this one sets no current page id.
        val hashMap = HashMap<String, String>(8)
        hashMap["login_type"] = loginType.toString()
        hashMap["is_success"] = if (isSuccess) "1" else "0"
        if (!msg.isNullOrEmpty()) {
            hashMap["message"] = msg
        }
        if (errorCode.isNotEmpty()) {
            hashMap["error_code"] = errorCode
        }
        Analytics.getInstance().eventBuilderForPage(AppResources.getInstance().context, "login",
            "statistics_request_login").setEventType("1")
            .setExtension(hashMap).send()
    }

    companion object {

        private const val TAG = "AliQuickLoginImpl"
    }
}
