package com.solrino.ai.faqs.bean

/**
 * The user's side of one question-and-answer turn: the question as typed.
 */
data class QuestionData(
    val text: String = "",
)
