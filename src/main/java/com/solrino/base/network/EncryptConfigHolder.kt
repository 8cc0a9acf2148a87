package com.solrino.base.network

object EncryptConfigHolder {
    fun init(encryptConfig: EncryptEntry) {
        this.encryptConfig = encryptConfig
    }

    /**
     * Holds defaults until init replaces it; Java callers read it through getEncryptConfig().
     */
    @JvmStatic
    var encryptConfig: EncryptEntry = EncryptEntry()
}
