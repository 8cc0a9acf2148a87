/*
 * Lists a step's questions vertically. The adapter's ready callback flags the step as rendered,
 * and onRenderCompleted reveals every row and sets the flag itself.
 */
package com.solrino.ai.faqs.thinking.viewholder.step

import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import com.solrino.ai.faqs.thinking.adapter.child.ThinkingQuestionAdapter
import app.binding.ThinkingStepSearchBinding

class TextStepViewHolder(
    binding: ThinkingStepSearchBinding
) : BaseThinkingViewHolder<ThinkingStepSearchBinding>(binding) {

    private val adapter by lazy { ThinkingQuestionAdapter() }

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.rvText.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvText.itemAnimator = null
        binding.rvText.adapter = adapter
    }

    override fun onBind(data: DataAiFaqsThinkingProcessData) {
        // The callback is set before setData so that it applies to this data.
        adapter.onDataReady = { processData?.isRenderCompleted = true }
        val thinkingQuestion = data.thinkingQuestion ?: emptyList()
        // An empty question list collapses the list to zero height.
        updateVisibility(thinkingQuestion.isNotEmpty(), binding.rvText)
        adapter.setData(thinkingQuestion)
    }

    override fun onRenderCompleted() {
        adapter.showAll()
        // Flags the step directly, in case showAll does not fire onDataReady.
        processData?.isRenderCompleted = true
    }
}
