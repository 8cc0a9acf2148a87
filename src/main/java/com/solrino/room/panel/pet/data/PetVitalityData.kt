package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * 宠物形象
 */
data class PetVitalityData(
        // 段位
        val level: Int = 0,
        // 段位名
        val name: String?,
        // 段位描述
        val desc: String?,
        // 段位icon
        val icon: String?,
        // 额外经验加成系数
        val extraExpRatio: Int = 0,
        // 晋升之后的钻石奖励
        val rewardGolds: Long = 0,
        // 晋升之后的爱心奖励
        val rewardLoveValue: Long = 0,
        // 洗髓成功率
        val successRate: Int = 0,
        // 消耗的爱心值
        val price: Long = 0,
        // 是否显示进阶效果
        val advancedStyle: Boolean = false
) : BaseData
