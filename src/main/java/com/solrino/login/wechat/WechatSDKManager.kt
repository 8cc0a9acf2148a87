/*
 * Singleton that holds one shared IWXAPI and the WechatLoginImpl waiting for an auth response.
 * onAuthResponse hands a SendAuth.Resp to that listener and then drops it, so later responses are
 * not delivered unless wechatLogin is assigned again.
 */
package com.solrino.login.wechat

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.config9.AuthConfig

class WechatSDKManager private constructor() {
    var wechatLogin: WechatLoginImpl? = null

    fun onAuthResponse(resp: SendAuth.Resp) {
        wechatLogin?.authComplete(resp)
        wechatLogin = null
    }

    private var api: IWXAPI? = null

    companion object {
        private val instanceLazy: Lazy<WechatSDKManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WechatSDKManager()
        }

        fun getInstance(): WechatSDKManager {
            return instanceLazy.value
        }
    }

    fun getApi(context: Context): IWXAPI? {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.applicationContext, AuthConfig.secondaryAppId, true)
            api?.registerApp(AuthConfig.secondaryAppId)
        }
        return api
    }

    /**
     * Whichever of getApi or getApiWithAppId runs first creates and registers the shared api.
     * Later calls return it unchanged, so appId only matters on the first call.
     */
    fun getApiWithAppId(context: Context, appId: String?): IWXAPI? {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
            api?.registerApp(appId)
        }
        return api
    }
}
