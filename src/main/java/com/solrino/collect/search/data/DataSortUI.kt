package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

/**
 * 排序筛选ui实体
 */
data class DataSortUI(
    val type: Int = 0,
    var sort: DataSearchProductSort? = null,
    var isUIAsc: Boolean = false,
    var isUIExpand: Boolean = false,
    val sortUpId: Int = 0,
    val sortDownId: Int = 0,
    val subSort: List<DataSearchProductSort>? = null
) : BaseData
