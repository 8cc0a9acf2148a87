/*
 * Holds one AI answer's request and session identifiers, a report state taken from the companion
 * constants, and its ordered answer items; every field has a default, so an empty instance can be
 * built.
 */
package com.solrino.ai.faqs.bean

import com.solrino.base.network.BaseData

/**
 * Container for one AI answer.
 */
data class AnswerData(
    val queryId: String = "",
    val aiRequestId: String = "",
    val sessionId: String = "",
    val requestId: String = "",
    val reportState: Int = REPORT_STATE_NONE,
    val renderStatus: Int = 2,
    val items: List<AiFAQsAnswerItemData> = emptyList(),
) : BaseData {

    companion object {
        const val REPORT_STATE_NONE = 0
        const val REPORT_STATE_INCOMPLETE = 1
        const val REPORT_STATE_COMPLETE = 2
    }
}
