/*
 * Network data pairing a user and a type id with an optional classification list that can be
 * assigned later.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataPrinoLiaTab

data class DataAtlasArc(
    val uid: Long,
    val typeId: Long,
    var classificationList: List<DataPrinoLiaTab>? = null
) : BaseData
