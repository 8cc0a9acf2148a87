/*
 * Holds one group-purchase activity as a mutable data class whose properties all have defaults, so
 * an instance can be built empty and filled later. Integer status codes in the companion object
 * are read through the boolean helpers rather than compared directly. Equality and hashing are
 * overridden to depend only on shipNo, which replaces the data-class-generated versions while
 * copy, toString and componentN stay generated. As a result, sets, map keys and distinct() treat
 * beans that share a shipNo as one entry, whatever their other fields hold.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.goods.DataGoods
import java.util.Objects

/**
 * 拼团活动数据bean
 */
data class DataGroupPurchaseBean(

    /**
     * 拼团期id
     */
    var groupPurchaseId: Long = 0,

    /**
     * 拼团期头像
     */
    var groupHeadPic: String? = null,

    /**
     * 拼团期名称
     */
    var groupName: String? = null,

    /**
     * 拼团说明
     */
    var groupDesc: String? = null,

    /**
     * 参团说明
     */
    var groupExplain: String? = null,

    /**
     * 最大拼团组数
     */
    var groupMaxNum: Long = 0,

    /**
     * 剩余拼团组数
     */
    var groupRemainNum: Long = 0,

    /**
     * 拼团人数
     */
    var groupNum: Long = 0,

    /**
     * 您还需邀请：groupNeedQuantity人参团，仅剩：groupNeedQuantity人
     * 已满足条件参团：满团所需人数-当前参团人数 = 仅剩人数
     * 未满足条件参团：满足参团所需人数-当前参团人数 = 需邀请人数
     * （因为存在未满足条件参团的人会自动变成退出状态，故用groupUserSize-退出人数）
     */
    var groupNeedQuantity: Long = 0,

    /**
     * 新用户类型 0：所有用户 / 1：新用户
     * @see DataGroupPurchaseResp.HAS_NEW_USER
     */
    var newUserStatus: Int = 0,

    /**
     * 这笔钱平均分给其他参团用户（分摊）抵扣海星数
     */
    var rewardSeaNum: Long = 0,

    /**
     * 首次参团奖励 (一次性) 返还海星数
     */
    var firstJoinRewardSeaNum: Long = 0,

    /**
     * 原价
     */
    var originPrice: Long = 0,

    /**
     * 拼团价
     */
    var groupPrice: Long = 0,

    /**
     * 商家折扣
     */
    var discountRatio: String? = null,

    /**
     * 团截止时间 13位时间戳
     */
    var groupEndTime: Long = 0,

    /**
     * 状态（0：进行中，1：成功，2：失败（成员操作），3：失败（超时））
     * @see GROUP_STATUS_DEFAULT
     * @see GROUP_STATUS_SUCCEED
     * @see GROUP_STATUS_MEMBER_FAIL
     * @see GROUP_STATUS_TIME_FAIL
     */
    var status: Int = 0,

    /**
     * 参团后的团期状态 [userGroupStatus定义类似]
     * @see USER_GROUP_STATUS_JOIN
     * @see USER_GROUP_STATUS_SUCCEED
     * @see USER_GROUP_STATUS_FAIL
     * @see USER_GROUP_STATUS_NOT_JOIN
     */
    var userGroupStatus: Int = USER_GROUP_STATUS_NOT_JOIN,

    /**
     * 团失效时间（秒）
     */
    var groupWasteTime: Long = 0,

    /**
     * 拼团支持物品信息
     */
    var rewardGoodsInfo: DataGoods? = null,

    /**
     * 拼团赠送礼物
     */
    var groupGiftPollList: List<DataGroupGiftPollBean>? = null,

    /**
     * freight商品运输期id
     */
    var shipNo: Long = 0L,

    /**
     * 参团用户的id集合
     */
    var groupPurchaseUserList: List<DataGroupPurchaseUserResp>? = null,
) : BaseData {

    /**
     * The status field defaults to GROUP_STATUS_DEFAULT (0, in progress), while userGroupStatus
     * defaults to USER_GROUP_STATUS_NOT_JOIN (3), so a freshly constructed bean reads as an
     * in-progress group that the user has not joined.
     */
    companion object {
        const val GROUP_STATUS_DEFAULT = 0
        const val GROUP_STATUS_SUCCEED = 1
        const val GROUP_STATUS_MEMBER_FAIL = 2
        const val GROUP_STATUS_TIME_FAIL = 3

        const val USER_GROUP_STATUS_JOIN = 0
        const val USER_GROUP_STATUS_SUCCEED = 1
        const val USER_GROUP_STATUS_FAIL = 2
        const val USER_GROUP_STATUS_NOT_JOIN = 3

        const val ROLE_TYPE_DEFAULT = 0
        const val ROLE_TYPE_NEW_USER = 1

    }

    /**
     * ship no->区分结算商品和非结算商品
     */
    override fun equals(other: Any?): Boolean {
        // A reference to the same instance is equal without reading any field.
        if (this === other) {
            return true
        }

        // Null, or any object whose runtime class is not exactly this class, is never equal.
        if (other == null || DataGroupPurchaseBean::class.java != other::class.java) {
            return false
        }
        // Only shipNo decides equality; for example, beans with groupPurchaseId 5 and 9 that both
        // keep the default shipNo 0L compare equal.
        return shipNo == (other as DataGroupPurchaseBean).shipNo
    }

    override fun hashCode(): Int {
        // The hash is built from shipNo alone, matching equals, so beans that are equal always
        // hash the same.
        return Objects.hash(shipNo)
    }

    fun isNeedNewUser(): Boolean {
        // Compares against the literal 1, the same value as DataGroupPurchaseResp.HAS_NEW_USER;
        // any other value, including the default 0, means the activity is open to all users.
        return newUserStatus == 1
    }

    fun isNeedDiscount(): Boolean {
        // Only presence is checked, not the content of the ratio string, so any non-null value
        // counts as a discount.
        return discountRatio != null
    }

    /**
     * USER_GROUP_STATUS_JOIN is 0, not the default, so this is false until userGroupStatus is set
     * to 0 explicitly.
     */
    fun isUserGroupStatusJoin(): Boolean {
        return userGroupStatus == USER_GROUP_STATUS_JOIN
    }

    fun isUserGroupStatusSucceed(): Boolean {
        return userGroupStatus == USER_GROUP_STATUS_SUCCEED
    }

    fun isUserGroupStatusFail(): Boolean {
        return userGroupStatus == USER_GROUP_STATUS_FAIL
    }

    /**
     * True for a new instance, because userGroupStatus starts at USER_GROUP_STATUS_NOT_JOIN.
     */
    fun isUserGroupStatusNotJoin(): Boolean {
        return userGroupStatus == USER_GROUP_STATUS_NOT_JOIN
    }

    /**
     * True for a new instance, because status starts at 0, which is GROUP_STATUS_DEFAULT.
     */
    fun isGroupStatusInProgress(): Boolean {
        return status == GROUP_STATUS_DEFAULT
    }

    fun isGroupStatusSucceed(): Boolean {
        return status == GROUP_STATUS_SUCCEED
    }

    /**
     * Member-caused failure (2) and timeout failure (3) are separate codes, so a caller that needs
     * any failure must check both this and isGroupStatusTimeFail.
     */
    fun isGroupStatusMemberFail(): Boolean {
        return status == GROUP_STATUS_MEMBER_FAIL
    }

    fun isGroupStatusTimeFail(): Boolean {
        return status == GROUP_STATUS_TIME_FAIL
    }
}
