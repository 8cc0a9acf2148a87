package com.solrino.ai.faqs.detail.event

/**
 * The session's state as the input shows it: isSendEnabled is false while an answer is being
 * requested or streamed, true once a new question may be sent.
 */
data class AiFAQsSessionUiEvent(
    val isSendEnabled: Boolean,
)
