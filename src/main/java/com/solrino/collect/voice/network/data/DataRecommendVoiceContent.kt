package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData

/**
 * 推荐页声音内容
 */
data class DataRecommendVoiceContent(
    var indexItem: DataVoiceContent? = null
) : BaseData
