/*
 * Holds a novel's charging and purchase state as received from the network. The checks compare
 * profit_type with fixed codes to choose the charging path: free, membership, subscription or
 * single-book purchase. A separate check reports whether the user has already bought the book.
 */
package com.solrino.data.read

import com.solrino.base.network.BaseData

data class DataBookSettleInfo(
    /** 小说id  */
    var novel_settle_id: String? = null,

    /** 收费类型：1-免费；2-会员解锁；3-订阅；4-单本购买； 0 是未知(不是需要购买的类型) */
    var profit_type: Int = 1,

    /** 返利开关（0:关 1:开） */
    var distribution_switch: Int = 0,

    /**开通会员的描述  */
    var vip_open_desc: String? = null,
    /**折扣*/
    var discount: String? = "",
    /** 开通会员价格 */
    var novel_purchase_vip_price: String? = null,

    /** 购买原价 */
    var novel_purchase_price: String? = null,

    /** 是否购买小说（1:已购买 0:未购买） */
    var user_is_buy: Int = 0
) : BaseData {

    fun getNovelSettleId(): Int {
        // A null id gives 0, and a numeric string such as "42" gives 42.
        return novel_settle_id?.toInt() ?: 0
    }

    /**
     * 免费
     */
    fun bookIsFree(): Boolean {
        // profit_type defaults to 1, so a settle info built without it counts as free. The value 0
        // (unknown) makes all four type checks return false.
        return profit_type == 1
    }

    /**
     * 会员开通
     */
    fun bookNeedVip(): Boolean {
        return profit_type == 2
    }

    /**
     * 订阅
     */
    fun bookNeedSubscribe(): Boolean {
        return profit_type == 3
    }

    /**
     * 购买
     */
    fun bookNeedBuy(): Boolean {
        return profit_type == 4
    }

    fun bookIsBuy(): Boolean {
        // Only exactly 1 counts as bought; any other value reads as not purchased.
        return user_is_buy == 1
    }
}
