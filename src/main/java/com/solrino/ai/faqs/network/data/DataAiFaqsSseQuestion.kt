package com.solrino.ai.faqs.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * SSE question 事件 payload：问题文本。
 */
data class DataAiFaqsSseQuestion(
    @SerializedName("text")
    val text: String?,
) : BaseData
