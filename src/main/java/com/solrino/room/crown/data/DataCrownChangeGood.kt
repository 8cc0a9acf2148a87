/*
 * Wraps one nullable goods record as a network response payload.
 */
package com.solrino.room.crown.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.goods.DataGoods

data class DataCrownChangeGood(
    var goodsResp: DataGoods?
) : BaseData
