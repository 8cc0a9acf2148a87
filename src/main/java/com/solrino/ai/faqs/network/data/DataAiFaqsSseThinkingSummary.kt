package com.solrino.ai.faqs.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * thinking_summary 步骤携带的 summaryText。
 */
data class DataAiFaqsSseThinkingSummary(
    @SerializedName("summaryText")
    val summaryText: String?,
) : BaseData
