/*
 * Carries group-gift share data: picture and link URLs plus Weibo and other share templates, each
 * nullable.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.share.DataShareContent

data class DataGroupGiftShareBean(
    var sharePicUrl: String? = null,
    var shareLinkUrl: String? = null,
    var weiboTemplate: DataShareContent? = null,
    var otherTemplate: DataShareContent? = null
) : BaseData
