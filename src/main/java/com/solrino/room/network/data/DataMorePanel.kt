package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * Description:实体类--礼物面板更多数据
 */
data class DataMorePanel(
    val giftPicbookUrl: String? = null,
    var atlasTaskUrl: String? = null,
) : BaseData
