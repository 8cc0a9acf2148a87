/*
 * Types out a step's summary text, limited to a configured number of lines. A value of -1 hides
 * the summary, and a missing value or one of 0 or below falls back to five lines. When the
 * typewriter finishes, the step is flagged as rendered, and onRenderCompleted shows the full text
 * at once.
 */
package com.solrino.ai.faqs.thinking.viewholder.step

import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import com.solrino.collect.login.account.LoginInfoManager
import app.binding.AiFaqsThinkingStepSummaryBinding

class SummaryStepViewHolder(
    binding: AiFaqsThinkingStepSummaryBinding
) : BaseThinkingViewHolder<AiFaqsThinkingStepSummaryBinding>(binding) {

    companion object {
        private const val NO_LINE_LIMIT = -1
        private const val DEFAULT_MAX_LINES = 5
    }

    override fun onBind(data: DataAiFaqsThinkingProcessData) {
        // Missing configuration gives 0, which still shows the summary with five lines.
        val sseThinkingSummaryMaxLines = LoginInfoManager.getInstance()
            .dataCommonConfiguration?.sseThinkingSummaryMaxLines ?: 0
        val showSummary =
            sseThinkingSummaryMaxLines != NO_LINE_LIMIT && !data.thinkingSummary?.summaryText.isNullOrBlank()
        updateVisibility(showSummary, binding.tvSummary)
        // Examples: a value of 3 gives 3 lines, and 0 or -1 gives 5 lines.
        binding.tvSummary.maxLines =
            if (sseThinkingSummaryMaxLines <= 0) DEFAULT_MAX_LINES else sseThinkingSummaryMaxLines
        binding.tvSummary.setOnTypewriterFinished { processData?.isRenderCompleted = true }
        binding.tvSummary.setTypewriterText(data.thinkingSummary?.summaryText)
    }

    override fun onRenderCompleted() {
        binding.tvSummary.showFullText()
    }

}
