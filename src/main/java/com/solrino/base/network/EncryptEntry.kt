package com.solrino.base.network

/**
 * Each field defaults to an empty string when not passed.
 */
data class EncryptEntry(
    val ope: String = "",
    val hpe: String = "",
    val nope: String = "",
    val cfg: String = "",
    val sfg: String = "",
    val sfgs: String = "",
    val iv: String = "",
    /** The AES key CryptoUtil encrypts with; iv is its IV. */
    val aesKey: String = "",
    /** The default key of the analytics device id. */
    val encryptKey: String = ""
) {
    /** CryptoUtil reads iv under this name. */
    val aesIv: String get() = iv
}
