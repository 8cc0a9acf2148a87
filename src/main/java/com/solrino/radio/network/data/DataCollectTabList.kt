package com.solrino.radio.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.live.DataLivingRoomResp

/**
 * 电台直播收藏tab + 收藏的直播间信息
 */
data class DataCollectTabList(
    var livingRoomDataResp: DataLivingRoomResp? = null,
    var tabList: List<DataCollectTab>? = null
) : BaseData
