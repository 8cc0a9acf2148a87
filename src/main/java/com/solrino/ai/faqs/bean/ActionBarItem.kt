package com.solrino.ai.faqs.bean

/**
 * The action row under a finished answer: regenerate, like and dislike. feedbackType is the
 * feedback given (0 none, 1 like, 2 dislike); isFeedbackSubmitting is set while a feedback request
 * is on its way.
 */
data class ActionBarItem(
    val feedbackType: Int = 0,
    val isFeedbackSubmitting: Boolean = false,
    val canRegenerate: Boolean = true,
) : AiFAQsAnswerItemData
