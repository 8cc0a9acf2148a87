package com.solrino.data.analysis

import com.solrino.base.network.BaseData

/**
 * 电台分集上报数据列表
 */
data class DataAnalysisRadioDramaSetList(
    var audios: MutableList<DataAnalysisRadioDramaSet>? = null,
    var radios: MutableList<DataAnalysisRadioDramaSet>? = null
) : BaseData
