/*
 * Carries a room pet's display state, parsed from JSON with either full or short keys. Every
 * parameter has a default, so fields absent from the JSON stay empty, zero, false or null. The
 * properties cardId, isShowFeedPic and petAnimationResps have no alternate keys and map only by
 * their own names.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData
import com.solrino.data.gift.petanim.PetAnimationResp

/**
 * Unlike DataPetSkillInfo, equality here is the generated one, which compares all fields.
 */
data class DataRoomPetActivity(
    // 宠物形象
    @SerializedName(value = "tierPic", alternate = ["ptp"])
    var tierPic: String = "",

    //图鉴（上屏）
    @SerializedName(value = "feedPic", alternate = ["pfp"])
    var feedPic: String = "",

    // 阶位名称
    @SerializedName(value = "tierName", alternate = ["ptn"])
    var tierName: String = "",

    // 宠物等级
    @SerializedName(value = "level", alternate = ["plv"])
    var level: Int = 0,

    // 生命等级
    @SerializedName(value = "vitalityLevel", alternate = ["pvlv"])
    var vitalityLevel: Int = 0,

    // 生命等级图标
    @SerializedName(value = "vitalityIcon", alternate = ["pvi"])
    var vitalityIcon: String = "",

    // 生命等级名称
    @SerializedName(value = "vitalityName", alternate = ["pvn"])
    var vitalityName: String = "",

    // 消息时间
    @SerializedName(value = "msgTime", alternate = ["pmt"])
    var msgTime: Long = 0L,

    // 是否觉醒
    @SerializedName(value = "petAwaken", alternate = ["pa"])
    var petAwaken: Boolean = false,

    // 活动ID
    @SerializedName(value = "petActId", alternate = ["pai"])
    val petActId: Long? = null,
    // 卡片ID
    val cardId: Long = 0L,

    // 是否显示图鉴（上屏）
    var isShowFeedPic: Boolean = false,
    // 展示的动画
    val petAnimationResps: List<PetAnimationResp>? = null
) : BaseData
