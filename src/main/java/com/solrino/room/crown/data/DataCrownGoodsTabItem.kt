package com.solrino.room.crown.data

import com.solrino.base.network.BaseData

/**
 * 皇冠商城tab item 数据item
 */
data class DataCrownGoodsTabItem(var tabId: Int? = 0, var tabName: String? = "") : BaseData
