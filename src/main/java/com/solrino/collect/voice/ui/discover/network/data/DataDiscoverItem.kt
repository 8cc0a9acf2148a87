package com.solrino.collect.voice.ui.discover.network.data

import com.solrino.base.network.BaseData

/**
 * 我的-列表实体
 */
data class DataDiscoverItem(
    var itemType: Int = 0,
) : BaseData
