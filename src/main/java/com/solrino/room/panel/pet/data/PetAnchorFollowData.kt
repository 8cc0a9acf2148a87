package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * 宠物保底关注回调
 */
data class PetAnchorFollowData(
    val petReplaceConfirmResp: PetReplaceConfirmResp? = null
) : BaseData
