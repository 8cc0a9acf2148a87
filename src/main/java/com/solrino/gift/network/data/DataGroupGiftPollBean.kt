/*
 * Holds one gift item in a group purchase as nullable fields with defaults, and reports whether it
 * is rare by comparing isRare with the companion constants.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData

data class DataGroupGiftPollBean(
    var goodsType: Int? = null,
    var goodsId: Long? = null,
    var goodsName: String? = null,
    var goodsPicUrl: String? = null,
    var number: Int? = null,
    var tagPic: String? = null,
    /**
     * 0-普通，1-稀有
     */
    var isRare: Int? = GIFT_TYPE_DEFAULT,
    var giftCardId: Long = 0,
) : BaseData {
    /**
     * 拼团礼物稀有
     */
    fun isGiftRare(): Boolean {
        // A null isRare counts as not rare, since only an exact 1 matches.
        return isRare == GIFT_TYPE_RARE
    }

    companion object{
        const val GIFT_TYPE_DEFAULT = 0
        const val GIFT_TYPE_RARE = 1
    }
}
