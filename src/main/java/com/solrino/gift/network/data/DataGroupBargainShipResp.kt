/*
 * A ship list entry whose identity is its shipNo alone. Two instances with the same shipNo but
 * different captains or avatars are equal and hash the same, which matters in sets, maps and list
 * diffing.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData
import java.util.Objects

/**
 * 拼团砍价 船只列表数据
 */
class DataGroupBargainShipResp : BaseData {
    /**
     * 船编号
     */
    var shipNo: Long = 0

    /**
     * 船长用户id
     */
    var captainUid: Long = 0

    /**
     * 船长昵称
     */
    var nickname: String? = null

    /**
     * 船长头像
     */
    var headPortraitUrl: String? = null

    /**
     * 打手头像 前三位
     */
    var headPortraitUrlList: List<String>? = null

    /**
     * 成团需求数
     */
    var groupNeedQuantity: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires the exact same class, so an instance of a subclass never equals this one.
        if (other == null || DataGroupBargainShipResp::class.java != other.javaClass)  return false
        val shipResp = other as DataGroupBargainShipResp
        return shipNo == shipResp.shipNo
    }

    override fun hashCode(): Int {
        return Objects.hash(shipNo)
    }
}
