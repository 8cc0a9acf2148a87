/*
 * Signs a request URL in two steps. appendSignParam first adds a sign query parameter holding the
 * MD5 of the secret followed by the URL. buildSignedUrl then encrypts everything from the first
 * occurrence of the timestamp's digits to the end with the key, and in the ciphertext swaps + for
 * - and / for _. An empty input, a non-positive timestamp, or a URL that does not contain the
 * timestamp's digits all cause the original URL to be returned.
 */
package com.solrino.basemodule.utils

import com.solrino.base.utils.encrypt.CryptoUtil
import com.solrino.base.utils.encrypt.EncryptUtils

object UrlSigner {

    private const val SIGN_PARAM = "sign"
    private const val QUERY_SEPARATOR = "?"
    private const val PARAM_SEPARATOR = "&"
    private const val ASSIGN_SYMBOL = "="
    private const val PLUS_SYMBOL = "+"
    private const val MINUS_SYMBOL = "-"
    private const val SLASH_SYMBOL = "/"
    private const val UNDERSCORE_SYMBOL = "_"

    /**
     * @param appSignKey 加密时间戳之后部分使用的key
     * @param appSignSecret 计算sign时拼接在url前的内容
     * @param url 待签名的url
     * @param timestamp 发起请求的时间戳
     */
    fun buildSignedUrl(
            appSignKey: String?,
            appSignSecret: String?,
            url: String?,
            timestamp: Long
    ): String? {

        if (appSignKey.isNullOrEmpty()
                || appSignSecret.isNullOrEmpty()
                || url.isNullOrEmpty()
                || timestamp <= 0) {
            return url
        }

        // 添加签名之后的url
        val signedUrl: String? = appendSignParam(appSignSecret, url)
        signedUrl?.let {
            // Example: for "/api?ts=123&a=1" with timestamp 123, the signed string is
            // "/api?ts=123&a=1&sign=<md5>". Its prefix is "/api?ts=", and encryption covers
            // "123&a=1&sign=<md5>". Only the first match of the digits is used.
            val index = it.indexOf(timestamp.toString())
            if (index != -1) {
                val prefix = it.substring(0, index)
                // 从时间戳开始的部分
                val postFix = it.substring(index)

                var suffixAndSign = CryptoUtil.encrypt(postFix, appSignKey)
                if (suffixAndSign.contains(PLUS_SYMBOL)) {
                    // 加密结果中的+替换为-
                    suffixAndSign = suffixAndSign.replace(PLUS_SYMBOL, MINUS_SYMBOL)
                }
                if (suffixAndSign.contains(SLASH_SYMBOL)) {
                    // 加密结果中的/替换为_
                    suffixAndSign = suffixAndSign.replace(SLASH_SYMBOL, UNDERSCORE_SYMBOL)
                }
                return prefix + suffixAndSign
            }
        }

        return url
    }

    private fun appendSignParam(sign: String?, url: String?): String? {
        return if (sign.isNullOrEmpty() || url.isNullOrEmpty()) {
            url
        } else {
            // url 与 sign 之间的连接符
            val linker = if (url.contains(QUERY_SEPARATOR)) PARAM_SEPARATOR else QUERY_SEPARATOR
            "$url$linker$SIGN_PARAM$ASSIGN_SYMBOL${EncryptUtils.md5(sign + url)}"
        }
    }
}
