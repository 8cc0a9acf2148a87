package com.solrino.collect.skin.darkmode

/**
 * Hears how the dark-mode resource download goes. DarkModeManager calls it on its handler's
 * thread.
 */
interface AnalyticsMapMerger {
    fun onDownloadStart()

    fun onDownloadSuccess(resName: String?)

    fun onDownloadProgress(downloadProgress: Long)

    fun onDownloadFailed(resName: String?)
}
