/*
 * Checks server certificates in two stages. The platform's default trust manager first validates
 * the chain. Then, if PublicKeyManager has pinning switched on, at least one certificate's
 * public-key hash must be in its fingerprint set. Any failure throws CertificateException, which
 * ends the handshake.
 */
package network.certpin

import android.annotation.SuppressLint
import com.solrino.collect.certpin.PublicKeyManager
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 自定义 X509TrustManager：
 * 1. 先委托系统默认实现做标准 CA 信任链校验
 * 2. 指纹校验开启时再做证书指纹比对（Certificate Pinning）
 *
 * 多层证书结构（Root CA / Intermediate / Leaf）：
 * - 遍历证书链中的每一张证书，逐一提取公钥指纹
 * - 链中任意一张证书的公钥指纹命中白名单即通过
 */
@SuppressLint("CustomX509TrustManager")
class PinningTrustManager(private val pinConfig: PublicKeyManager?) : X509TrustManager {

    private var delegate: X509TrustManager? = null

    init {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(null as KeyStore?)
        // Takes the first trust manager from the default factory; the null KeyStore makes it use
        // the system CA store.
        delegate = tmf.trustManagers[0] as X509TrustManager
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // 不需要客户端校验
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        if (chain == null || chain.isEmpty()) {
            throw CertificateException("Certificate chain is null or empty")
        }

        // Default validation runs first, so a chain the system rejects throws here before any pin
        // is checked.
        delegate?.checkServerTrusted(chain, authType)

        // With no PublicKeyManager, or with its switch off, default validation alone decides.
        if (pinConfig == null || !pinConfig.isSwitcherOn) {
            // 指纹校验关闭时，只做系统默认校验
            return
        }

        // 遍历整条证书链，任意一张证书的公钥指纹命中白名单即通过
        var isIdle = false
        for (cert in chain) {
            val hash = pinConfig.getPublicKeyHash(cert)
            // An empty hash never matches. For example, a leaf, intermediate and root chain passes
            // if only the root's hash is listed.
            if (hash.isNotEmpty() && pinConfig.hasFingerprint(hash)) {
                isIdle = true
                break
            }
        }

        if (!isIdle) {
            throw CertificateException("server public key check fail")
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }
}
