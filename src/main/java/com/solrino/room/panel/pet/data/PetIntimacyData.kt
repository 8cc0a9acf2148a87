package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * 宠物亲密度数据
 */
data class PetIntimacyData(
        // 亲密度，0-100
        val petIntimacy: Int = 0,
        // 今日与段位的亲密度进度
        val petIntimacyProgress: List<PetIntimacyProgressData>? = null
) : BaseData
