/*
 * Holds lastKeyId, lastType, an optional tip, and spliteCount, which defaults to -1.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

data class DataPoiBasicResp(
    var lastKeyId: String? = null,
    var lastType: Int? = null,
    var spliteCount: Int = -1,
    var tip: DataPOITipResp? = null
) : BaseData
