/*
 * Holds one pet record as BaseData and derives two display values from it. getPicUrl picks a tier
 * image from petAwaken and the vitality data's advancedStyle flag. isPetFollowing folds canFollow
 * and isFollow into one nullable result, and both are var, so later changes alter that result.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/** 宠物数据结构 */
data class PetCatalogData(
    val id: Long?,
    val activityId: Long,
    /** 主播UID */
    val anchorUid: Long,
    /** 活动状态 */
    val actStatus: Int,
    val petName: String?,
    /** 宠物阶级名 */
    val tierName: String?,
    /** 宠物是否觉醒 */
    val petAwaken: Boolean,
    val petLevel: Long,
    val petVitalityResp: PetVitalityData?,
    /** 宠物阶级图 */
    val tierPic: String?,
    /** 宠物高级阶级图 */
    val tierSeniorPic: String?,
    /** 宠物投喂动效图 */
    val feedPic: String?,
    /** 宠物高级投喂动效图 */
    val feedSeniorPic: String?,
    /** 宠物阶级资源id */
    val tierResourceId: Long?,
    /** 宠物高阶阶级资源id */
    val tierSeniorResourceId: Long?,
    /** 宠物本命卡id */
    val cardId: Long?,
    val appId: String,
    val startTime: Long?,
    val endTime: Long?,
    /** 宠物未觉醒阶级图 */
    val unawakeTierPic: String?,
    /** 宠物未觉醒阶级资源id */
    val unawakeTierResourceId: Long?,
    /** 宠物昵称 */
    val petNickname: String?,
    /** 是否可添加宠物 */
    var canFollow: Boolean = false,
    var isFollow: Boolean = false
) : BaseData {

    /**
     * A null petVitalityResp counts as not advanced, so an awakened pet then shows tierPic.
     */
    private val isAdvancedStyle: Boolean
        get() = petVitalityResp?.advancedStyle ?: false

    fun getPicUrl(): String? {
        // An unawakened pet always gets unawakeTierPic, even with advanced style set.
        return if (!petAwaken) {
            unawakeTierPic
        } else {
            if (isAdvancedStyle) tierSeniorPic else tierPic
        }
    }

    /** 不可添加时返回 null */
    fun isPetFollowing(): Boolean? {
        // For example, canFollow false with isFollow true still yields null.
        return if (canFollow) {
            isFollow
        } else {
            null
        }
    }
}
