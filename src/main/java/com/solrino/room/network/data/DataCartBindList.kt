package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 已绑定商品列表返回实体
 */
data class DataCartBindList(
        var isCartOpen: Boolean = false,
        var validBindResp: List<DataCartBindInfo>?,
        var invalidBindResp: List<DataCartBindInfo>?
) : BaseData
