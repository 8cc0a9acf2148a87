package com.solrino.video.network.data

import com.solrino.base.network.BaseData

/**
 * 分类列表分页返回的数据
 * @param contentList 数据列表
 * @param hasNextPage 是否还有下一页：true 是，false，否
 */
data class DataPlayletContent(
    val contentList: List<DataPlayletItem>?,
    val hasNextPage: Boolean = true,
) : BaseData
