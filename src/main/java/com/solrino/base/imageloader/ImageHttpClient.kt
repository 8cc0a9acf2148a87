/*
 * Holds two settable slots that start null, plus a default OkHttpClient built on the first read of
 * defaultClient. Synchronized lazy init means concurrent first reads share one instance,
 * configured with retries, the system DNS resolver, a 15-second connect timeout, a 60-second read
 * timeout and SslUtils' socket factory.
 */
package com.solrino.base.imageloader

import com.solrino.base.network.CallFactory
import com.solrino.base.network.SystemDnsResolver
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 图片加载用的共享 OkHttp 配置。
 */
object ImageHttpClient {
    var client: OkHttpClient? = null
    var sharedListener: CallFactory? = null

    // 使用系统默认的证书校验
    private val systemTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null KeyStore makes the factory use the platform's default trust store; if no
            // X509TrustManager is present, first throws during object initialization.
            init(null as KeyStore?)
            trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

    val defaultClient: OkHttpClient
        get() = lazyClient.value

    private val lazyClient = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .dns(SystemDnsResolver())
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(60_000L, TimeUnit.MILLISECONDS)
            .sslSocketFactory(SslUtils.getSslSocketFactory(), systemTrustManager)
            .build()
    }
}
