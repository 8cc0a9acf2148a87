package com.solrino.group.network.data

import com.solrino.base.network.BaseData

/**
 * 主题广场tab
 */
data class DataTopicSquareTab(
    var id: Long = 0,
    var name: String = ""
) : BaseData
