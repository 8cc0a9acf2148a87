/*
 * Carries pay marketing content with pre-consult and operation identifiers, plus scene codes.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataPayMarketInfo(
    val content: String?,
    val preConsultId: String?,
    val payOperationInfo: String?
):BaseData {
    /**
     * The scene codes are plain Ints that no field of this class holds.
     */
    companion object {
        /**
         * 商品
         */
        const val PAY_MARKET_SCENE_GOODS = 1

        /**
         * vip
         */
        const val PAY_MARKET_SCENE_VIP = 2
    }
}
