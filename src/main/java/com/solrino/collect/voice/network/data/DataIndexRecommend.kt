package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData

/**
 * 发现页- 推荐 数据
 */
data class DataIndexRecommend(
    // 推荐列表实体
    var indexItemList: List<DataIndexRecommendItem>? = null,
    // 是否还有下一页
    var hasNextPage: Boolean = true
) : BaseData
