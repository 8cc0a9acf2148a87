package com.solrino.video.network.data

import com.solrino.base.network.BaseData

/**
 * 首页分类列表对应的返回数据实体
 * @param indexItemList 数据列表
 * @param hasNextPage 是否还有下一页：true 是，false，否
 */
data class DataPlaylet(
    val indexItemList: List<DataIndexItem>?,
    val hasNextPage: Boolean = true,
) : BaseData
