package com.solrino.sharedbox.location

/**
 * One location fix. cached marks a fix served from the cache after a locate timed out, and
 * isFromDisky one restored from the disk snapshot.
 */
data class LocationInfo(
    val latitude: Double? = null,
    val longitude: Double? = null,
    var cached: Boolean = false,
    val isFromDisky: Boolean = false,
    private val cityCode: String? = null,
    private val adCode: String? = null
) {
    fun getCityCode(): String? = cityCode

    fun getAdCode(): String? = adCode
}
