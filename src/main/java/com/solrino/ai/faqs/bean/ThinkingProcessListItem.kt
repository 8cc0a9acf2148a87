package com.solrino.ai.faqs.bean

import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData

/**
 * The thinking row of an answer: the steps the answer went through, in order.
 */
data class ThinkingProcessListItem(
    val thinkingProcessList: List<DataAiFaqsThinkingProcessData> = emptyList(),
) : AiFAQsAnswerItemData
