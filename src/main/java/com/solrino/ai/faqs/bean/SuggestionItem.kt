package com.solrino.ai.faqs.bean

/**
 * One follow-up question suggested under an answer; tapping it asks it.
 */
data class SuggestionItem(
    val suggestion: String = "",
) : AiFAQsAnswerItemData
