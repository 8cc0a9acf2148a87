/*
 * Holds one sub-tab as an integer id and a display name, both defaulted so an empty instance can
 * be built; the companion constants supply the id codes.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

data class DataPublishContentSubTab(
    /**
     *子tabId
     */
    var subId: Int = 0,
    /**
     *子tab
     */
    var subName: String = ""
) : BaseData {

    /**
     * Codes run consecutively from 101 to 107, one for each kind of sub-tab named in the trailing
     * comments.
     */
    companion object {
        const val MY_COLLECTION = 101     /* 我的合集 */
        const val MY_PURCHASE_RADIO = 102      /* 我购买的声音 */
        const val RECENTLY_LISTENED = 103        /* 最近收听 */
        const val MY_PURCHASE_GOODS = 104         /* 我购买的商品  */
        const val HOT_GOODS = 105      /* 热门商品  */
        const val NEARBY = 106      /* 附近  */
        const val CHECKED_IN = 107      /* 已签到 */
    }
}
