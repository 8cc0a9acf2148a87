package com.solrino.ai.faqs.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * thinking_question 步骤携带的 text。
 */
data class DataAiFaqsSseThinkingQuestion(
    @SerializedName("text")
    val text: String?,
) : BaseData
