package com.solrino.base.network

object NetConfigHolder {
    /**
     * System property that points the backend at a server; without it requests go to this machine.
     */
    const val BASE_URL_PROPERTY = "solrino.api.base_url"

    private const val LOCAL_BASE_URL = "http://127.0.0.1/api/"

    fun init(netConfig: ConfigEntry) {
        this.netConfig = netConfig
    }

    /**
     * Reads before init see a ConfigEntry whose callbacks are all null, with the base URL of the
     * setting above.
     */
    @JvmStatic
    var netConfig: ConfigEntry = ConfigEntry(baseUrl = System.getProperty(BASE_URL_PROPERTY, LOCAL_BASE_URL))
}
