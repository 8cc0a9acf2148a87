package com.solrino.share.qq

/** The fields of one QQ / QZone share request, as QQShareImpl.convert fills them from a ShareDataBean. */
data class QQShareParams(
    val title: String? = null,
    val summary: String? = null,
    val imageUrl: String? = null,
    val targetUrl: String? = null,
    val imageLocalUrl: String? = null,
    val appName: String? = null,
)
