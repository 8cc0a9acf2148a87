/*
 * onCreate inflates the binding, wires the list and input in initView and sets up the collectors
 * in observeData, and only then calls viewModel.initialize with the query type from the intent.
 * The screen is fed by two paths. The adapter updates its own rows and reports each change through
 * onDataChanged, which scrolls to the end. The view model's state flow drives only the input field
 * and the send button through render. The adapter's collecting follows onStart, onStop and
 * onDestroy, and binding is cleared on destroy so that a late render does nothing.
 */
package com.solrino.ai.faqs.detail

import ai.faq.AiFAQsClickNoteCard
import ai.faq.AiFAQsClickRegenerate
import ai.faq.AiFAQsUpdateInput
import ai.faq.AiFaqClickSend
import ai.faqs.event.AiFAQsNavigateToNote
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AiFaqsActivityDetailBinding
import app.config2.DefaultConfigProvider
import com.solrino.ai.faqs.detail.state.AiFAQsDetailUIState
import com.solrino.ai.faqs.detail.viewmodel.AiFAQsDetailViewModel
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent
import com.solrino.ai.faqs.helper.AiFaqsDataHelper
import com.solrino.ai.faqs.helper.NoteCardNavigator
import com.solrino.base.baseclass.BaseActivity
import com.solrino.collect.search.main.AiFAQsAnswerAdapter
import com.solrino.markdown.markwon.MarkwonFactory
import kotlinx.coroutines.launch

/**
 * AI 问答详情页：展示当前会话的回答（Markdown 正文、笔记卡片、思考过程、失败重试），
 * 底部输入框继续追问。数据来自 AiFaqsDataHelper，输入与点击交给 AiFAQsDetailViewModel。
 */
class AiFAQsDetailActivity : BaseActivity() {

    private val viewModel: AiFAQsDetailViewModel by viewModels()

    private var binding: AiFaqsActivityDetailBinding? = null

    /**
     * One config is shared by the Markwon instance and the adapter, so both render with the same
     * settings.
     */
    private val renderConfig by lazy { DefaultConfigProvider.createDefaultConfig() }

    /**
     * Built on first use in initView, with this activity as its context.
     */
    private val adapter: AiFAQsAnswerAdapter by lazy {
        AiFAQsAnswerAdapter(this, MarkwonFactory.createMarkwon(this, renderConfig), renderConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = AiFaqsActivityDetailBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)
        // Falls back to 0 when the intent carries no query type.
        val queryType = intent.getIntExtra(KEY_SEARCH_QUERY_TYPE, 0)
        initView(viewBinding, queryType)
        observeData()
        viewModel.initialize(queryType)
    }

    private fun initView(viewBinding: AiFaqsActivityDetailBinding, queryType: Int) {
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.rvDetailContent.layoutManager = LinearLayoutManager(this)
        viewBinding.rvDetailContent.adapter = adapter
        viewBinding.ivBackToBottom.setOnClickListener { scrollToBottom() }

        // The adapter takes the query type as a string; the second argument is passed as null.
        adapter.setSearchQuery(queryType.toString(), null)
        adapter.setDataChangeListener { event -> onDataChanged(event) }
        // Retry regenerates the latest answer (a failed one is retried in place by the view model).
        adapter.setRetryCallback {
            // Does nothing when there is no latest answer to regenerate.
            AiFaqsDataHelper.getLatestAnswer()?.let {
                viewModel.dispatch(this, AiFAQsClickRegenerate(it))
            }
        }
        adapter.setNoteCardClickListener { noteCard ->
            viewModel.dispatch(this, AiFAQsClickNoteCard(noteCard))
        }
        adapter.refreshItems()

        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole text after every edit, or an empty string when the Editable is
                // null.
                viewModel.dispatch(this@AiFAQsDetailActivity, AiFAQsUpdateInput(s?.toString().orEmpty()))
            }
        })
        viewBinding.ivSend.setOnClickListener {
            // The send action carries no text; the input already sits in the view model's state.
            viewModel.dispatch(this, AiFaqClickSend.INSTANCE)
        }
    }

    private fun observeData() {
        lifecycleScope.launch {
            // The three collectors run only while the activity is started: they are cancelled on
            // stop and launched again on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.state.collect { render(it) } }
                launch {
                    viewModel.uiState.events.collect { event ->
                        if (event is AiFAQsNavigateToNote) {
                            NoteCardNavigator.openNoteCard(this@AiFAQsDetailActivity, event.noteCard)
                        }
                    }
                }
                launch {
                    // Each SSE request event goes to the view model for tracking only; it does not
                    // touch the list.
                    AiFaqsDataHelper.sseRequestFlow.collect { event ->
                        viewModel.trackContentEvent(this@AiFAQsDetailActivity, event)
                    }
                }
            }
        }
    }

    private fun render(state: AiFAQsDetailUIState) {
        // binding is null after onDestroy, so a late state is dropped.
        val viewBinding = binding ?: return
        viewBinding.etInput.hint = state.inputHint
        // The view model clears the text after a send; typed text is already in the state.
        if (viewBinding.etInput.text.toString() != state.inputText) {
            viewBinding.etInput.setText(state.inputText)
            viewBinding.etInput.setSelection(state.inputText.length)
        }
        // A locked input cannot be edited, but its text and hint still update.
        viewBinding.etInput.isEnabled = !state.inputLocked
        viewBinding.ivSend.isEnabled = state.isSendEnabled
    }

    private fun onDataChanged(event: AiFAQsDataChangeEvent?) {
        adapter.updateItems(event)
        scrollToBottom()
    }

    private fun scrollToBottom() {
        val recyclerView = binding?.rvDetailContent ?: return
        // An empty list is skipped, since itemCount - 1 would be -1.
        if (adapter.itemCount > 0) {
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun onStart() {
        super.onStart()
        adapter.startCollecting()
    }

    override fun onStop() {
        // Collecting is cancelled before super.onStop; onStart starts it again.
        adapter.cancelCollecting()
        super.onStop()
    }

    override fun onDestroy() {
        // Stopped for good on destroy, as opposed to the cancel in onStop.
        adapter.stopCollecting()
        binding = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_SEARCH_QUERY_TYPE = "search_query_type"

        /**
         * Opens the detail page of the current AI answer; queryType is the search source, reported
         * as search_query_type.
         */
        @JvmStatic
        fun launchWithQueryType(context: Context, queryType: Int) {
            val intent = Intent(context, AiFAQsDetailActivity::class.java)
            intent.putExtra(KEY_SEARCH_QUERY_TYPE, queryType)
            // A context that is not an Activity has no task to start in, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK there and throws without it.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
