/*
 * Keeps the certificate-pinning configuration: which hosts and request paths get pinned, and which
 * public-key fingerprints are accepted. The configuration arrives as a signed, encrypted blob,
 * either from SharedPreferences (with built-in defaults) in initialize or from the server in
 * refreshPublicKey. initPublicKeyFromCache checks the signature, decrypts it, parses it and swaps
 * in the pin list. The pin list is shared state read by shouldPinUrl, isPinnedHost and
 * hasFingerprint. Only blobs from the server that decode successfully are written back to
 * preferences, so the next initialize starts from the last good server config.
 */
package com.solrino.collect.certpin

import android.text.TextUtils
import android.util.Base64
import app.appinit.AppResources
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ProcessUtil
import com.solrino.base.utils.SharedPreferencesProvider
import com.solrino.collect.certpin.network.data.DataCertificateInfo
import com.solrino.collect.certpin.network.data.DataEncryptionInfo
import com.solrino.collect.certpin.network.data.DataPublicKey
import com.solrino.common.analytics.AnalyticsManager
import app.log.AppLogger
import network.pkc.PkcInfoManager
import pkcdata.PkcInfoResponse
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PublicKeyManager private constructor() {

    companion object {
        private const val PREFS_NAME = "PUBLIC_KEY_SP_NAME"
        private const val PUBLIC_KEY_PARAM_KEY = "PUBLIC_KEY_PARAM"
        private const val ENCRYPTED_AES_KEY_NAME = "ENCRYPTED_AES_KEY"
        private const val ENCRYPTED_DATA_SHA256_KEY_NAME = "ENCRYPTED_DATA_SHA256_KEY"
        private const val KEY_MANAGER_NAME = "public_key_manager"
        private const val API_PATH_FORMAT = "/api/v%1s/%2s"
        /**
         * 10 × 60 × 60 × 1000 = 36,000,000 ms, so the server is asked at most once every ten
         * hours.
         */
        private const val CACHE_EXPIRY_MS = 10 * 60 * 60 * 1000
        private const val MAX_RETRY_COUNT = 3

        /**
         * Single process-wide instance; the constructor is private, so every caller shares one pin
         * list and fetch timer.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PublicKeyManager() }

        /**
         * Per-domain overrides for the path format and API version used when rewriting passKeys.
         * They are read only while a blob is decoded, so they must be filled before initialize or
         * a refresh to take effect.
         */
        val domainPathFormats: MutableMap<String, String> = HashMap()
        val domainVersions: HashMap<String, Int> = HashMap()
    }

    private var apiVersion: Int = 0
    val isSwitcherOn: Boolean
        get() = switcherOn
    private var switcherOn: Boolean = false
    /**
     * Each decode replaces the whole list rather than editing it, so readers iterating it see
     * either the old or the new list.
     */
    @Volatile
    private var publicKeys: MutableList<DataPublicKey> = mutableListOf()
    private val mutex = Mutex()
    /**
     * Zero means no fetch has started yet.
     */
    private var lastFetchTime = AtomicLong(0)
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope for later fetchPublicKey
     * calls.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Full path of the config endpoint. The pinning checks always exempt it, so the config can
     * still be fetched when pins are wrong.
     */
    private var pkcInfoPath = ""
    /**
     * Sends an SSLApiInfo analytics event, but only in the process with the given name; other
     * processes drop it.
     */
    fun reportEvent(eventKey: String, params: Map<String, String>) {
        if (!TextUtils.equals("com.solrino.kilaaudio", ProcessUtil.getProcessName())) {
            return
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(null, "default", eventKey)
            .setEventType("3")
            .setParams(params)
            .setNowPageTag("PublicKeyManager")
            .send()
    }

    /**
     * Returns true only when all three inputs are non-empty, the signature checks out and the JSON
     * parses. Decryption errors are thrown to the caller, and every other failure returns false
     * after reporting a subcode.
     */
    @Throws(Exception::class)
    private fun initPublicKeyFromCache(encryptedAESKeyParam: String?, encryptedDataParam: String?, calculationResults: String?): Boolean {
        if (!TextUtils.isEmpty(encryptedAESKeyParam) && !TextUtils.isEmpty(encryptedDataParam) && !TextUtils.isEmpty(calculationResults)) {
            var functionResult = false
            // The third argument is the signature over the encrypted data. On a mismatch nothing
            // is decrypted and the current pins stay in force.
            if (!CertCrypto.verifySignature(encryptedDataParam!!, calculationResults!!, "MIIBIjANBgkqhkiG9w0BKHQDEHFYKX4RORIGRlLENSYXaFAQc4Uvt4zOBcuqI3UG3oJ4fUDhZo6Pgb8Qayu9l4p4VMOEkh9CerwRA6lmB4ctXkXKpsEhfqBsitDpA1DRha/vrj2ibDyDWQH87ylZkyu0Rel9fgscwQ4VwVb5NityEQDNAFn9OkloO9Q1DeCnZOBjBaXcyEYTuTvQi+yrv+o++TwXqCmEiyP3tzOMFrC4kVHw89Z2w+/BG766x96qTdf8pcMh5sFhaKMpM4gHpXUmWFP7F/9iopxHad2WHGTDaE/HE25RDVQ3kGjiAxJhkbMtMuZPWUrKOM2Xi5ouwkUIOMMC7TqV7F8gHUBvv211aR9t0AIKAUzd677C2OVSINSNMRLL")) {
                reportEvent("SSLApiInfo", mutableMapOf("errorCode" to "3", "subcode" to "1005", "calculationResults" to calculationResults!!))
            } else {
                val key = CertCrypto.decryptRsa(encryptedAESKeyParam!!, "MIIBIjANBgkqhkiG9w0BKHQDEHFYKX4RORIGRlLENSYXaFAQc4Uvt4zOBcuqI3UG3oJ4fUDhZo6Pgb8Qayu9l4p4VMOEkh9CerwRA6lmB4ctXkXKpsEhfqBsitDpA1DRha/vrj2ibDyDWQH87ylZkyu0Rel9fgscwQ4VwVb5NityEQDNAFn9OkloO9Q1DeCnZOBjBaXcyEYTuTvQi+yrv+o++TwXqCmEiyP3tzOMFrC4kVHw89Z2w+/BG766x96qTdf8pcMh5sFhaKMpM4gHpXUmWFP7F/9iopxHad2WHGTDaE/HE25RDVQ3kGjiAxJhkbMtMuZPWUrKOM2Xi5ouwkUIOMMC7TqV7F8gHUBvv211aR9t0AIKAUzd677C2OVSINSNMRLL")
                // The RSA step recovers the AES key, and that key decrypts the JSON config.
                val decryptLocalEncryptedParam = CertCrypto.decryptAes(encryptedDataParam, key)
                val dataPublicKey = GsonUtil.fromJson(decryptLocalEncryptedParam, DataEncryptionInfo::class.java)
                if (dataPublicKey != null) {
                    functionResult = true
                    val pins = dataPublicKey.pins
                    // Each passKey is rewritten in place from a bare path to a full request path
                    // so it can be compared with URL.path. For example, version 2 and "user/info"
                    // with the default format give "/api/v2/user/info".
                    pins.forEach { publicKey ->
                        publicKey.passKeys.forEachIndexed { index, path ->
                            val apiPath = domainPathFormats[publicKey.domain]?.takeIf { it.isNotEmpty() } ?: API_PATH_FORMAT
                            val version = domainVersions[publicKey.domain] ?: apiVersion
                            publicKey.passKeys[index] = String.format(apiPath, version, path)
                        }
                    }
                    // Pins are swapped in only after all their paths have been rewritten.
                    publicKeys = pins
                    switcherOn = dataPublicKey.switcher
                    reportEvent("SSLApiInfo", mutableMapOf("errorCode" to "0"))
                } else {
                    // Tells the failures apart: 1003 means the RSA step gave an empty key, 1006
                    // means the AES step gave empty text, and 1007 means the text was there but
                    // did not parse.
                    var subcode = ""
                    subcode = when {
                        key.isEmpty() -> {
                            "1003"
                        }
                        decryptLocalEncryptedParam?.isNotEmpty() != true -> {
                            "1006"
                        }
                        else -> {
                            "1007"
                        }
                    }
                    reportEvent("SSLApiInfo", mutableMapOf("errorCode" to "2", "subcode" to subcode, "calculationResults" to calculationResults!!))
                }
            }
            return functionResult
        }
        return false
    }

    /**
     * Turns the callback-based PkcInfoManager request into a suspend call. A null success result
     * and a failure both resume with an exception, so the caller's runCatching counts them as
     * failures.
     */
    private suspend fun getPublicKey(): PkcInfoResponse = suspendCancellableCoroutine { continuation ->
        val inManager = PkcInfoManager.getInstance()
        inManager.fetchPkcInfo(KEY_MANAGER_NAME, object : ApiResponseCallback<PkcInfoResponse>() {
            override fun onSuccess(result: PkcInfoResponse?) {
                if (result != null) {
                    continuation.resume(result)
                } else {
                    continuation.resumeWithException(Exception("get public key fail"))
                }
            }

            override fun onFailure2(throwable: Throwable) {
                continuation.resumeWithException(Exception(throwable.message))
            }
        })
    }

    /**
     * Exceptions while decoding are logged and treated as failure.
     */
    private fun handleServerPublicKeyInfo(dataCertificateInfo: DataCertificateInfo) {
        val isSuccess = try {
            initPublicKeyFromCache(dataCertificateInfo.ea, dataCertificateInfo.ed, dataCertificateInfo.s)
        } catch (e: Exception) {
            AppLogger.common("handleServerPublicKeyInfo fail ${e.message}")
            false
        }
        // The blob is persisted only after it decoded and was applied, so a bad server response
        // never overwrites the stored config.
        if (isSuccess) {
            SharedPreferencesProvider.putValue(AppResources.getInstance().context, ENCRYPTED_AES_KEY_NAME, dataCertificateInfo.ea)
            SharedPreferencesProvider.putValue(AppResources.getInstance().context, PUBLIC_KEY_PARAM_KEY, dataCertificateInfo.ed)
            SharedPreferencesProvider.putValue(AppResources.getInstance().context, ENCRYPTED_DATA_SHA256_KEY_NAME, dataCertificateInfo.s)
        }
    }

    /**
     * Fire-and-forget entry point. Errors, including the IOException after the retries run out,
     * are logged and go no further.
     */
    fun fetchPublicKey() {
        scope.launch {
            try {
                refreshPublicKey()
            } catch (e: Exception) {
                AppLogger.common("getPublicKey fail , error message : ${e.message}")
            }
        }
    }

    /**
     * Returns the Base64 of the SHA-256 of the key's encoded form, or "" for non-RSA keys. With
     * Base64.DEFAULT the 32-byte digest becomes 44 characters plus a trailing newline, which
     * hasFingerprint trims off.
     */
    fun getPublicKeyHash(cert: X509Certificate): String {
        return (cert.publicKey as? RSAPublicKey)?.let { rsaKey ->
            Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(rsaKey.encoded), Base64.DEFAULT)
        } ?: ""
    }

    /**
     * Must run before shouldPinUrl, because pkcInfoPath stays empty until then. It loads pins
     * synchronously from preferences, falling back to the built-in blob when nothing is stored.
     */
    fun initialize(apiVersion: Int) {
        this.apiVersion = apiVersion
        // For example, apiVersion 2 gives "/api/v2/pkc/info".
        pkcInfoPath = String.format(API_PATH_FORMAT, apiVersion, "pkc/info")
        val sourceAESKey = SharedPreferencesProvider.getValue(AppResources.getInstance().context, ENCRYPTED_AES_KEY_NAME, "GI+aaPpoRwi/0bzW61/tYOTctnybbIBq7pycD50aXfv+aDvlj+q+h41U3mgYyaIZVWLVmCGLLEBfdTvGol6bIbFAQUorLR7SQTr2dKWVNkGteevRMKnGxeW7d8WCEIImBWzASvPvqIrSIBWeC8rqlutCsANKlOMgTeziSlMO7eyLFTrjtbFGV0ezn3Nd0K/NGh06BD4MG9Zktnn2ZcKDTJLhyZZkVxWLD8fCeutg46AL2ixFmSOXfCHKTx/SAZveE7p+ZIzgZOy3sFliWV4rlQjQr7bwZ/YPgy7vvGBqNvCMZMyIPJ7GMlSjIf8ab7G+Nvokx9NepyToMNmli+ZNgk==").toString()
        val sourceCertificate = SharedPreferencesProvider.getValue(AppResources.getInstance().context, PUBLIC_KEY_PARAM_KEY, "BnDPintrNlVMF0w0MCiWQos+ETQaqHTRK0uPydGdGmmrlaHHaRXbHhmqys1Y5i6Yv81gbzMw+oE9oNWHXXm+UlzYsjwABSb5Vu+T1UK+jSh5ovfBIx0CSbTt33ga4ybZjpxRsImJkeQKXcuMIRpVbsO2/amXWpNNbNSL7w2fM9S8YQtZwo5vF3UiIDETpINU72JRj/Q3i4A+uE2S6HnhzvF8Eig1Ow83ExIoA7ODUKz8mQf+LpH7qTB6DGR/L9tPn2c7VraudfDbUyWtBGcP1ThGIOlw99gGMVxgFVIQtoHnEo0EonLrrRMSalGRdHL4uq5JHYXVrT2u7p8LPcW0oQlfWjGEFtXKx0oEQTYB+BuNF8hp4JoWTkXnaPmVZPsAPYYiEgmavUx5cZcXI7mZizk8GjG8p+smJA4PmL4dh9s3IuUUe9ktwhJxfcRlvXCzaBxtGbzR7bCPpiNrz0i5rggw/8bOxEkHZHHbR13s0BV1RRfdNTVPtq+bsk/UFrVS5usybeC2Bt5KB/71gIvae3Fydeb+N0MxcFxVfMGvzkb3S9SQb6Px7EvBKSZWLCOd").toString()
        val calculationResults = SharedPreferencesProvider.getValue(AppResources.getInstance().context, ENCRYPTED_DATA_SHA256_KEY_NAME, "GduK790yo/EHiYIlD591iP4HQ7iPUE1gNQHVkn5r7lHJcYlmZcN0dKPwW5vuE822iyXcwhm49OwqcROn4a8PuokKMrpZ8XlMUzdWvTsFkeS92fK78EKZfRettwu3xm2epls2CvopEHzjYJAYf7WJGcfM/SsZBZqhYbCOylB8V5FOT6C73/tmDc/kVVMQJefdLguCBz9Stvy8xsqy1f2NsfR0cgVK27QrXfOUXjNcH9WSmoOadiYgrH+/1nSxfWp87oL5lSdnyORq30asfT/cKtv+zOLDx+ckVuAv099cDFmRG+Can3RBuSeTQMOm2kiwyYC0mSmvZcR31LHPaIMPpQ==").toString()
        try {
            initPublicKeyFromCache(sourceAESKey, sourceCertificate, calculationResults)
        } catch (e: Exception) {
            AppLogger.common("public key manager init fail ${e.message}")
        }
    }

    /**
     * The first entry for the host with mode 0, 1 or 2 decides the result. Entries with other
     * modes are skipped. If no entry decides, the answer is false.
     */
    fun shouldPinUrl(url: URL): Boolean {
        val host = url.host
        val path = url.path
        publicKeys.forEach { publicKey ->
            if (!TextUtils.equals(publicKey.domain, host)) {
                // 不同域名不经过证书校验
                return@forEach
            }
            // In mode 1, for example, passKeys ["/api/v2/user/info"] pin only that exact path. The
            // comparison uses URL.path, so query strings play no part.
            return when (publicKey.mode) {
                0 -> {
                    // 全部通过
                    false
                }
                1 -> {
                    // 判断配置的白名单
                    when {
                        // 公钥接口保证可用性
                        TextUtils.equals(path, pkcInfoPath) -> false
                        // 判断是否在配置的数组内
                        publicKey.passKeys.isNotEmpty() -> publicKey.passKeys.contains(path)
                        else -> false
                    }
                }
                2 -> {
                    // 证书校验
                    !TextUtils.equals(path, pkcInfoPath)
                }
                else -> {
                    // 其他模式跳过，继续匹配下一项
                    return@forEach
                }
            }
        }
        return false
    }

    /**
     * Answers per host without looking at paths. Mode 0 means not pinned and mode 2 means pinned.
     * Mode 1 entries are skipped, so a host configured only in mode 1 returns false.
     */
    fun isPinnedHost(host: String): Boolean {
        publicKeys.forEach { publicKey ->
            if (!TextUtils.equals(publicKey.domain, host)) {
                // 不同域名不经过证书校验
                return@forEach
            }
            return when (publicKey.mode) {
                0 -> false
                2 -> true
                else -> return@forEach
            }
        }
        return false
    }

    /**
     * The mutex makes concurrent callers queue, and after the first one succeeds the later ones
     * return early on the ten-hour check.
     */
    suspend fun refreshPublicKey() {
        return mutex.withLock {
            val currentTime = System.currentTimeMillis()
            // Throttled: within ten hours of the last attempt this returns without a network call.
            if (lastFetchTime.get() != 0L && currentTime - lastFetchTime.get() < CACHE_EXPIRY_MS) return
            // The timestamp is set before any attempt, so a refresh that fails completely also
            // blocks further fetches for ten hours.
            lastFetchTime.set(System.currentTimeMillis())
            var retryCount = 0
            val baseDelay = 500L
            val maxDelay = 1500L
            // Makes three attempts, with waits of 500, 1000 and 1500 ms after failures 1, 2 and 3.
            // After the third wait the count check throws IOException.
            while (true) {
                if (retryCount >= MAX_RETRY_COUNT) {
                    reportEvent("SSLApiInfo", mutableMapOf("errorCode" to "1"))
                    throw IOException("Failed to get public key after 3 retries")
                }

                val result = runCatching { getPublicKey() }
                if (result.isSuccess) {
                    result.getOrNull()?.apply {
                        // A response whose data is not a DataCertificateInfo throws
                        // ClassCastException here. That skips the retries and propagates out of
                        // the lock.
                        handleServerPublicKeyInfo(data as DataCertificateInfo)
                    }
                    break
                }
                retryCount++
                AppLogger.common("error message : ${result.exceptionOrNull()?.message}")
                // The wait grows linearly with the retry count and is capped at maxDelay; 500 × 3
                // = 1500 just reaches the cap.
                val currentDelay = (baseDelay * retryCount).coerceAtMost(maxDelay)
                delay(currentDelay)
            }
        }
    }

    /**
     * Matches against the fingerprints of every domain, not just the request's host. Trimming
     * strips the newline that getPublicKeyHash leaves on its output.
     */
    fun hasFingerprint(encodedKey: String): Boolean {
        return publicKeys.any { publicKey ->
            publicKey.fingerprints.contains(encodedKey.trim())
        }
    }
}
