/*
 * Retries a request when the TLS handshake fails with a certificate problem, refreshing the pinned
 * public keys between tries. Any other exception from proceed passes straight through.
 */
package com.solrino.collect.certpin

import java.io.IOException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import app.log.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

class PublicKeyRetryInterceptor(private val publicKeyManager: PublicKeyManager) : Interceptor {

    companion object {
        private const val MAX_RETRIES = 3
        private const val TIMEOUT_MS = 10_000L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var retryCount = 0
        val request = chain.request()

        // Three certificate failures in a row lead to three refreshes and then the IOException
        // below, while a success on any try returns at once.
        while (retryCount < MAX_RETRIES) {
            try {
                return chain.proceed(request)
            } catch (e: SSLHandshakeException) {
                // Only the direct cause is checked, so a CertificateException nested deeper is
                // rethrown.
                val isCertException = e.cause is CertificateException
                if (!isCertException) throw e

                // runBlocking holds the calling network thread until the refresh ends or 10
                // seconds pass. A timeout yields null and aborts with an IOException instead of
                // retrying.
                runBlocking {
                    val success = withTimeoutOrNull(TIMEOUT_MS) {
                        publicKeyManager.refreshPublicKey()
                        "Success"  // 任意非空值表示成功
                    }

                    if (success == null) {
                        AppLogger.common("try get public key time out")
                        throw IOException("Public key update timed out after ${TIMEOUT_MS}ms")
                    }
                }

                retryCount++
            }
        }

        throw IOException("Failed to get response after $MAX_RETRIES retries")
    }
}
