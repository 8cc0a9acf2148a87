/*
 * Reveals a step's search questions one at a time. setData queues the questions, and
 * revealRunnable moves one into the list every DELAY_MS on the main looper. onDataReady fires only
 * once: when the queue is drained, at once for empty input, or on showAll. showAll appends
 * everything still queued and sets finished, so later binds skip the slide-in. Each bound row gets
 * bottom spacing unless it is the last one.
 */
package com.solrino.ai.faqs.thinking.adapter.child

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiFaqsItemThinkingChildSearchTextBinding
import com.solrino.ai.faqs.network.data.DataAiFaqsSseThinkingQuestion
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.sharedbox.utils.DisplayUtils
import viewholder.ThinkingQuestionViewHolder

/**
 * Question adapter for thinking step.
 * 逐条 addAllItemsDeprecated 依次展示。
 */
class ThinkingQuestionAdapter : BaseRecyclerAdapter<DataAiFaqsSseThinkingQuestion>() {

    private val handler = LeakSafeHandler(Looper.getMainLooper())
    private val questions = ArrayDeque<DataAiFaqsSseThinkingQuestion>()
    /**
     * Set by showAll only when questions were still queued, and reset by setData.
     */
    private var finished = false
    /**
     * Records which positions have already slid in. It is sized to the question count at setData.
     */
    private var shownFlags = BooleanArray(0)

    var onDataReady: (() -> Unit)? = null

    private val revealRunnable = object : Runnable {
        override fun run() {
            if (questions.isEmpty()) return
            val item = questions.removeFirst()
            addAllItemsDeprecated(listOf(item))
            if (questions.isNotEmpty()) {
                handler.postDelayed(this, DELAY_MS)
            } else {
                // Fires after the last queued question is added, not per item: with 2 questions,
                // about 400 ms after setData.
                onDataReady?.invoke()
            }
        }
    }

    fun setData(data: List<DataAiFaqsSseThinkingQuestion>) {
        // Stops a pending reveal first, so questions from the previous data are not appended after
        // the list is cleared.
        cancelReveal()
        finished = false
        questions.clear()
        clearItems()
        questions.addAll(data)
        shownFlags = BooleanArray(questions.size)
        if (questions.isNotEmpty()) {
            handler.postDelayed(revealRunnable, DELAY_MS)
        } else {
            onDataReady?.invoke()
        }
    }

    fun showAll() {
        cancelReveal()
        // When nothing is queued, finished stays false and rows keep their per-position animation
        // state, yet onDataReady still fires.
        if (questions.isNotEmpty()) {
            finished = true
            addAllItemsDeprecated(questions.toList())
            questions.clear()
        }
        onDataReady?.invoke()
    }

    fun cancelReveal() {
        handler.removeCallbacks(revealRunnable)
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = AiFaqsItemThinkingChildSearchTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ThinkingQuestionViewHolder(binding)
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPos: Int) {
        val data = getItem(position) ?: return
        (holder as? ThinkingQuestionViewHolder)?.run {
            bindQuestion(data)
            // Spacing is set on every bind because the last row changes as questions are appended.
            // A row bound while last keeps a 0 margin until it is bound again.
            applyBottomMargin(this, position)
            animateIfNeeded(this, position)
        }
    }

    private fun applyBottomMargin(holder: ThinkingQuestionViewHolder, position: Int) {
        // Rows whose layout params carry no margins are left unchanged.
        val lp = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Only the final row gets 0. Every other row gets ITEM_SPACING_DP (8 dp) converted to
        // pixels.
        lp.bottomMargin = if (position == itemCount - 1) 0
        else DisplayUtils.dpToPxInt(ITEM_SPACING_DP)
        holder.itemView.layoutParams = lp
    }

    private fun animateIfNeeded(holder: ThinkingQuestionViewHolder, position: Int) {
        if (finished) {
            holder.resetTranslation()
            return
        }
        // A position outside shownFlags slides in each time it is bound, since it cannot be
        // recorded as shown.
        if (position >= 0 && position < shownFlags.size && shownFlags[position]) {
            holder.resetTranslation()
        } else {
            holder.startSlideIn()
            if (position >= 0 && position < shownFlags.size) {
                shownFlags[position] = true
            }
        }
    }

    companion object {
        private const val DELAY_MS = 200L
        private const val ITEM_SPACING_DP = 8
    }
}
