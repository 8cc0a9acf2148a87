package com.solrino.group.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.DataAdv
import com.solrino.unitydata.DynamicTimelineResp

/**
 * One page of the group community square: its timeline items, how they are shown (dataStyle; 1
 * mixes the ads of advInfoRespList in at advLocation on the first page) and the third-party ad
 * set.
 */
data class DataCommunitySquareList(
    var timelineItemResp: MutableList<DynamicTimelineResp>? = null,
    var dataStyle: Int = 0,
    var advInfoRespList: List<DataAdv>? = null,
    var advLocation: Int = 0,
    var thirdAdvBeanAssembleResp: DataAdResp? = null
) : BaseData
