package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * 替换跟随宠物的确认信息
 */
data class PetReplaceConfirmResp(
        // 确认提示
        val desc: String? = null,
        // 下场的宠物，没有时为空
        val downPetInfo: PetInfoFollowResp? = null,
        // 上场的宠物
        val upPetInfo: PetInfoFollowResp? = null
) : BaseData
