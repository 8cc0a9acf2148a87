/*
 * Mutable per-resId record of the resource type, callback, download state and downloaded zip path.
 */
package com.solrino.sharedbox.resd

internal data class DownloadTask(
    var resourceType: Int = 0,
    var resId: Long = 0,
    var callback: DownloadCallback? = null,
    var isDownloading: Boolean = false,// resId is downloading
    var isWaitingUrl: Boolean = false,
    var zipFilePath: String? = null,
)
