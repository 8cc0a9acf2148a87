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
    val iv: String = ""
)
