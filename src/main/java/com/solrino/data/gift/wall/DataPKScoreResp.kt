package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

/**
 * PK 分数
 */
data class DataPKScoreResp(
    val basic: Long,
    val bonus: Long,
    val deduct: Long
) : BaseData
