package com.solrino.share

/**
 * Receives the outcome of one share (AbstractSharePlatformAdapter.onShareResult hands each result
 * on once; ShareToolManager is the app's receiver).
 */
interface ShareCallback {
    fun onResult(result: ShareResult)
}
