package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

/**
 * 活动子tab
 */
data class DataPublishActivityTab(
    var name: String = "",
    var type: Int = 0
) : BaseData
