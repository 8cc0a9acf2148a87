/*
 * A base RecyclerView holder for one step of a thinking process. bind stores the data and hide
 * flag, sets the subtitle from a configured title map keyed by the step type, runs the subclass
 * onBind, and then calls onRenderCompleted only if the data is already flagged as rendered.
 * Subclasses set isRenderCompleted on the stored data from their own callbacks, so a later bind of
 * the same data jumps straight to the finished state. processType should be set before bind,
 * because it picks the title field and whether empty sections are removed.
 */
package com.solrino.ai.faqs.thinking.viewholder.step

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solrino.ai.faqs.detail.viewholder.ThinkingProcessViewHolder
import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.sharedbox.utils.DisplayUtils
import kotlin.math.abs

abstract class BaseThinkingViewHolder<VB : ViewBinding>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
    }


    open var listener: ThinkingProcessViewHolder.ScrollListener? = null
    /**
     * Subclass callbacks read this field when they fire rather than capturing the bind argument,
     * so they flag whichever item is bound at that moment.
     */
    protected var processData: DataAiFaqsThinkingProcessData? = null
    /**
     * Only consulted in updateVisibility, and only for TYPE_TWO.
     */
    private var hideEmpty: Boolean = false
    var processType = TYPE_ONE

    /**
     * Every subclass layout needs a TextView with this id, or the first bind fails.
     */
    private val subTitleView: TextView by lazy {
        binding.root.findViewById<TextView>(R.id.tv_thinking_sub_title)
    }

    // 高度变化超过 5dp 时通知外部滚动
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val height = bottom - top
            val oldHeight = oldBottom - oldTop

            val threshold = DisplayUtils.dpToPxInt(5)
            // The height > 0 check ignores collapses to zero; for example, with a threshold of 15
            // px, a change from 100 to 110 px does not trigger a scroll.
            if (height > 0 && abs(height - oldHeight) > threshold) {
                listener?.onScrollToEnd()
            }
        }

    init {
        // Registered once per holder and kept across rebinds.
        binding.root.addOnLayoutChangeListener(layoutChangeListener)
    }

    fun bind(data: DataAiFaqsThinkingProcessData, hideEmpty: Boolean) {
        this.hideEmpty = hideEmpty
        processData = data
        // The type is converted to a string to serve as the map key; a null type finds no entry
        // and gets the default title.
        val title = resolveTitle(data.thinkingProcessType?.toString())
        subTitleView.text = title
        onBind(data)
        if (data.isRenderCompleted) {
            onRenderCompleted()
        }
    }

    /**
     * Hides by setting the height to 0 and keeps the view VISIBLE, except when TYPE_TWO with
     * hideEmpty is set, where it becomes GONE. If the view has no layout params yet, nothing
     * changes.
     */
    protected fun updateVisibility(show: Boolean, targetView: View) {
        val layoutParams = targetView.layoutParams ?: return
        layoutParams.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        targetView.layoutParams = layoutParams
        targetView.visibility = if (processType == TYPE_TWO && !show && hideEmpty) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun resolveTitle(type: String?): String {
        val sseTitle =
            LoginInfoManager.getInstance().dataCommonConfiguration?.sseThinkingTitleMap?.get(type)
        // An empty or blank configured title falls back to the string resource.
        val displayTitle = if (processType == TYPE_TWO) {
            sseTitle?.reasoningCollapseTitle
        } else {
            sseTitle?.reasoningSecondaryTitle
        }
        return if (displayTitle.isNullOrBlank()) {
            ResourceUtils.getString(R.string.ai_faqs_thinking_dialog_title_qi_thinking)
        } else {
            displayTitle
        }
    }

    abstract fun onBind(data: DataAiFaqsThinkingProcessData)

    abstract fun onRenderCompleted()
}
