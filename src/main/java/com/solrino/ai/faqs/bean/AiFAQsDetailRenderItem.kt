package com.solrino.ai.faqs.bean

/**
 * One row of the AI FAQs detail list: a question (questionText) or one item of an answer
 * (answerItem). stableId is the message's id, shared by the question and answer of a turn;
 * localIndex is 0 for the question and 1.. for the answer's items.
 */
data class AiFAQsDetailRenderItem(
    val isQuestion: Boolean,
    val stableId: String,
    val localIndex: Int,
    val questionText: String? = null,
    val answerItem: AiFAQsAnswerItemData? = null,
)
