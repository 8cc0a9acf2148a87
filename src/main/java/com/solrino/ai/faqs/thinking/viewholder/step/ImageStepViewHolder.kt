/*
 * Shows a step's images in a horizontal list. bind hands the timeline items to the adapter and
 * shows the list only when the adapter has pending URLs. Adapter callbacks mark the step rendered
 * when nothing is left, or scroll to the newest image for TYPE_ONE. onRenderCompleted makes the
 * adapter finish everything at once.
 */
package com.solrino.ai.faqs.thinking.viewholder.step

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import com.solrino.ai.faqs.thinking.adapter.child.ThinkingImageAdapter
import app.binding.AiFaqsThinkingStepSearchImageBinding

class ImageStepViewHolder(
    binding: AiFaqsThinkingStepSearchImageBinding
) : BaseThinkingViewHolder<AiFaqsThinkingStepSearchImageBinding>(binding) {

    private val adapter by lazy { ThinkingImageAdapter() }

    private val layoutManager by lazy {
        LinearLayoutManager(
            binding.root.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.rvImage.layoutManager = layoutManager
        // With no item animator, added images appear without change animations.
        binding.rvImage.itemAnimator = null
        binding.rvImage.adapter = adapter
    }

    /**
     * Only TYPE_ONE follows new images; TYPE_TWO leaves the scroll position alone.
     */
    private val onImageAdded: () -> Unit = {
        if (processType == TYPE_ONE) {
            scrollToLast()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind(data: DataAiFaqsThinkingProcessData) {
        adapter.onEmpty = { processData?.isRenderCompleted = true }
        // Returning true consumes every touch, so a TYPE_ONE list cannot be dragged by hand.
        binding.rvImage.setOnTouchListener { _, _ ->
            // 类型为 TYPE_ONE 时消费触摸事件
            processType == TYPE_ONE
        }

        adapter.onDataReady = onImageAdded
        adapter.setData(data.thinkingTimelineItemResp ?: emptyList())
        // Reads pendingUrls after setData so that it reflects the new items.
        updateVisibility(adapter.pendingUrls.isNotEmpty(), binding.rvImage)
    }

    override fun onRenderCompleted() {
        adapter.finishAll()
    }

    private fun scrollToLast() {
        // With no items, lastIndex is -1 and nothing scrolls; the post waits for the list to lay
        // out the new items.
        val lastIndex = adapter.itemCount - 1
        if (lastIndex < 0) return
        binding.rvImage.post { scrollTo(lastIndex) }
    }

    private fun scrollTo(position: Int) {
        binding.rvImage.scrollToPosition(position)
    }
}
