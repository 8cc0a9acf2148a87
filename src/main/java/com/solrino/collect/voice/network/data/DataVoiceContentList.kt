package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData
import com.solrino.unitydata.TimelineItemResp

/**
 * 声音内容列表: one page of a voice content list (discover/recommend/voice/content/all/get).
 */
data class DataVoiceContentList(
    var itemList: List<TimelineItemResp>? = null
) : BaseData
