package com.solrino.data.live.endlive

import com.solrino.base.network.BaseData

/**
 * 直播结束活动列表
 */
data class DataEndLiveActivityListInfo(
    var showEntrance: Boolean = false,
    var entranceDesc: String? = null,
    var activityH5Url: String? = null,

    var activityList: List<DataEndLiveActivityInfo>? = null
) : BaseData
