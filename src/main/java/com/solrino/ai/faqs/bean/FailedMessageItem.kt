package com.solrino.ai.faqs.bean

/**
 * The failure row of an answer: shown when the answer could not be produced or was interrupted.
 * canRetry tells whether its retry button asks for the answer again.
 */
data class FailedMessageItem(
    val canRetry: Boolean = true,
) : AiFAQsAnswerItemData
