package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * 亲密度进度项
 */
data class PetIntimacyProgressData(
        // 1-今日，2-段位
        val type: Int = 0,
        // 规则描述，段位描述里的 %#% 显示为爱心
        val desc: String? = null,
        // 当前进度
        val progress: Long = 0,
        // 目标值
        val number: Long = 0,
        // 是否已完成
        val isComplete: Boolean = false
) : BaseData
