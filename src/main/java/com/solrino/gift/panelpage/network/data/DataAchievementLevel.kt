package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataTaskAchievement

/**
 *
 * @Description:专辑成就列表 当前阶段信息
 */
data class DataAchievementLevel(
    val level: Int,//成就级别
    val levelName: String?,//评级名称
    val completedNum: Int,//已完成的条数
    val achievementList: List<DataTaskAchievement>?//获得的成就
) : BaseData
