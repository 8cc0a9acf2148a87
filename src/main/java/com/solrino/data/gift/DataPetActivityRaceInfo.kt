/*
 * Describes one pet race, read by Gson from either the long or the short JSON key of each field.
 * The companion constants name the elementType, raceStatus and raceEffect codes, and the helper
 * checks compare those fields against them. The wind and fog checks need both the matching element
 * and raceStatus 4. Equality and hashing use raceId alone.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * 精灵种族信息
 */
data class DataPetActivityRaceInfo constructor(
    /**
     * 精灵种族信息主键
     */
    @SerializedName(value = "raceId", alternate = ["r"]) val raceId: Long,

    /**
     * 精灵种族名称
     */
    @SerializedName(value = "raceName", alternate = ["rn"]) val raceName: String,

    /**
     * 元素编号
     *
     * 精灵元素编号，0：无，1：风系，2：森林系，3：火焰系，
     * 4：暗影系，5：迷雾系，6：山脉系，7：冰川系，8：金属系，9：光明系
     */
    @SerializedName(value = "elementType", alternate = ["elt"]) val elementType: Int,

    /**
     * 元素名称
     */
    @SerializedName(value = "elementName", alternate = ["en"]) val elementName: String,

    /**
     * 解锁天赋等级
     */
    @SerializedName(value = "talentLockLevel", alternate = ["tlv"]) val talentLockLevel: Int,

    /**
     * 基础加成
     */
    @SerializedName(value = "raceBonus", alternate = ["rb"]) val raceBonus: String,

    /**
     * 元素描述
     */
    @SerializedName(value = "petRaceDesc", alternate = ["pd"]) val petRaceDesc: String,

    /**
     * 可克制的种族名称
     */
    @SerializedName(value = "canRestrainRaceName", alternate = ["cr"]) val canRestrainRaceName: String,

    /**
     * 克制的种族
     */
    @SerializedName(value = "restrainRaceName", alternate = ["ra"]) val restrainRaceName: String,

    /**
     * icon
     */
    @SerializedName(value = "petRaceIcon", alternate = ["pai"]) val petRaceIcon: String,

    /**
     * 种族状态(1-克制加成中；2-已被克制；3：已被克制，且被逆转克制；4：已克制别的种族)
     */
    @SerializedName(value = "raceStatus", alternate = ["rs"]) val raceStatus: Int,

    /**
     * 种族加成剩余时长(单位s)
     */
    @SerializedName(value = "durationTime", alternate = ["dt"]) val durationTime: Int,

    /**
     * 种族加成到期时间(时间戳)
     */
    @SerializedName(value = "endTime", alternate = ["et"]) val endTime: Long,

    /**
     * 是否解锁天赋
     */
    @SerializedName(value = "isLockTalent", alternate = ["ist"]) val isLockTalent: Boolean,

    /**
     * pk首送倍率
     */
    @SerializedName(value = "pkFirstGiftRate", alternate = ["pgr"]) val pkFirstGiftRate: String,

    /**
     * 精灵属性效果，是否触发中：0 未触发，1 触发
     */
    @SerializedName(value = "raceEffect", alternate = ["re"]) var raceEffect: Int,
) : BaseData {

    companion object {
        // 元素编号
        const val ELEMENT_WIND = 1 // 风
        const val ELEMENT_FOREST = 2 // 森林
        const val ELEMENT_FLAME = 3 // 火焰
        const val ELEMENT_SHADOW = 4 // 暗影
        const val ELEMENT_FOG = 5 // 迷雾
        const val ELEMENT_MOUNTAIN = 6 // 山脉
        const val ELEMENT_ICE = 7 // 冰川
        const val ELEMENT_GOLD = 8 // 金属
        const val ELEMENT_LIGHT = 9 // 光明

        // 种族状态
        const val RACE_NORMAL_STATUS = 1
        const val RACE_RESTRAINED_STATUS = 2
        const val RACE_NOT_EFFECTIVE_STATUS = 3
        const val RACE_EFFECTIVE_STATUS = 4

        // 精灵属性效果，是否触发中，0 未触发，1 触发
        const val RACE_EFFECT_NORMAL = 0
        const val RACE_EFFECT_HAPPEN = 1
    }

    /**
     * Two instances with the same raceId are equal even if every other field differs, so sets and
     * maps keep one entry per race. Changing raceEffect never changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DataPetActivityRaceInfo) {
            return false
        }
        return raceId == other.raceId
    }

    /**
     * Hashes raceId only, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return raceId.hashCode()
    }

    /**
     * 风系是否生效
     */
    fun isWindElementEffect(): Boolean {
        // True only when elementType is 1 and raceStatus is 4; a wind race with status 1, 2 or 3
        // gives false.
        return elementType == ELEMENT_WIND && isEffectiveStatus()
    }

    /**
     * Compares raceStatus with 4 only, so every other status code gives false.
     */
    fun isEffectiveStatus(): Boolean {
        return raceStatus == RACE_EFFECTIVE_STATUS
    }

    /**
     * 迷雾系是否生效
     */
    fun isFogElementIsEffect(): Boolean {
        // Same check as the wind helper, but for elementType 5.
        return elementType == ELEMENT_FOG && isEffectiveStatus()
    }

    /**
     * 是否被克制
     */
    fun isRestrainedStatus(): Boolean {
        // True only for raceStatus 2; status 3 is not counted here.
        return raceStatus == RACE_RESTRAINED_STATUS
    }

    fun isEffectHappen(): Boolean {
        // raceEffect is mutable, so this result can change after the object is built; any value
        // other than 1 reads as not triggered.
        return raceEffect == RACE_EFFECT_HAPPEN
    }
}
