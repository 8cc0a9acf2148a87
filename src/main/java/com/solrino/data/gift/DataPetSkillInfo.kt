/*
 * Holds one pet skill parsed by Gson from either the long or the short JSON key of each field.
 * Status and effect codes are compared against the companion constants. Equality and hashing rest
 * on skillId alone, so two copies with different progress or status count as the same entry in
 * sets and maps.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataPetSkillInfo (

    @SerializedName(value = "skillId", alternate = ["s"])
    val skillId: Long,

    @SerializedName(value = "skillCode", alternate = ["sc"])
    val skillCode: Int,

    @SerializedName(value = "skillIcon", alternate = ["si"])
    val skillIcon: String,

    @SerializedName(value = "skillLevel", alternate = ["sl"])
    val skillLevel: String,

    @SerializedName(value = "skillName", alternate = ["sn"])
    val skillName: String,

    @SerializedName(value = "skillDesc", alternate = ["sd"])
    val skillDesc: String,

    @SerializedName(value = "coolDownTime", alternate = ["cdt"])
    val coolDownTime: Int,

    @SerializedName(value = "skillThreshold", alternate = ["stl"])
    val skillThreshold: Long,

    @SerializedName(value = "assistantDesc", alternate = ["ad"])
    val assistantDesc: String,

    @SerializedName(value = "durationTime", alternate = ["dt"])
    val durationTime: Int,

    @SerializedName(value = "endTime", alternate = ["et"])
    val endTime: Long,

    @SerializedName(value = "cumulativeProgress", alternate = ["cp"])
    val cumulativeProgress: Int,

    @SerializedName(value = "skillStatus", alternate = ["ss"])
    val skillStatus: Int,

    @SerializedName(value = "skillEffect", alternate = ["se"])
    var skillEffect: Int,


) :BaseData {

    /**
     * Status codes run from 1 to 3 and effect codes from 0 to 1. Any other incoming code makes
     * both checks below return false.
     */
    companion object {
        // 积累中
        const val SKILL_STATUS_ACCUMULATION = 1

        // 生效中
        const val SKILL_STATUS_EFFECTIVE = 2

        // 冷却中
        const val SKILL_STATUS_COOLING = 3

        // 普通技能
        const val SKILL_EFFECT_NORMAL = 0

        // 触发技能
        const val SKILL_EFFECT_HAPPEN = 1
    }

    // 是否生效
    fun isEffective(): Boolean {
        // Returns true only for status 2. Statuses 1 and 3, and unknown codes, give false.
        return skillStatus == SKILL_STATUS_EFFECTIVE
    }

    // 是否触发
    fun isEffectHappen(): Boolean {
        // skillEffect is a var and can change after parsing, so this check reads its current
        // value.
        return skillEffect == SKILL_EFFECT_HAPPEN
    }


    // 仅按技能ID判断相等
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Any object that is not a DataPetSkillInfo is never equal, whatever its id.
            other === null || other !is DataPetSkillInfo -> false
            else -> skillId == other.skillId
        }
    }

    /**
     * Hashes only skillId to match equals. For example, skillId 5 with status 1 and skillId 5 with
     * status 2 give the same hash and compare equal.
     */
    override fun hashCode(): Int = skillId.hashCode()

}
