/*
 * Writes capability messages to the app's common log under one fixed tag.
 */
package com.solrino.collect.strategy.capability

import app.log.AppLogger

object CapabilityLogger {
    private const val TAG = "Capability"

    fun log(message: String) {
        AppLogger.common(TAG, message)
    }
}
