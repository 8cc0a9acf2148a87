package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 开通守护领奖结果
 */
data class DataGuardGiftReceiveResp(
    val jumpUrl: String?,
    val copywriting: String?
    ):BaseData
