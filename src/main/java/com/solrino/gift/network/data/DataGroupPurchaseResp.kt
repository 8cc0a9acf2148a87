/*
 * Holds the summary of one group-purchase period as a plain class of mutable properties, all
 * defaulting to zero or null. Equality and hashing depend only on groupPurchaseId, so instances
 * with the same period id collapse to one entry in sets and map keys. Two small predicates turn
 * the new-user flag and the discount field into booleans.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData
import java.util.Objects

class DataGroupPurchaseResp : BaseData {

    companion object {
        /**
         * This is the value of newUserStatus that restricts the period to new users.
         */
        const val HAS_NEW_USER = 1
    }

    /**
     * 拼团期id
     */
    var groupPurchaseId = 0L

    /**
     * 拼团期头像
     */
    var groupHeadPic: String? = null

    /**
     * 拼团期名称
     */
    var groupName: String? = null

    /**
     * 最大拼团组数
     */
    var groupMaxNum = 0L

    /**
     * 剩余拼团组数
     */
    var groupRemainNum = 0L

    /**
     * 拼团人数
     */
    var groupNum = 0L

    /**
     * 拼团开始时间 13位时间戳
     */
    var startTime = 0L

    /**
     * 新用户类型 0：所有用户 / 1：新用户
     * @see HAS_NEW_USER
     */
    var newUserStatus: Int = 0


    // 奖励商品信息--------------
    /**
     * 这笔钱平均分给其他参团用户（分摊）抵扣海星数
     */
    var rewardSeaNum = 0L

    /**
     * 原价
     */
    var originPrice = 0L

    // 奖励商品信息+参团用户列表接口返回数据不一样
    /**
     * 拼团价
     */
    var groupPrice = 0L

    /**
     * 商家折扣
     */
    var discountRatio: String? = null

    /**
     * 参团用户的id集合
     */
    var groupPurchaseUserList: List<DataGroupPurchaseUserResp>? = null

    /**
     * 以拼团期id区分
     */
    override fun equals(other: Any?): Boolean {
        // A reference to the same instance is equal without reading any field.
        if (this === other) {
            return true
        }

        // Null, or a different runtime class, is never equal.
        if (other == null || DataGroupPurchaseResp::class.java != other::class.java) {
            return false
        }
        // Only groupPurchaseId is compared, so two instances never filled in (both 0L) count as
        // equal.
        return groupPurchaseId == (other as DataGroupPurchaseResp).groupPurchaseId
    }

    override fun hashCode(): Int {
        // The hash comes from the same single field as equals, keeping equal instances in the same
        // hash bucket.
        return Objects.hash(groupPurchaseId)
    }

    fun isNeedNewUser(): Boolean {
        return newUserStatus == HAS_NEW_USER
    }

    fun isNeedDiscount(): Boolean {
        // Only a non-null check is made, so any discountRatio string, whatever it contains,
        // returns true.
        return discountRatio != null
    }

}
