package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData

/**
 *
 * @Description: 成就墙中 显示的主数据
 */
data class DataAchievementShowcase(
    val albumAchievementResp: DataAchievementDetails? = null,//专辑成就列表数据
    val albumTaskDesc: String?//专辑任务页信息
) : BaseData
