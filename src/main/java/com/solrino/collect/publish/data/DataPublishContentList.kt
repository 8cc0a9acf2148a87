package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData
import com.solrino.collect.search.data.DataSearchResp

/**
 * 发布需要选择的路书、打招呼、约完列表数据
 */
data class DataPublishContentList(
    var respList: List<DataSearchResp>? = null,
    var poiBasicResp: DataPoiBasicResp? = null,
    var cursor: Long = 0L,
    var hasNextPage: Boolean = false
) : BaseData
