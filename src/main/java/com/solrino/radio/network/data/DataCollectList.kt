/*
 * Holds one page of collected timeline items and dramas, plus a select config. The cursor (default
 * 0) and hasNextPage flag (default true) control further paging.
 */
package com.solrino.radio.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.radio.DataRadioDrama
import com.solrino.unitydata.TimelineItemResp

data class DataCollectList(
    var collectData: List<TimelineItemResp>? = null,//收藏的时间线数据
    var dramaList: List<DataRadioDrama>? = null,//收藏的动态歌单
    var selectConf: DataSelectConfigList? = null,
    var cursor: Long = 0,
    var hasNextPage: Boolean = true,
) : BaseData
