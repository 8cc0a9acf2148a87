/*
 * Shows a growing list of thinking-process entries for one answer, under a header whose title,
 * color and icons depend on the first entry's type. bind is called again with the full current
 * list each time. It drops types 1 and 6, appends only the new tail when the adapter's items are
 * an unchanged prefix, and otherwise replaces everything. It then scrolls the nested list to the
 * bottom. Tapping the root opens a dialog only when the first stored entry for the bound answer id
 * has type 6. The expanded flag is set from outside and only applies at the next bind.
 */
package com.solrino.ai.faqs.detail.viewholder

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiFaqsThinkingProcessBinding
import com.solrino.ai.faqs.helper.AiFaqsDataHelper
import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import com.solrino.ai.faqs.thinking.adapter.ThinkingProcessAdapter
import com.solrino.ai.faqs.thinking.dialog.AiFAQsThinkingProcessDialog
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import ui.click.DebouncedClickListener

/** AI FAQs 思考过程 item.*/
class ThinkingProcessViewHolder(private val binding: AiFaqsThinkingProcessBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** 适配器，延迟初始化 */
    private val thinkingAdapter: Lazy<ThinkingProcessAdapter> =
        lazy { createAdapter() }

    /** 用于弹窗的答案id */
    private var answerId: String? = null

    /** 是否展开 */
    private var expanded = false

    /**
     * setupRecyclerView reads the lazy adapter, so the adapter exists before any bind.
     */
    init {
        setupRecyclerView()
        setupRootClick()
    }

    /**
     * 创建适配器并设置滚动监听。
     *
     * @return 已配置的 ThinkingProcessAdapter 实例
     */
    private fun createAdapter(): ThinkingProcessAdapter {
        return ThinkingProcessAdapter(1).apply {
            // The adapter's end-of-scroll callback goes through the same posted scroll that bind
            // uses.
            itemListener = object : ScrollListener {
                override fun onScrollToEnd() {
                    requestScrollToBottom()
                }
            }
        }
    }

    /**
     * 设置思考内容列表；触摸监听直接返回 true，消费触摸事件。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerView() {
        // 设置布局管理器
        binding.thinkingContent.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        // With no item animator, notifyItemChanged and appended rows update at once instead of
        // animating.
        binding.thinkingContent.itemAnimator = null
        // Consuming every touch stops manual scrolling inside the list. Touches on the list area
        // also never reach the root's click listener.
        binding.thinkingContent.setOnTouchListener { _, _ ->
            true
        }
        // 设置适配器
        binding.thinkingContent.adapter = thinkingAdapter.value
    }

    /**
     * 设置根布局点击事件。
     */
    private fun setupRootClick() {
        binding.root.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (view === binding.root)
                    showThinkingDialog()
            }
        })
    }

    /** 判断是否展示内容。*/
    private fun shouldShowThinking(integer: Int?): Boolean {
        // False only for 1 and 6. For example, null gives true, 3 gives true and 6 gives false.
        return (null == integer || integer != 1) && (null == integer || integer != 6)
    }

    /**
     * 列表非空时，在下一帧滚动到底部。
     */
    private fun requestScrollToBottom() {
        // An empty adapter has nothing to scroll to.
        if (thinkingAdapter.value.itemCount - 1 < 0) {
            return
        }
        // Posting waits until the pending layout has measured the newly added rows.
        binding.thinkingContent.post { scrollToBottomNow() }
    }

    /**
     * 立即滚动到底部。
     */
    private fun scrollToBottomNow() {
        // RecyclerView clamps scrollBy to its remaining range, so Int.MAX_VALUE lands at the end
        // without measuring the content height.
        binding.thinkingContent.scrollBy(0, Int.MAX_VALUE)
    }

    /** 显示思考过程弹窗。*/
    private fun showThinkingDialog() {
        val thinkingProcesses: List<DataAiFaqsThinkingProcessData>? =
            AiFaqsDataHelper.getThinkingProcesses(answerId)
        val process = thinkingProcesses?.firstOrNull() ?: return
        val firstStatus =
            process.thinkingProcessType
        // Taps before the first entry reaches type 6 do nothing.
        if (null != firstStatus && firstStatus == 6) {
            // If the context is not a FragmentActivity, no dialog is shown.
            val fragmentActivity = binding.root.context as? FragmentActivity ?: return
            AiFAQsThinkingProcessDialog.show(fragmentActivity.supportFragmentManager, answerId)
        }
    }

    /** 更新页面标题栏。*/
    private fun updateHeader(integer: Int?) {
        // Type 6 means done: secondary text color, an end arrow, and the light icon hidden.
        val isDone = integer == 6
        binding.thinkingTitle.text = resolveTitle(integer?.toString())
        binding.thinkingTitle.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (isDone) R.color.color_text_2nd else R.color.color_text
            )
        )

        // The arguments are start, top, end and bottom. A 0 removes that drawable.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.thinkingTitle,
            0,
            0,
            if (isDone) R.drawable.ai_faqs_icon_thinking_done_arrow else 0,
            0
        )

        binding.thinkingLightIcon.visibility = if (isDone) View.GONE else View.VISIBLE
        // For example, a first type of 3 while not expanded makes the list visible, and a first
        // type of 6 hides it.
        binding.thinkingContent.visibility =
            if (expanded || !shouldShowThinking(integer)) View.GONE else View.VISIBLE
    }

    /** 绑定思考过程数据。*/
    fun bind(answerId: String, thinkingProcesses: List<DataAiFaqsThinkingProcessData>) {
        val processes = ArrayList<DataAiFaqsThinkingProcessData>()
        this.answerId = answerId
        // The header uses the unfiltered first entry, so a type-6 first entry still marks the
        // header done although that entry is filtered out of the list.
        updateHeader(thinkingProcesses.firstOrNull()?.thinkingProcessType)

        for (process in thinkingProcesses) {
            if (shouldShowThinking(process.thinkingProcessType)) {
                processes.add(process)
            }
        }

        // null means the filtered list no longer extends the adapter's contents. An empty list
        // means nothing new.
        val appendedItems = getNewItems(processes)
        when {
            appendedItems == null -> thinkingAdapter.value.setItems(processes.toMutableList<DataAiFaqsThinkingProcessData?>())

            appendedItems.isNotEmpty() -> {
                // The old last row is no longer last, so it is marked completed before the new
                // rows are appended.
                val previousLastIndex: Int? =
                    thinkingAdapter.value.itemCount.minus(1).takeIf { it >= 0 }
                if (previousLastIndex != null) {
                    val previousLastItem = thinkingAdapter.value.getItem(previousLastIndex)
                    if (previousLastItem != null && !previousLastItem.isRenderCompleted) {
                        previousLastItem.isRenderCompleted = true
                        thinkingAdapter.value.notifyItemChanged(previousLastIndex)
                    }
                }
                // Every appended item except the final one is marked completed, and the final one
                // keeps its flag. For example, with 2 rows shown and 5 filtered items, old row 1
                // and new items 0 and 1 are marked, and new item 2 is left as is.
                for (i in 0 until appendedItems.lastIndex) {
                    appendedItems[i].isRenderCompleted = true
                }
                thinkingAdapter.value.addAllItems(appendedItems)
            }
        }
        requestScrollToBottom()
    }

    /** 获取新增的 item。*/
    private fun getNewItems(list: List<DataAiFaqsThinkingProcessData>): List<DataAiFaqsThinkingProcessData>? {
        val currentCount = thinkingAdapter.value.itemCount
        // A shorter list means entries were removed, which forces a full replace.
        if (list.size < currentCount) return null
        for (i in 0 until currentCount) {
            // Items are compared with equals, and any mismatch in the existing prefix forces a
            // full replace.
            if (thinkingAdapter.value.getItem(i) != list[i]) {
                return null
            }
        }
        // For example, with 2 current rows and a 5-item list, this returns items 2 to 4 as a view
        // of the list.
        return list.subList(currentCount, list.size)
    }

    /** 获取 title。*/
    private fun resolveTitle(processType: String?): String {
        // The type's string form is the map key, for example 6 becomes "6". A blank title counts
        // as missing.
        val backendTitle = LoginInfoManager.getInstance().dataCommonConfiguration
            ?.sseThinkingTitleMap
            ?.get(processType)
            ?.reasoningPrimaryTitle
            ?.takeIf { it.isNotBlank() }
        return backendTitle ?: ResourceUtils.getString(R.string.ai_faqs_thinking_dialog_title_qi_thinking)
    }

    /** 是否展开 */
    fun isExpanded(): Boolean {
        return expanded
    }

    /** clear id*/
    fun clearAnswerId() {
        // Until the next bind, the dialog lookup uses a null id.
        answerId = null
    }

    /** set expand*/
    fun setExpanded(expanded: Boolean) {
        // No views are refreshed here. The flag is read by updateHeader during the next bind.
        this.expanded = expanded
    }

    /**
     * 滚动监听接口。
     */
    interface ScrollListener {
        /**
         * The adapter calls this through itemListener, which createAdapter sets.
         */
        fun onScrollToEnd()
    }
}
