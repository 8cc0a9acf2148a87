package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataAlbumAchievementInfo
import com.solrino.live.network.entity.data.DataLogin

/**
 *
 * @Description: 专辑成就详情数据
 */
data class DataAchievementDetails(
    val userResp: DataLogin?,
    val albumAchievementInfo: DataAlbumAchievementInfo?,
    val achievementLevelList: List<DataAchievementLevel>?
) : BaseData
