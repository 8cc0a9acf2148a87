/*
 * Carries a nullable list of goods records as a network response payload.
 */
package com.solrino.room.crown.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.goods.DataGoods

data class DataCrownGoodsList(
    var goodsList: List<DataGoods>?
) : BaseData
