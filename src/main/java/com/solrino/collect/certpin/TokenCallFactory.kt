/*
 * For URLs that PublicKeyManager marks for pinning, pushes the current account token and a cached
 * AppConfig built from NetConfigHolder into HttpClientManager, then uses its shared client. All
 * other requests use the given client.
 */
package com.solrino.collect.certpin

import account.ServiceHub
import com.solrino.base.network.CallFactory
import com.solrino.base.network.NetConfigHolder
import com.solrino.base.utils.device.DeviceUtils
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class TokenCallFactory : CallFactory {
    /**
     * The config is built on the first pinned call and then kept, so later NetConfigHolder changes
     * reach it only through the token refill below.
     */
    private var authInfo: AppConfig? = null
    override fun newCall2(client: OkHttpClient, request: Request): Call {
        val url = request.url.toUrl()
        val shouldPin = PublicKeyManager.instance.shouldPinUrl(url)
        if (shouldPin) {
            HttpClientManager.setAuthToken(ServiceHub.getInstance().accountService.token)
            val netConfig = NetConfigHolder.netConfig
            if (authInfo == null) {
                authInfo = AppConfig(
                    netConfig.baseUrl,
                    netConfig.businessUrl ?: "",
                    netConfig.clientId,
                    netConfig.appId,
                    netConfig.isHttpHeaderCanAddHost,
                    netConfig.userInfoCallback?.visitorId?.toString() ?: "",
                    "",
                    "",
                    "",
                    DeviceUtils.getHidParams(),
                    netConfig.userInfoCallback?.token?:""
                )
            }
            // Only an empty token is refilled. If the first build had no user token it held "",
            // and a later call copies the token once userInfoCallback supplies one.
            if (authInfo?.token.isNullOrEmpty()) {
                authInfo?.token = netConfig.userInfoCallback?.token ?: ""
            }
            HttpClientManager.setConfig(authInfo)
            // The client passed in is not used on this path.
            val call = HttpClientManager.getOkHttpClient().newCall(request)
            return call
        } else {
            val call = client.newCall(request)
            return call
        }
    }
}
