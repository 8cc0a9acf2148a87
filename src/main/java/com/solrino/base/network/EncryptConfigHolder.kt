package com.solrino.base.network

object EncryptConfigHolder {
    fun init(encryptConfig: EncryptEntry) {
        this.encryptConfig = encryptConfig
    }

    /**
     * Holds defaults until init replaces it; Java callers read it through get().
     */
    @JvmStatic
    @get:JvmName("get")
    var encryptConfig: EncryptEntry = EncryptEntry()
}
