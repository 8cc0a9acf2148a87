package com.solrino.ai.faqs.bean

/**
 * One entry of an AI FAQs conversation: the question or the answer of one turn. The question and
 * the answer of a turn share the id, so stableId with isQuestion tells every entry apart.
 */
data class AiFAQsMessage(
    val id: String = "",
    val isQuestion: Boolean = false,
    val question: QuestionData = QuestionData(),
    val answer: AnswerData = AnswerData(),
) {
    val stableId: String
        get() = id
}
