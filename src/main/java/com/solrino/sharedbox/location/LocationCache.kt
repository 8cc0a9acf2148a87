package com.solrino.sharedbox.location

/**
 * Holds the last location fix and gets new ones from its source.
 */
abstract class LocationCache {

    @Volatile
    var location: LocationInfo? = null

    val cachedLocation: LocationInfo?
        get() = location

    fun cacheLocation(locationInfo: LocationInfo) {
        location = locationInfo
    }

    fun locate(listener: LocationListener2) {
        requestLocation(listener)
    }

    /**
     * How long a locate waits for a fix before it falls back to the cached location.
     */
    open fun locationTimeoutMillis(): Long = 10_000L

    abstract fun requestLocation(locationListener: LocationListener2)

    abstract fun stop()
}
