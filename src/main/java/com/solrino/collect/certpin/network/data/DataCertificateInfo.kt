package com.solrino.collect.certpin.network.data

/**
 * pkc/info 返回的证书信息：PublicKeyManager 以 ea、ed、s 调用 initPublicKeyFromCache 并各自存入本地。
 */
data class DataCertificateInfo(
    /**
     * 加密后的 AES 密钥
     */
    var ea: String? = null,
    /**
     * 加密后的公钥数据
     */
    var ed: String? = null,
    /**
     * 加密数据的 SHA-256 签名
     */
    var s: String? = null
)
