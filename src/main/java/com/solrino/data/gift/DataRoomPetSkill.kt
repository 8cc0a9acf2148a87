/*
 * Holds one live room's race info and pet skill list, with short alternate JSON keys "prm" and
 * "psm" accepted by Gson. The helpers answer three questions: whether a race or skill is in effect
 * now, whether either is present at all, and which skill to show. Only the first skill in the list
 * is ever consulted.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * 直播间礼物横刷竞速&技能buff数据
 * @param petActivityRaceInfo 竞速模式信息
 */
data class DataRoomPetSkill(
    val activityId: Long = 0L,
    @SerializedName(value = "petActivityRaceInfo", alternate = ["prm"])
    val petActivityRaceInfo: DataPetActivityRaceInfo? = null,
    @SerializedName(value = "petSkill", alternate = ["psm"])
    val petSkill: List<DataPetSkillInfo>? = null
) : BaseData {

    /**
     * 是否有产生实时影响的竞速或者技能数据
     */
    fun isHasEffectPetRaceOrSkillData(): Boolean {
        var result = false
        // Race info takes priority; the skill is checked only when race info is null or not in
        // effect.
        if (petActivityRaceInfo != null && petActivityRaceInfo.isEffectHappen()) {
            result = true
        } else {
            if (petSkill?.getOrNull(0)?.isEffectHappen() == true) {
                result = true
            }
        }
        return result
    }

    /**
     * 是否有竞速或者技能数据
     */
    fun isHasPetRaceOrSkillData(): Boolean {
        return petActivityRaceInfo != null || (!petSkill.isNullOrEmpty())
    }

    /**
     * 获取萌宠技能info
     */
    fun getPetSkillInfo(): DataPetSkillInfo? {
        // Returns null for a null or empty list; entries after the first are ignored.
        return petSkill?.getOrNull(0)
    }
}
