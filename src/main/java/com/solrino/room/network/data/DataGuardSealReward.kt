/*
 * Network response model for one guard seal reward; its derived flags compare status and goodsType
 * with the companion codes, so callers branch without raw numbers.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

class DataGuardSealReward : BaseData {

    var id: Long = 0

    var type = 0

    var pic: String? = null

    var amount: Long = 0

    /**
     * Compared only with REWARD_RECEIVER_TYPE; the default 0 reads as not received.
     */
    var status = 0

    /**
     * Expected to be a TYPE_GOODS code from 1 to 3; any other value, such as the default 0, makes
     * all three goods flags false.
     */
    var goodsType = 0

    var rewardDesc: String? = null

    var rewardSmallFont: String? = null

    var receiveNum = 0

    var imprintNum = 0

    var goodsId: Long = 0

    var actId: Long = 0

    var scheme: String? = null

    var goodsName: String? = null

    var goodsTitle: String? = null

    var validTime = 0

    companion object {
        const val TYPE_GOODS_GIFT = 1 //礼物
        const val TYPE_GOODS_MEDAL = 2 //勋章
        const val TYPE_GOODS_ENTITY = 3 //实物奖励
        const val REWARD_RECEIVER_TYPE = 1 //已领取
    }

    val isReceived: Boolean
        get() = status == REWARD_RECEIVER_TYPE

    val isMedalGoods: Boolean
        get() = goodsType == TYPE_GOODS_MEDAL

    val isEntityGoods: Boolean
        get() = goodsType == TYPE_GOODS_ENTITY

    val isGiftGoods: Boolean
        get() = goodsType == TYPE_GOODS_GIFT

}
