package com.solrino.ai.faqs.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * SSE 事件携带的文本内容。
 */
data class DataAiFaqsSseContent(
    @SerializedName("text")
    val text: String?,
) : BaseData
