/*
 * Handles WeChat login. login stores the caller's callback and sends a SendAuth request with scope
 * snsapi_userinfo through the shared WechatSDKManager api. The answer arrives later through either
 * authComplete overload, which maps the WeChat error code onto a LoginResult of type 3, reports it
 * and then clears the callback, so each login gets at most one result. handleCallback and logout
 * do nothing for this provider.
 */
package com.solrino.login.wechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import auth.AuthCompleteListener
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.config9.AuthConfig
import login.LoginInfo
import login.LoginResult
import login.UserInfoCallback

/**
 * 微信登录请求通过 WechatSDKManager process，这里主要获回调
 */
class WechatLoginImpl : AuthCompleteListener {
    var callback: UserInfoCallback? = null

    override fun authComplete(result: Any?) {
        // A null result, or any result that is not a SendAuth.Resp, is ignored, and the callback
        // stays pending.
        val resp = result as? SendAuth.Resp
        if (resp == null) return

        val callback = this.callback
        if (callback != null) {
            val loginResult = LoginResult()
            loginResult.type = 3
            // Denial passes on the SDK's code and text, user cancel becomes 101, and success
            // carries the auth code as the token. Any other code reports a result with none of
            // these fields set.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    loginResult.errorCode = resp.errCode
                    loginResult.message = resp.errStr
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    loginResult.errorCode = 101
                }
                BaseResp.ErrCode.ERR_OK -> {
                    loginResult.token = resp.code
                }
            }
            callback.onUserInfoReceived(loginResult)
            this.callback = null
        }
    }

    override fun checkInstalled(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val api: IWXAPI? = WechatSDKManager.getInstance().getApi(context)
        return api?.isWXAppInstalled ?: false
    }

    override fun login(context: Activity, loginInfo: LoginInfo, callback: UserInfoCallback?) {
        this.callback = callback
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        // The request is sent with secondaryAppId. If getApiWithAppId returns null, no request
        // goes out and the stored callback stays pending.
        WechatSDKManager.getInstance().getApiWithAppId(context.applicationContext, AuthConfig.secondaryAppId)?.sendReq(request)
    }

    override fun handleCallback(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun logout(context: Context) {
    }

    /**
     * Applies the same mapping as the response overload, for callers that pass the response's
     * fields separately.
     */
    override fun authComplete(errCode: Int, code: String, errStr: String) {
        val callback = this.callback
        if (callback != null) {
            val loginResult = LoginResult()
            loginResult.type = 3
            when (errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    loginResult.errorCode = errCode
                    loginResult.message = errStr
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    loginResult.errorCode = 101
                }
                BaseResp.ErrCode.ERR_OK -> {
                    loginResult.token = code
                }
            }
            callback.onUserInfoReceived(loginResult)
            this.callback = null
        }
    }
}
