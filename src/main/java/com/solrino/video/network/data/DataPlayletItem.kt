/*
 * Wraps a single, possibly null, TimelineItemResp as a BaseData value.
 */
package com.solrino.video.network.data

import com.solrino.base.network.BaseData
import com.solrino.unitydata.TimelineItemResp

data class DataPlayletItem(
    val itemResp: TimelineItemResp?
) : BaseData
