package com.solrino.data.analysis

import com.solrino.base.network.BaseData

/**
 * 电台分集上报数据
 */
data class DataAnalysisRadioDramaSet(
    var radioId: Long? = null,
    var radiosetId: Long = 0,
    var biz_type: Int = 0,
    var location: Int = 0
) : BaseData
