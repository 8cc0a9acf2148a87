/*
 * Holds one episode purchase offer: display texts, prices, whether the balance is enough and the
 * set ids; type holds one of the four BUY_TYPE values, and the two flags below are derived from
 * it.
 */
package com.solrino.radio.network.data

import com.solrino.base.network.BaseData

/**
 * 分集购买信息.
 *
 */
class DataRadioDramaSetBuyResp : BaseData {

    /**
     * Defaults to 0, which equals BUY_TYPE_AUTO.
     */
    var type = 0

    // 是否余额充足
    var balanceSufficient = false

    var title = ""
    var subTitle = ""
    var iconText = ""
    var promotionText = ""

    var price = 0L
    var memberPrice: Long = 0
    var promotionType = 0

    var setIdList: List<Long>? = null

    val isBuyRemainderSet: Boolean
        get() = type == BUY_TYPE_REMAINDER

    val isBuyAllSet: Boolean
        get() = type == BUY_TYPE_ALL

    companion object {
        const val BUY_TYPE_AUTO: Int = 0
        const val BUY_TYPE_LIST: Int = 1
        const val BUY_TYPE_REMAINDER: Int = 2
        const val BUY_TYPE_ALL: Int = 3
    }
}
