/*
 * Holds one race tier's display data for the UI: tier level, unlock value, static and dynamic
 * resources, three badge images for locked, unlockable and fully lit states, and JSON
 * configuration strings.
 */
package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

/**
 * Every field is mutable and defaults to null except staticBackgroundResource, which starts as an
 * empty string.
 */
data class DataAlbumRaceTierInfo(
    //以下字段是界面ui需要的字段
    // 种族ID
    var raceId: Long? = null,
    // 档次等级
    var tierLevel: Int? = null,
    // 解锁值
    var unlockValue: Int? = null,
    // 静态资源URL
    var staticResource: String? = null,
    // 动态资源URL
    var dynamicResource: String? = null,
    // 未解锁徽章
    var badgeUnselected: String? = null,
    // 当前可解锁徽章
    var badgeSelected: String? = null,
    // 全点亮状态徽章
    var badgeAllLit: String? = null,
    // 组件UI配置（JSON 字符串）
    var uiConfigJson: String? = null,
    // 档次等级资源
    var tierLevelResource: String? = null,
    // 多种族配置
    var raceTierConfig: String? = null,
    //静态背景图
    var staticBackgroundResource: String? = ""
) : BaseData
