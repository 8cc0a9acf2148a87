package com.solrino.data.config

/**
 * @desc 日志配置
 */
data class DataLogSetup(val logLibraryType: Int, val logCryptoKey: String?, val logCryptoIv: String?) {
    /**
     * logLibraryType 为 1 时返回 2，否则返回 1
     */
    fun getLogType(): Int {
        // Any value other than 1, including the default 0, maps to 1.
        return if (logLibraryType == 1) 2 else 1
    }
}
