/*
 * Shows the steps of a thinking process, choosing a view holder per item from its
 * thinkingProcessType. The type goes from getItemType2 into createViewHolder as viewType.
 * bindItemClick then passes each step's data to its holder, together with whether it is the last
 * row.
 */
package com.solrino.ai.faqs.thinking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiFaqsThinkingStepAnalyseBinding
import app.binding.AiFaqsThinkingStepSearchImageBinding
import app.binding.AiFaqsThinkingStepSummaryBinding
import app.binding.ThinkingStepSearchBinding
import com.solrino.ai.faqs.detail.viewholder.ThinkingProcessViewHolder
import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import com.solrino.ai.faqs.thinking.viewholder.step.BaseThinkingViewHolder
import com.solrino.ai.faqs.thinking.viewholder.step.ImageStepViewHolder
import com.solrino.ai.faqs.thinking.viewholder.step.SummaryStepViewHolder
import com.solrino.ai.faqs.thinking.viewholder.step.TextStepViewHolder
import com.solrino.ai.faqs.thinking.viewholder.step.ThinkingCompletedViewHolder
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter

class ThinkingProcessAdapter(private val displayMode: Int) :
    BaseRecyclerAdapter<DataAiFaqsThinkingProcessData?>() {
    /**
     * Copied into each holder only in createViewHolder, so it must be set before holders are
     * created to reach them.
     */
    var itemListener: ThinkingProcessViewHolder.ScrollListener? = null

    override fun getItemType2(position: Int): Int {
        // A null item gives 0, which createViewHolder sends to the default completed-step holder.
        return getItem(position)?.thinkingProcessType ?: 0
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPos: Int) {
        super.bindItemClick(holder, position, dataPos)
        val data = getItem(dataPos) ?: return
        if (holder is BaseThinkingViewHolder<*>) {
            // In display mode 2 every step's data is marked render-completed before binding, so
            // the flag stays on the stored item.
            if (displayMode == 2) {
                data.isRenderCompleted = true
            }
            // True only for the final row: with 3 items, only position 2 passes true.
            holder.bind(data, position == itemCount - 1)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: BaseThinkingViewHolder<*>
        // viewType 即 thinkingProcessType
        when (viewType) {
            // Types 3, 4 and 5 get their own layouts. Any other value, including 0, falls through
            // to ThinkingCompletedViewHolder.
            3 -> viewHolder = TextStepViewHolder(
                ThinkingStepSearchBinding.inflate(inflater, parent, false)
            )

            4 -> viewHolder = ImageStepViewHolder(
                AiFaqsThinkingStepSearchImageBinding.inflate(inflater, parent, false)
            )

            5 -> viewHolder = SummaryStepViewHolder(
                AiFaqsThinkingStepSummaryBinding.inflate(inflater, parent, false)
            )

            else -> viewHolder = ThinkingCompletedViewHolder(
                AiFaqsThinkingStepAnalyseBinding.inflate(inflater, parent, false)
            )
        }

        // The holder's processType receives the adapter's display mode, not the item's step type.
        viewHolder.processType = displayMode
        viewHolder.listener = itemListener
        return viewHolder
    }
}
