/*
 * Holds one OkHttpClient for pinned hosts, built lazily. Its TLS layer uses PinningTrustManager
 * backed by the shared PublicKeyManager. It also takes the shared DNS strategy and a public-key
 * retry interceptor, and uses 30-second timeouts.
 */
package network.certpin

import com.solrino.base.network.dns.DnsStrategyManager
import com.solrino.collect.certpin.PublicKeyManager
import com.solrino.collect.certpin.PublicKeyRetryInterceptor
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.OkHttpClient

/**
 * 携带证书指纹校验的 OkHttpClient
 *
 * 使用 PinningTrustManager：
 * 先做系统默认校验，指纹校验开启时再做证书指纹比对
 *
 * 多层证书结构（Root CA / Intermediate / Leaf）：
 * - 遍历整条链，逐一提取公钥指纹
 * - 链中任意一张证书命中白名单即通过
 */
object PinnedHttpClient {
    /**
     * lazy builds the client on first access, so the managers are read at that moment, and every
     * caller shares the same instance.
     */
    val client: OkHttpClient by lazy { buildClient() }

    private fun buildClient(): OkHttpClient {
        val trustManager = PinningTrustManager(PublicKeyManager.instance)

        val sslContext = SSLContext.getInstance("TLS")
        // The same trustManager goes to the SSLContext and to sslSocketFactory, because OkHttp
        // needs the trust manager that matches the socket factory.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())

        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .dns(DnsStrategyManager.getInstance().createDns())
            .addInterceptor(DnsStrategyManager.getInstance().createInterceptor())
            .addInterceptor(PublicKeyRetryInterceptor(PublicKeyManager.instance))
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
