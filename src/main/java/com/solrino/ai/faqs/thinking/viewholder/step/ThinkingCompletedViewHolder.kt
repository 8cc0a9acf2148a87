/*
 * A step with nothing to reveal, so bind flags it as rendered, and the base then calls the empty
 * onRenderCompleted.
 */
package com.solrino.ai.faqs.thinking.viewholder.step

import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import app.binding.AiFaqsThinkingStepAnalyseBinding

class ThinkingCompletedViewHolder(
    binding: AiFaqsThinkingStepAnalyseBinding
) : BaseThinkingViewHolder<AiFaqsThinkingStepAnalyseBinding>(binding) {


    override fun onBind(data: DataAiFaqsThinkingProcessData) {
        data.isRenderCompleted = true
    }

    override fun onRenderCompleted() {
    }
}
