package com.solrino.base.network

object NetConfigHolder {
    fun init(netConfig: ConfigEntry) {
        this.netConfig = netConfig
    }

    /**
     * Reads before init see a ConfigEntry whose callbacks are all null.
     */
    @JvmStatic
    var netConfig: ConfigEntry = ConfigEntry()
}
