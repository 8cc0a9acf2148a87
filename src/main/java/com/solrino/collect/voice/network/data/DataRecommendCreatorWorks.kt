package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData
import com.solrino.unitydata.TimelineItemResp

/**
 * 头条-推荐创作者最近发布的四个作品
 */
data class DataRecommendCreatorWorks(
    val itemList: List<TimelineItemResp>
) : BaseData
