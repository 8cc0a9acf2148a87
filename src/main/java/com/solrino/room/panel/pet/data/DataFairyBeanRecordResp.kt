/*
 * Wraps a nullable list of bean records with an optional instruction text.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataFairyBeanRecordResp(
    val recordResp: List<DataFairyBeanRecord>?,
    val instruction: String?                    // 说明
) : BaseData
