package com.solrino.room.pk.data

import com.solrino.base.network.BaseData

/**
 * @property supportGoldNum 支持需要金币
 */
data class DataPetReplaceSupport(
    val supportGoldNum: String? = null,
) : BaseData
