/*
 * Holds one guard-festival popup payload in which every field is nullable and mutable, and derives
 * two Boolean flags from its integer codes so callers need not compare the raw values.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 守护节弹幕信息
 */
data class DataGuardGiftResp(

    /**
     * 活动id
     */
    var activityId: Long?,

    /**
     * 活动开始时间
     */
    var startTime: Long?,

    /**
     * 活动结束时间
     */
    var endTime: Long?,

    /**
     * 活动介绍
     */
    var introduce: String?,
    /**
     * 钻石收入
     */
    var contribution: Long?,

    /**
     * 提醒弹窗类型（1：送出上榜，2：提醒上榜）
     */
    var displayType: Int?,

    /**
     * 弹窗标题
     */
    var title: String?,

    /**
     * 弹窗图片
     */
    var publicizeImageUrl: String?,

    /**
     * 排行榜第一是否是用户自己（1：是，0：否）
     */
    var hasPrompt: Int?,

    /**
     * 送出上榜的礼物
     */
    var guardianGiftList: List<DataGuardianGiftList>?
) : BaseData {

    /**
     * True only when hasPrompt is exactly 1; a null or 0 gives false.
     */
    val isPrompt: Boolean
        get() {
            if (hasPrompt != null && hasPrompt == 1) {
                return true
            }
            return false
        }

    /**
     * True only for displayType 2, the remind-to-rank card; a value of 1 or null gives false.
     */
    val isRemindCardType: Boolean
        get() {
            if (displayType != null && displayType == 2) {
                return true
            }
            return false
        }

}
