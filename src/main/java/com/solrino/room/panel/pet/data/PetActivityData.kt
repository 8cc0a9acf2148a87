/*
 * Holds one pet activity's server data and works out from it what to display. The picture and
 * animation getters first check petAwaken and then the advancedStyle flag inside petVitalityResp.
 * The state checks compare actStatus with the companion codes. The summoning-countdown checks
 * build on each other: isExceedSummoningDeadline first requires isShowSummoningDeadline, which in
 * turn needs isStateOnline.
 */
package com.solrino.room.panel.pet.data

import android.text.TextUtils
import com.solrino.base.network.BaseData
import com.solrino.data.gift.DataPetActivityRaceInfo
import com.solrino.data.gift.DataPetSkillInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharebox.pet.guide.model.DataPetGuidePopModel

/**
 * 宠物活动数据
 */
data class PetActivityData(
    /**
     * id
     */
    val id: Long = 0,

    /**
     * 活动id
     */
    val activityId: Long = 0,

    /**
     * 活动状态：1-未开始，2-进行中，3-已结束，4-活动结束 无法转播了
     */
    val actStatus: Int = 0,

    /**
     * 首领榜:activityId>0时,该值就存在.宠物排行榜排名
     */
    val rank: Int = 0,

    /**
     * 宠物姓名.活动可以不传，其它的都要返回
     */
    val petName: String?,

    /**
     * 等级名称
     */
    val tierName: String?,

    /**
     * 是否已召唤：false-未召唤，true-已召唤
     */
    val petAwaken: Boolean = false,

    /**
     * 直播间宠物身价排行榜第一为true,其它都为false
     */
    val isTopVitality: Boolean = false,

    /**
     * 宠物经验值,心动值或贡献值总和
     */
    val petExp: Long = 0,

    /**
     * 宠物等级
     */
    val petLevel: Long = 0,

    /**
     * 经验目标，宠物升级要达到经验
     */
    val petExpGoal: Long = 0,

    /**
     * 宠物介绍url地址
     */
    val petIntroUrl: String?,

    /**
     * 宠物身价信息
     */
    val petVitalityResp: PetVitalityData?,

    /**
     * 普通信物配图url
     */
    val tierPic: String?,

    /**
     * 高级信物配图url
     */
    val tierSeniorPic: String?,

    /**
     * 普通信物分享配图url
     */
    val feedPic: String?,

    /**
     * 高级信物分享配图url
     */
    val feedSeniorPic: String?,

    /**
     * 信物动画id：tierPic动画id
     */
    val tierResourceId: Long = 0,

    /**
     * 信物动画id：高级身价
     */
    val tierSeniorResourceId: Long = 0,

    /**
     * 宠物身价卡，按点赞规则增加的贡献值
     */
    val cardId: Long?,

    /**
     * 召唤宠物花费的经验金币
     */
    val petAwakePrice: Long = 0,

    /**
     * 未召唤时使用的信物配图url
     */
    val unawakeTierPic: String?,

    /**
     * 未召唤信物动画id
     */
    val unawakeTierResourceId: Long = 0,

    /**
     * 爱宠排行榜前3名
     */
    val loveRankList: MutableList<DataLogin>?,

    /**
     * 活动开始时间
     */
    val startTime: Long?,

    /**
     * 活动结束时间
     */
    val endTime: Long?,

    /**
     * 宠物活动结束时间
     */
    val newEndTime: Long?,

    /**
     * 1经验金币可以增加多少宠物经验值
     */
    var petExpPerGold: Long = 0,

    /**
     * 宠物昵称
     */
    var petNickname: String?,

    /**
     * 召唤倒计时 毫秒 -1 则不显示
     */
    val presentTime: String? = null,

    /**
     * 话题是否可以关注
     */
    var canFollow: Boolean = false,

    /**
     * 宠物召唤时，是否已关注宠物
     */
    var isFollow: Boolean = false,

    /**
     * 召唤宠物付费方式，1-红豆 2-宠物卡
     */
    val petCardPayType: List<Int>,

    /**
     * 宠物赛马活动数据
     */
    var petRaceResp: DataPetActivityRaceInfo?,

    /**
     * 宠物亲密度数据
     */
    var petIntimacy: PetIntimacyData?,

    /**
     * 宠物技能数据
     */
    var petSkillResp: List<DataPetSkillInfo>?,

    /**
     * 宠物指引
     */
    val petGuideConfigResp: DataPetGuidePopModel? = null
) : BaseData {

    /**
     * The actStatus codes 1 to 4 and the pay-type codes 1 and 2 match the values listed in the
     * field docs. TYPE_NOT_STARTED is private, so code outside this class can only test that state
     * through isStateStart.
     */
    companion object {
        const val TYPE_RED_BEAN_UNLOCK = 1 // 红豆解锁类型

        const val TYPE_PET_CARD_UNLOCK = 2 // 宠物卡解锁类型

        private const val TYPE_NOT_STARTED = 1 // 宠物活动状态：未开始

        const val TYPE_ONLINE = 2 // 宠物活动状态：进行中

        const val TYPE_END = 3 // 宠物活动状态：已结束

        const val TYPE_ACTIVE_END = 4 // 宠物活动状态：活动结束 无法转播了

        const val PET_CARD_PAY_TYPE_RED_BEAN = 1 //   1-红豆

        const val PET_CARD_PAY_TYPE_PET_CARD = 2 //  2-宠物卡

        /**
         * Compared with presentTime through TextUtils.equals. A null presentTime does not match
         * "-1", so it does not hide the countdown.
         */
        const val NO_SUMMONING_DEADLINE = "-1" // 没有召唤倒计时
    }

    /**
     * Equality depends only on activityId, so two instances with different id, pet or state still
     * count as equal. hashCode likewise depends only on activityId.
     */
    override fun equals(other: Any?): Boolean {
        return other is PetActivityData && other.activityId == activityId
    }

    override fun hashCode(): Int {
        return activityId.hashCode()
    }

    /**
     * An unawakened pet always gets unawakeTierPic, whatever its style. An awakened pet gets
     * tierSeniorPic or tierPic depending on isAdvancedStyle. For example, petAwaken true with
     * advancedStyle true returns tierSeniorPic.
     */
    fun getPicUrl(): String? {
        return if (!petAwaken) {
            unawakeTierPic
        } else if (isAdvancedStyle()) {
            tierSeniorPic
        } else {
            tierPic
        }
    }

    /**
     * Uses the same branch order as getPicUrl, so the returned animation id always belongs to the
     * same tier as the picture.
     */
    fun getResourceId(): Long {
        return if (!petAwaken) {
            unawakeTierResourceId
        } else if (isAdvancedStyle()) {
            tierSeniorResourceId
        } else {
            tierResourceId
        }
    }

    /**
     * A null petVitalityResp or a null flag counts as not advanced.
     */
    fun isAdvancedStyle(): Boolean {
        return petVitalityResp?.advancedStyle ?: false
    }

    /**
     * True when the countdown should be shown but has no value. For example, actStatus 2,
     * petAwaken false and presentTime "" gives true. A presentTime of "-1" gives false, because
     * isShowSummoningDeadline already fails.
     */
    fun isExceedSummoningDeadline(): Boolean {
        return isShowSummoningDeadline() && presentTime.isNullOrEmpty()
    }

    /**
     * Only newEndTime equal to -1 gives true; a null newEndTime gives false.
     */
    fun isLongEndTime() = newEndTime != null && newEndTime == -1L

    /**
     * Returns null when canFollow is false, so callers can tell "cannot follow" apart from "not
     * followed" (false).
     */
    fun isPetFollowing(): Boolean? {
        return if (canFollow) isFollow else null
    }

    /**
     * All three conditions must hold: presentTime is not "-1" (null passes), actStatus is 2, and
     * the pet is not yet summoned.
     */
    fun isShowSummoningDeadline(): Boolean {
        return !TextUtils.equals(presentTime, NO_SUMMONING_DEADLINE) && isStateOnline() && !petAwaken
    }

    /**
     * Codes 1 and 2 return false here, and so does any unlisted code such as the default 0.
     */
    fun isStateEnd(): Boolean {
        // 已结束或活动结束状态
        return actStatus == TYPE_END || actStatus == TYPE_ACTIVE_END
    }

    /**
     * 宠物活动状态：进行中
     */
    fun isStateOnline(): Boolean {
        return actStatus == TYPE_ONLINE
    }

    /**
     * 宠物活动状态：未开始
     */
    fun isStateStart(): Boolean {
        return actStatus == TYPE_NOT_STARTED
    }
}
