package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

/**
 *
 * 文件描述：话题可选的板块标签
 *
 */
data class DataSelectGroupTab(
    var name: String = "",
    /**
     * 分类ID
     */
    var type: Int? = null
) : BaseData
