/*
 * Picks a client for each request. URLs that PublicKeyManager marks for pinning go through a
 * client derived from the first client passed in, which adds the pinning trust manager and the
 * key-refresh retry interceptor. Every other request uses the given client unchanged.
 */
package com.solrino.collect.certpin

import com.solrino.common.analytics.CallCreator
import network.certpin.PinningTrustManager
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class PinnedCallFactory : CallCreator {
    private val trustManager = PinningTrustManager(PublicKeyManager.instance)
    private val sslContext: SSLContext = SSLContext.getInstance("TLS")
        .apply {
            // Key managers are null and the pinning trust manager is the only trust manager, so it
            // alone judges server certificates.
            init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        }

    private var pinnedClient: OkHttpClient? = null

    override fun newCall(client: OkHttpClient, request: Request): Call {
        val url = request.url.toUrl()
        val shouldPin = PublicKeyManager.instance.shouldPinUrl(url)
        if (shouldPin) {
            // This client is built once and reused, so settings on clients passed in later calls
            // are not picked up.
            if (pinnedClient == null) {
                pinnedClient = client.newBuilder()
                    .sslSocketFactory(sslContext.socketFactory, trustManager)
                    .addInterceptor(PublicKeyRetryInterceptor(PublicKeyManager.instance))
                    .build()
            }
            return pinnedClient?.newCall(request) ?: client.newCall(request)
        } else {
            return client.newCall(request)
        }
    }
}
