package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataAlbumAchievementInfo
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.live.network.entity.data.DataLogin

/**
 *
 * @Description: 专辑任务列表数据
 */
data class DataAlbumTaskInfo(
    val userResp: DataLogin?,
    val albumAchievementInfo: DataAlbumAchievementInfo?,
    val taskList: List<DataAlbumTaskDetail>?
) : BaseData
