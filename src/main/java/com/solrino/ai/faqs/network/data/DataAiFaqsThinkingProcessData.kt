package com.solrino.ai.faqs.network.data

import com.solrino.base.network.BaseData
import com.solrino.unitydata.TimelineItemResp

/**
 * One step of an answer's thinking process, as the thinking list (ThinkingProcessAdapter) shows
 * it: thinkingProcessType is the step's view type and the key of its configured title; the step
 * carries its questions, its searched images (timeline items) or its summary.
 *
 * isRenderCompleted is view state, not data: set once the step has finished rendering, so a
 * rebind shows it whole. It stays out of equality, which the list uses to find appended steps.
 */
data class DataAiFaqsThinkingProcessData(
    var thinkingProcessType: Int? = null,
    var thinkingQuestion: List<DataAiFaqsSseThinkingQuestion>? = null,
    var thinkingTimelineItemResp: List<TimelineItemResp>? = null,
    var thinkingSummary: DataAiFaqsSseThinkingSummary? = null,
) : BaseData {
    @Transient
    var isRenderCompleted: Boolean = false
}
