/*
 * Runs a chat-style FAQ test screen: question and answer items appear in a RecyclerView, typed
 * questions go to the view model, and the list stays pinned to the bottom while answers stream in.
 * The list contents come from AiFAQsDataHelper.currentItems(), which is submitted once in initData
 * and again on every event from the helper's dataChangeFlow. The event type only decides how to
 * scroll afterwards. The view model's UI state drives just the step hint and the send button. A
 * user drag turns auto-scroll off, and it comes back on only when a drag ends at the bottom.
 */
package com.solrino.ai.faqs.test.activity

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import binder.AdapterBinder
import bubblestyle.BubbleStyle
import bubblestyle.BubbleStyles
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent.AnswerAppend
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent.AnswerSectionReplace
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent.AnswerUpdate
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent.QuestionAppend
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent.ReplayAll
import com.solrino.ai.faqs.helper.AiFAQsDataHelper
import com.solrino.ai.faqs.test.activity.common.state.AiFAQsUIState
import com.solrino.ai.faqs.test.adapter.AiFAQsAdapter
import com.solrino.ai.faqs.test.viewmodel.TestAiFAQsViewModel
import com.solrino.base.baseclass.mvi.BaseMVIActivity
import com.solrino.base.baseclass.mvi.LoadingContract
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.UiContainer
import com.solrino.collect.R
import com.solrino.markdown.markwon.MarkwonSetup
import databinding.ActivityAiFaqsTestBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TestAiFAQsActivity : BaseMVIActivity<ActivityAiFaqsTestBinding>() {

    private val viewModel: TestAiFAQsViewModel by viewModels()

    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Only the three text sizes change, all to 12f; copy keeps every other value from the default
     * style.
     */
    private val bubbleStyle: BubbleStyle by lazy {
        val base = BubbleStyles.defaultStyle()
        base.copy(
            dimens = base.dimens.copy(
                bodyTextSize = 12f,
                listItemTextSize = 12f,
                codeTextSize = 12f,
            ),
        )
    }

    /**
     * Uses the same bubbleStyle as the adapter, so markdown text and bubble layout share the 12f
     * sizes.
     */
    private val markwon by lazy {
        MarkwonSetup.create(
            context = this,
            bubbleStyle = bubbleStyle,
        )
    }

    /**
     * The adapter's retry, regenerate and stop buttons are forwarded straight to the view model.
     */
    private val adapter: AiFAQsAdapter by lazy {
        AiFAQsAdapter(
            context = this,
            markwon = markwon,
            bubbleStyle = bubbleStyle,
            onRetry = { viewModel.retry() },
            onRegenerate = { viewModel.regenerate() },
            onStop = { viewModel.stopGenerating() },
        )
    }

    private val adapterBinder: AdapterBinder by lazy {
        AdapterBinder(adapter)
    }

    /**
     * Shared by the scroll listener, which writes it, and requestScrollToBottom, which reads it;
     * starts true so the first content follows the bottom.
     */
    private var autoScrollEnabled = true

    override fun createViewBinding(): ActivityAiFaqsTestBinding {
        return ActivityAiFaqsTestBinding.inflate(layoutInflater)
    }

    /**
     * Submits whatever the helper holds right after loadData is called; later changes arrive
     * through dataChangeFlow in observeData.
     */
    override fun initData() {
        viewModel.loadData()
        // 初始化数据
        adapterBinder.submit(AiFAQsDataHelper.currentItems())
    }

    override fun initView() {
        setupTitleBar()
        setupRecyclerView()
    }

    override fun initListener() {
        binding?.sendButton()?.setOnClickListener {
            // Whitespace-only input is trimmed to empty and ignored, and the field is cleared
            // before the question is sent so it can't be sent twice.
            val content = binding?.inputEdit()?.text?.toString()?.trim().orEmpty()
            if (content.isEmpty()) return@setOnClickListener
            binding?.inputEdit()?.setText("")
            viewModel.sendQuestion(content)
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Each event resubmits the helper's full current list rather than applying the event
            // itself, so the adapter always mirrors the helper.
            AiFAQsDataHelper.dataChangeFlow().collectLatest { event ->
                // 同步 adapter 为 Helper 的最新列表
                adapterBinder.submit(AiFAQsDataHelper.currentItems())

                // Appends force a scroll that skips the throttle and the at-bottom check,
                // streaming updates use the throttled path, and ReplayAll scrolls only when its
                // flag asks.
                when (event) {
                    is QuestionAppend,
                    is AnswerAppend -> requestScrollToBottom(force = true)

                    is AnswerUpdate,
                    is AnswerSectionReplace -> requestScrollToBottom()

                    is ReplayAll -> {
                        if (event.scrollToBottom) {
                            requestScrollToBottom(force = true)
                        }
                    }
                }
            }
        }

        // Only stepHint and isSendEnabled are collected from the UI state.
        viewModel.stateStore()
            .uiStateFlow()
            .collectState(this) {
                collectPartial(AiFAQsUIState::stepHint) { onStepHintChanged(it) }
                collectPartial(AiFAQsUIState::isSendEnabled) { onSendEnabledChanged(it) }
            }
    }

    override fun bindLoading(
        loadingContainer: UiContainer<LoadingContract.State, IUIEvent>,
    ) {
        viewModel.attachLoadingContainer(loadingContainer)
    }

    private fun setupTitleBar() {
        binding?.titleBar()?.let { titleBar ->
            titleBar.setLeftOnClickListener {
                finish()
            }
            titleBar.setRightTextView(
                getString(R.string.ai_faqs_text_detail)
            )
            titleBar.setShowRight(View.VISIBLE)
            titleBar.setRightOnClickListener {
                openContentPage()
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView()?.let { recyclerView ->
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // 关闭 item 动画
            recyclerView.itemAnimator = null
            // A drag ends the follow mode. wasDragging stays true through any fling, so the bottom
            // check runs once the list is idle, and auto-scroll resumes only if the list can no
            // longer scroll down.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var wasDragging = false
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            wasDragging = true
                            autoScrollEnabled = false
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (wasDragging && !recyclerView.canScrollVertically(1)) {
                                autoScrollEnabled = true
                            }
                            wasDragging = false
                        }
                    }
                }
            })
        }
    }

    /** 上次滚动时间，用于节流。 */
    private var lastScrollTime = 0L

    /**
     * Example: if the last scroll was at 950 ms, a non-forced call at 1000 ms returns because 50 <
     * 100, while one at 1060 ms goes ahead. A forced call always passes and resets lastScrollTime.
     * The actual scroll is posted so it runs after the new list is laid out, and the checks repeat
     * because auto-scroll may have turned off in between.
     */
    private fun requestScrollToBottom(force: Boolean = false) {
        if (!autoScrollEnabled) return
        val recyclerView = binding?.recyclerView() ?: return
        if (adapter.itemCount <= 0) return
        val now = SystemClock.elapsedRealtime()
        if (!force && now - lastScrollTime < SCROLL_THROTTLE_MS) return
        lastScrollTime = now
        recyclerView.post {
            // 非强制滚动时，仅在尚未到底部时滚动。
            if (!autoScrollEnabled) return@post
            if (adapter.itemCount <= 0) return@post
            // A non-forced request scrolls only when the list can still move down, so a list
            // already at the bottom is left alone.
            if (force || recyclerView.canScrollVertically(1)) {
                recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    /**
     * A null or empty hint hides the view and clears its text, so no stale hint reappears when it
     * is shown again.
     */
    private fun onStepHintChanged(hint: String?) {
        binding?.stepHintText()?.let {
            if (hint.isNullOrEmpty()) {
                it.visibility = View.GONE
                it.text = ""
            } else {
                it.visibility = View.VISIBLE
                it.text = hint
            }
        }
    }

    private fun onSendEnabledChanged(enabled: Boolean?) {
        // A null state counts as disabled.
        binding?.sendButton()?.isEnabled = enabled == true
    }

    private fun openContentPage() {
        startActivity(Intent(this, TestAiFAQsContentActivity::class.java))
    }

    companion object {
        /**
         * The minimum gap in elapsed milliseconds between two non-forced scrolls.
         */
        private const val SCROLL_THROTTLE_MS = 100L
    }
}
