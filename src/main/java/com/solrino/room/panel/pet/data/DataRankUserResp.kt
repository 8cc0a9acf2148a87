package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/**
 * 宠物之恋排行榜数据
 *
 *
 */
data class DataRankUserResp(
    var petLoveUserResp //排行榜用户信息
            : DataLogin? = null,
    var scoreGap //分数差
            : Long = 0,
    var rank //排行榜名次
            : Int = 0,
    var score //之恋分数
            : Long = 0
) : BaseData {

    /**
     * 判断当前用户是否是恋爱第一
     *
     * @return true第一
     */
    val isLoveFirstPlace: Boolean
        get() = scoreGap == -1L
}
