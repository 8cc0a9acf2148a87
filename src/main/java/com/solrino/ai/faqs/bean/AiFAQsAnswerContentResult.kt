package com.solrino.ai.faqs.bean

/**
 * An answer mapped for display: its markdown blocks and reference parts in answer order.
 */
data class AiFAQsAnswerContentResult(
    val parts: List<Any>,
)
