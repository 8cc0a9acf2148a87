/*
 * Affection ranking with a list of ranked users plus a separate bottomResp entry, both null by
 * default.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataLoveRankList(
    var rankResp: List<DataRankUserResp>? = null,         // 好感值排行
    var bottomResp: DataRankUserResp? = null
) : BaseData
