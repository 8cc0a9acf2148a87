package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * 替换跟随时上下场宠物的信息
 */
data class PetInfoFollowResp(
        // 宠物活动id
        val activityId: Long? = null,
        // 宠物图标
        val petIcon: String? = null
) : BaseData
