/*
 * Pairs a radio id with its location, both defaulting to zero.
 */
package com.solrino.collect.voice.data

import com.solrino.base.network.BaseData

data class DataAnalysisPartitionRadioDramaSet(
    var radioId: Long = 0L,
    var location: Int = 0
) : BaseData
