package com.solrino.base.network

/**
 * Each field defaults to an empty string when not passed. The fields after iv are the keys and
 * defaults under the names their readers use (config decryption, upload, share, analytics, login);
 * they hold what EncryptConfigHolder.init is handed and nothing is built in.
 */
data class EncryptEntry(
    val ope: String = "",
    val hpe: String = "",
    val nope: String = "",
    val cfg: String = "",
    val sfg: String = "",
    val sfgs: String = "",
    val iv: String = "",
    val decryptKey: String = "",
    val encryptKey: String = "",
    val aesKey: String = "",
    val aesIv: String = "",
    val secretKey: String = "",
    val rsaPublicKey: String = "",
    val key: String = "",
    val defaultSus: String = "",
    val defaultSuss: String = "",
    val defaultSecretKey: String = "",
    val defaultOspk: String = "",
    val defaultCfg: String = ""
)
