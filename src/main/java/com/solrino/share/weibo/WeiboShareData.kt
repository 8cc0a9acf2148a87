package com.solrino.share.weibo

/** The fields of one Weibo share, as WeiboShareImpl.convert takes them from a ShareDataBean. */
data class WeiboShareData(
    val title: String?,
    val text: String?,
    val imageUrl: String?,
    val webUrl: String?,
    val videoUrl: String?,
)
