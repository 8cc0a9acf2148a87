package com.solrino.group.utils

import android.os.SystemClock

/**
 * Group page helpers.
 */
object GroupUtils {

    /**
     * Shortest time between two group requests of the same kind, in milliseconds.
     */
    private const val MIN_REQUEST_INTERVAL_MS = 1000L

    private var lastRequestTime = 0L

    /**
     * True when the previous request went out less than [MIN_REQUEST_INTERVAL_MS] ago; otherwise
     * this call is taken as a new request and its time kept.
     */
    @Synchronized
    fun isRequestLimited(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastRequestTime != 0L && now - lastRequestTime < MIN_REQUEST_INTERVAL_MS) {
            return true
        }
        lastRequestTime = now
        return false
    }
}
