/*
 * Holds the optional list of timeline items that the creator works request returns.
 */
package com.solrino.collect.voice.data

import com.solrino.base.network.BaseData
import com.solrino.unitydata.TimelineItemResp

data class DataCreatorWorkList(
    var itemList: List<TimelineItemResp>? = null
) : BaseData
