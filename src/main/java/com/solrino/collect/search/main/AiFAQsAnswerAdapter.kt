/*
 * Turns the current AI answer held in AiFaqsDataHelper into RecyclerView rows: Markdown blocks,
 * note cards, a thinking-process panel and a failure card. Data flows in one direction:
 * startCollecting forwards helper flow emissions to the dataChangeListener, and the caller then
 * calls updateItems or refreshItems, which rebuild the list through buildItems and notify the
 * RecyclerView either fully or by a prefix/suffix diff. Bound Markdown rows share spannedCache and
 * tableAdapter; a full refresh clears both, an incremental update keeps them. Render-lifecycle
 * events and an explicit logBriefShow call also send analytics events, filtered to the answer that
 * belongs to the head question. stopCollecting cancels the scope for good, so a later
 * startCollecting launches nothing that runs.
 */
package com.solrino.collect.search.main

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiFaqsThinkingProcessBinding
import app.config2.MarkdownRenderConfig
import app.markdown.MarkwonTableFactory
import app.markdown.stream.MarkdownBlock
import com.solrino.ai.faqs.bean.AiFAQsAnswerItemData
import com.solrino.ai.faqs.bean.AiFAQsMessage
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.ai.faqs.bean.FailedMessageItem
import com.solrino.ai.faqs.bean.MarkdownBlockQuoteItem
import com.solrino.ai.faqs.bean.MarkdownCodeBlockItem
import com.solrino.ai.faqs.bean.MarkdownDefaultBlockItem
import com.solrino.ai.faqs.bean.MarkdownTableBlockItem
import com.solrino.ai.faqs.bean.NoteCardsItem
import com.solrino.ai.faqs.bean.ThinkingProcessListItem
import com.solrino.ai.faqs.detail.viewholder.AnswerFailedViewHolder
import com.solrino.ai.faqs.detail.viewholder.NoteListViewHolder
import com.solrino.ai.faqs.detail.viewholder.ThinkingProcessViewHolder
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent
import com.solrino.ai.faqs.helper.AiFaqsDataHelper
import com.solrino.ai.faqs.markdown.viewholder.BlockquoteViewHolder
import com.solrino.ai.faqs.markdown.viewholder.CodeBlockViewHolder
import com.solrino.ai.faqs.markdown.viewholder.TextBlockViewHolder
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import faqs.MarkdownBlocks
import ai.faqs.event.AiFAQsAnswerRenderLifecycleEvent
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.MarkwonAdapter
import io.noties.markwon.recycler.table.TableEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import markdown2.MarkdownViewBinder
import org.commonmark.node.Node

/**
 * Markdown 渲染列表适配器，负责增量更新与业务卡片渲染。
 * 支持：
 * - 渲染 Markdown（段落/引用/代码块/表格）
 * - 笔记卡片
 * - 思考过程
 * - 错误提示卡片
 *
 * 数据来源复用 AiFAQsAnswerItemData，正文与业务卡片共用同一个 items 列表。
 */
class AiFAQsAnswerAdapter(
    private val context: Context,
    private val markwon: Markwon,
    private val renderConfig: MarkdownRenderConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Snapshot of the rows being shown; it is always replaced by a new list and never changed in
     * place, so applyDiff can compare the previous snapshot with the next one.
     */
    private var items: List<AiFAQsAnswerItemData> = listOf()

    /**
     * 当前数据对应的稳定 ID（用于判断是否刷新数据）。
     */
    var currentStableId: String = ""
        /**
         * Set from findCurrentAnswer in refreshItems and updateItems, and empty when there is no
         * answer; thinking rows are bound with it.
         */
        private set

    /**
     * Collectors dispatch on the main thread, running at once when already there, so listener
     * callbacks can touch the adapter directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Non-null while collection is active; startCollecting uses it as its guard against a second
     * launch.
     */
    private var collectJob: Job? = null
    private var dataChangeListener: ((AiFAQsDataChangeEvent?) -> Unit)? = null
    private var noteCardClickListener: ((AiFAQsShopsNoteCard) -> Unit)? = null
    private var retryCallback: (() -> Unit)? = null

    /**
     * One TableEntry creates the table row holders and keeps their table state; reset and
     * refreshItems clear it together with spannedCache.
     */
    private val tableAdapter: TableEntry = MarkwonTableFactory.createTable(renderConfig)
    /**
     * Rendered text cache keyed by commonmark Node and handed to MarkdownViewBinder; only reset
     * and refreshItems clear it, so entries survive incremental updates.
     */
    private val spannedCache: MutableMap<Node, Spanned> = mutableMapOf()

    /**
     * Trimmed search source values; an empty string means the key is left out of analytics page
     * data.
     */
    private var searchQueryType: String = ""
    private var searchResultTab: String = ""

    /**
     * 重置渲染缓存与数据，等价于清空当前展示内容。
     */
    fun reset() {
        currentStableId = ""
        items = listOf()
        spannedCache.clear()
        tableAdapter.clear()
        // Full invalidation is needed because every row was dropped at once.
        notifyDataSetChanged()
    }

    /**
     * 启动协程订阅数据变化、会话 UI 与请求事件。
     * 重复调用不会重复启动。
     */
    fun startCollecting() {
        // Calling it again while a job exists is a no-op.
        if (collectJob != null) {
            return
        }
        collectJob = scope.launch {
            // coroutineScope keeps collectJob active until all three collectors end, and
            // cancelling collectJob cancels all three together.
            coroutineScope {
                launch {
                    AiFaqsDataHelper.dataChangeFlow.collect { event ->
                        dataChangeListener?.invoke(event)
                    }
                }
                // Session UI emissions carry no event; passing null makes a listener that forwards
                // to updateItems take the full refreshItems path.
                launch {
                    AiFaqsDataHelper.sessionUiFlow.collect {
                        dataChangeListener?.invoke(null)
                    }
                }
                launch {
                    // Lifecycle events go to emitBriefEvent, which drops any event whose queryId
                    // is not the current answer's requestId.
                    AiFaqsDataHelper.sseRequestFlow.collect { event ->
                        emitBriefEvent(event)
                    }
                }
            }
        }
    }

    /**
     * 取消协程订阅。
     */
    fun cancelCollecting() {
        collectJob?.cancel()
        collectJob = null
    }

    /**
     * 停止订阅并释放协程作用域。
     */
    fun stopCollecting() {
        cancelCollecting()
        // A cancelled CoroutineScope cannot start new coroutines, so this adapter stops collecting
        // for the rest of its life.
        scope.cancel()
    }

    /**
     * 重置后重新构建 items 并返回当前展示状态（加载中/正文/空态）。
     */
    fun refreshItems(): DisplayState {
        // The stable ID is read before the rows are built so thinking rows bind with the ID of the
        // same answer.
        currentStableId = findCurrentAnswer()?.stableId.orEmpty()
        items = buildItems()
        spannedCache.clear()
        tableAdapter.clear()
        notifyDataSetChanged()
        // Content wins over loading: an answer that is still streaming but already has rows
        // reports CONTENT.
        return if (items.isNotEmpty()) {
            DisplayState.CONTENT
        } else if (isLoading()) {
            DisplayState.LOADING
        } else {
            DisplayState.EMPTY
        }
    }

    /**
     * 设置搜索来源类型，用于埋点数据补齐。
     */
    fun setSearchQuery(queryType: String?, resultTab: String?) {
        // Null or whitespace-only input becomes the empty string, which the analytics builders
        // then skip.
        searchQueryType = queryType?.trim().orEmpty()
        searchResultTab = resultTab?.trim().orEmpty()
    }

    /**
     * 上报“内容展示给用户”事件（AI_QA_brief_show）。
     */
    fun logBriefShow() {
        val answer = findCurrentAnswer()
        // Only logs when the current answer sits right after a head question with non-blank text,
        // the same check emitBriefEvent applies through isCurrentRequestId.
        if (answer == null || !isAnswerForLastQuestion(answer)) {
            return
        }
        // Rows are rebuilt here rather than read from items, so the check reflects helper data
        // even if the adapter has not yet been refreshed.
        if (buildItems().isEmpty()) {
            return
        }
        val eventBuilder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, LOG_TYPE, BRIEF_SHOW_EVENT_CODE)
            .setNowPageId(BRIEF_PAGE_ID)
            .setEventType(EVENT_ACTION_LOG_TYPE)
        // Room for the four optional page keys; keys with empty values are left out, and
        // setNowPageData is skipped when none remain.
        val pageData = HashMap<String, String>(4)
        val searchWord = AiFaqsDataHelper.currentQuestion.trim()
        if (searchWord.isNotEmpty()) {
            pageData[BRIEF_SEARCH_WORD_KEY] = searchWord
        }
        val searchId = AiFaqsDataHelper.currentSearchId.trim()
        if (searchId.isNotEmpty()) {
            pageData[BRIEF_SEARCH_ID_KEY] = searchId
        }
        if (searchQueryType.isNotEmpty()) {
            pageData[BRIEF_SEARCH_QUERY_TYPE_KEY] = searchQueryType
        }
        if (searchResultTab.isNotEmpty()) {
            pageData[BRIEF_SEARCH_RESULT_TAB_KEY] = searchResultTab
        }
        if (pageData.isNotEmpty()) {
            eventBuilder.setNowPageData(pageData)
        }
        // Extension values come from the answer message itself, unlike emitBriefEvent, which reads
        // them from the lifecycle event.
        val extension = HashMap<String, String>(6)
        if (answer.answer.sessionId.isNotBlank()) {
            extension[BRIEF_SESSION_ID_KEY] = answer.answer.sessionId
        }
        if (answer.answer.requestId.isNotBlank()) {
            extension[BRIEF_QUERY_ID_KEY] = answer.answer.requestId
        }
        if (answer.answer.aiRequestId.isNotBlank()) {
            extension[BRIEF_REQUEST_ID_KEY] = answer.answer.aiRequestId
        }
        // The query text is the text of the head message when that message is a question;
        // otherwise it is empty and omitted.
        val firstQuestionText = findFirstUserQuestion()
            ?.question
            ?.text
            ?.trim()
            .orEmpty()
        if (firstQuestionText.isNotBlank()) {
            extension[BRIEF_QUERY_TEXT_KEY] = firstQuestionText
        }
        if (extension.isNotEmpty()) {
            eventBuilder.setExtension(extension)
        }
        eventBuilder.send()
    }

    /**
     * 注册笔记卡片点击回调。
     */
    fun setNoteCardClickListener(listener: ((AiFAQsShopsNoteCard) -> Unit)?) {
        // Lambdas compare by equals, so passing the same instance again does not trigger a rebind.
        if (noteCardClickListener == listener) {
            return
        }
        noteCardClickListener = listener
        // Rebinding every row lets already-bound note card rows reach the new listener.
        notifyDataSetChanged()
    }

    /**
     * 注册点击错误卡片重试回调。
     */
    fun setRetryCallback(callback: (() -> Unit)?) {
        if (retryCallback == callback) {
            return
        }
        retryCallback = callback
        // Markdown rows, failure cards and table rows all read retryCallback while binding, so all
        // rows are rebound to pick it up.
        notifyDataSetChanged()
    }

    /**
     * 注册数据变化监听。
     */
    fun setDataChangeListener(listener: ((AiFAQsDataChangeEvent?) -> Unit)?) {
        // No rebind is needed because the listener is only used by the collectors, not during
        // binding.
        dataChangeListener = listener
    }

    /**
     * 按 stableId 增量更新数据：
     * 满足条件时只刷新首尾相同区间之外的部分，否则全量刷新。
     */
    fun updateItems(dataChangeEvent: AiFAQsDataChangeEvent?): DisplayState {
        // A null event comes from sessionUiFlow and always takes the full refresh, which also
        // clears the render caches.
        if (dataChangeEvent == null) {
            return refreshItems()
        }
        // The old ID and rows are captured before currentStableId is overwritten, because
        // isAnswerUpdateFor and applyDiff compare old with new.
        val oldStableId = currentStableId
        val oldItems = items
        val currentAnswer = findCurrentAnswer()
        currentStableId = currentAnswer?.stableId.orEmpty()
        val newItems = buildItems()
        // The diff path is taken only for an AnswerUpdate of the same non-blank answer while
        // renderStatus is 1 and no failure item exists; everything else invalidates all rows.
        val shouldUseDiff =
            isAnswerUpdateFor(dataChangeEvent, currentAnswer, oldStableId, currentStableId)
        if (shouldUseDiff) {
            applyDiff(oldItems, newItems)
        } else {
            notifyDataSetChanged()
        }
        // The caches are not cleared on this path, so nodes that stay unchanged keep their
        // rendered text.
        items = newItems
        return if (newItems.isNotEmpty()) {
            DisplayState.CONTENT
        } else if (isLoading()) {
            DisplayState.LOADING
        } else {
            DisplayState.EMPTY
        }
    }

    /**
     * 当前回答渲染状态为 0 或包含失败项时返回 true。
     */
    fun isAnswerFinished(): Boolean {
        val answer = findCurrentAnswer() ?: return false
        // A status of 0 counts as finished; any other status counts as finished only when the
        // answer already holds a FailedMessageItem.
        if (answer.answer.renderStatus != 0) {
            return answer.answer.items.any { it is FailedMessageItem }
        }
        return true
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // A position outside items falls back to the default text type instead of throwing.
        val item = items.getOrNull(position) ?: return TYPE_DEFAULT
        return when (item) {
            is NoteCardsItem -> TYPE_NOTE_CARDS
            is FailedMessageItem -> TYPE_FAILED
            is ThinkingProcessListItem -> TYPE_THINKING
            is MarkdownDefaultBlockItem -> TYPE_DEFAULT
            is MarkdownBlockQuoteItem -> TYPE_BLOCK_QUOTE
            is MarkdownCodeBlockItem -> TYPE_CODE_BLOCK
            is MarkdownTableBlockItem -> TYPE_TABLE
            else -> TYPE_DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BLOCK_QUOTE -> {
                val view = inflater.inflate(
                    renderConfig.resources.blockQuoteLayoutRes,
                    parent,
                    false
                )
                BlockquoteViewHolder(view, context, renderConfig)
            }

            TYPE_CODE_BLOCK -> {
                val view = inflater.inflate(
                    renderConfig.resources.codeBlockLayoutRes,
                    parent,
                    false
                )
                CodeBlockViewHolder(view, context, renderConfig)
            }

            // Table holders come from the shared TableEntry, so onViewRecycled recognises them by
            // view type rather than by class.
            TYPE_TABLE -> tableAdapter.createHolder(inflater, parent)

            TYPE_NOTE_CARDS -> {
                val view = inflater.inflate(
                    R.layout.ai_faqs_item_detail_note_cards,
                    parent,
                    false
                )
                NoteListViewHolder(view, R.id.view_ai_faqs_detail_cards)
            }

            TYPE_FAILED -> {
                val view =
                    inflater.inflate(R.layout.ai_faqs_item_detail_answer_failed, parent, false)
                AnswerFailedViewHolder(view)
            }

            TYPE_THINKING -> {
                val binding = AiFaqsThinkingProcessBinding.inflate(inflater, parent, false)
                ThinkingProcessViewHolder(binding).apply {
                    // Thinking rows start expanded each time a holder is created.
                    setExpanded(true)
                }
            }

            else -> {
                val view = inflater.inflate(
                    renderConfig.resources.defaultBlockLayoutRes,
                    parent,
                    false
                )
                TextBlockViewHolder(view, renderConfig)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position with no item leaves the holder as it is.
        val item = items.getOrNull(position) ?: return
        when (item) {
            is NoteCardsItem -> {
                (holder as NoteListViewHolder).bindNoteCards(item.cards) {
                    handleNoteCardClick(it)
                }
            }

            is FailedMessageItem -> {
                (holder as AnswerFailedViewHolder).bind({
                    handleRetryClick(item)
                }, false)
                holder.itemView.setOnClickListener(
                    retryCallback?.let { callback ->
                        View.OnClickListener { callback.invoke() }
                    }
                )
            }

            is ThinkingProcessListItem -> {
                (holder as ThinkingProcessViewHolder).bind(
                    currentStableId,
                    item.thinkingProcessList
                )
            }

            is MarkdownDefaultBlockItem -> {
                // A block that is not a MarkdownBlock leaves the holder unbound; the same rule
                // holds for the other three Markdown item types below.
                val block = item.block as? MarkdownBlock ?: return
                bindBlock(holder, block)
            }

            is MarkdownBlockQuoteItem -> {
                val block = item.block as? MarkdownBlock ?: return
                bindBlock(holder, block)
            }

            is MarkdownCodeBlockItem -> {
                val block = item.block as? MarkdownBlock ?: return
                bindBlock(holder, block)
            }

            is MarkdownTableBlockItem -> {
                val block = item.block as? MarkdownBlock ?: return
                bindBlock(holder, block)
            }

            else -> Unit
        }
    }

    private fun bindBlock(
        holder: RecyclerView.ViewHolder,
        block: MarkdownBlock
    ) {
        // The block is resolved to its commonmark Node, and the binder uses that Node as the key
        // into spannedCache and feeds table nodes to tableAdapter.
        val node = MarkdownBlocks.getNode(block)
        MarkdownViewBinder.bindHolder(
            holder,
            node,
            markwon,
            spannedCache,
            tableAdapter
        )
        // Every Markdown row gets retryCallback as its click action, so tapping the answer body
        // can retry; a null callback removes the action.
        when (holder) {
            is TextBlockViewHolder -> holder.setClickAction(retryCallback)
            is BlockquoteViewHolder -> holder.setClickAction(retryCallback)
            is CodeBlockViewHolder -> holder.setClickAction(retryCallback)
            else -> {
                // Table holders are MarkwonAdapter.Holder instances without a click API, so the
                // listener goes on their itemView instead.
                if (holder is MarkwonAdapter.Holder) {
                    holder.itemView.setOnClickListener(
                        retryCallback?.let { callback ->
                            View.OnClickListener { callback.invoke() }
                        }
                    )
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Per-row state such as the answer ID and click actions is cleared so a reused holder
        // cannot act for its previous row.
        if (holder is ThinkingProcessViewHolder) {
            holder.clearAnswerId()
        }
        if (holder is TextBlockViewHolder) {
            holder.clearClickAction()
        }
        if (holder is BlockquoteViewHolder) {
            holder.clearClickAction()
        }
        if (holder is CodeBlockViewHolder) {
            holder.clearClickAction()
        }
        if (holder.itemViewType == TYPE_TABLE) {
            MarkdownViewBinder.recycleTableHolder(holder, tableAdapter)
        }
    }

    /**
     * The view type constants must stay distinct, since getItemViewType and onCreateViewHolder
     * both branch on them.
     */
    companion object {
        // View types for Markdown: default/quote/codeblock/table/noteCards/failed/thinking.
        private const val TYPE_DEFAULT = 0
        private const val TYPE_BLOCK_QUOTE = 1
        private const val TYPE_CODE_BLOCK = 2
        private const val TYPE_TABLE = 3
        private const val TYPE_NOTE_CARDS = 4
        private const val TYPE_FAILED = 5
        private const val TYPE_THINKING = 6

        private const val LOG_TYPE = "consume"
        private const val BRIEF_SHOW_EVENT_CODE = "AI_QA_brief_show"
        private const val BRIEF_START_EVENT_CODE = "AI_QA_brief_start"
        private const val BRIEF_END_EVENT_CODE = "AI_QA_brief_end"
        private const val BRIEF_PAGE_ID = "search_result"
        private const val EVENT_ACTION_LOG_TYPE = "3"
        private const val BRIEF_SEARCH_WORD_KEY = "search_word"
        private const val BRIEF_SEARCH_ID_KEY = "search_id"
        private const val BRIEF_SEARCH_QUERY_TYPE_KEY = "search_query_type"
        private const val BRIEF_SEARCH_RESULT_TAB_KEY = "search_result_tab"
        private const val BRIEF_SESSION_ID_KEY = "session_id"
        private const val BRIEF_QUERY_ID_KEY = "query_id"
        private const val BRIEF_REQUEST_ID_KEY = "request_id"
        private const val BRIEF_QUERY_TEXT_KEY = "query_text"
    }

    /**
     * 展示态分类。
     */
    enum class DisplayState {
        LOADING,
        CONTENT,
        EMPTY
    }

    /**
     * Finds the longest equal prefix and suffix and notifies only the middle. Example: old [A,B]
     * and new [A,B',C] give prefix 1 and suffix 0 (B is not equal to C), so oldMiddle 1 and
     * newMiddle 2, which becomes changed(1,1) and inserted(2,1).
     */
    private fun applyDiff(
        oldItems: List<AiFAQsAnswerItemData>,
        newItems: List<AiFAQsAnswerItemData>
    ) {
        val oldSize = oldItems.size
        val newSize = newItems.size
        val minSize = minOf(oldSize, newSize)
        var prefix = 0
        while (prefix < minSize && oldItems[prefix] == newItems[prefix]) {
            prefix++
        }
        var suffix = 0
        // The suffix is capped at what is left after the prefix, so the two ranges never overlap
        // when one list holds the other as a prefix.
        val maxSuffix = minOf(oldSize - prefix, newSize - prefix)
        while (suffix < maxSuffix && oldItems[oldSize - 1 - suffix] == newItems[newSize - 1 - suffix]) {
            suffix++
        }
        val oldMiddle = oldSize - prefix - suffix
        val newMiddle = newSize - prefix - suffix
        // The overlapping part of both middles is reported as changed, and the leftover is
        // inserted or removed right after it.
        if (oldMiddle > 0 && newMiddle > 0) {
            notifyItemRangeChanged(prefix, minOf(oldMiddle, newMiddle))
        }
        if (newMiddle > oldMiddle) {
            notifyItemRangeInserted(prefix + oldMiddle, newMiddle - oldMiddle)
        } else if (oldMiddle > newMiddle) {
            notifyItemRangeRemoved(prefix + newMiddle, oldMiddle - newMiddle)
        }
    }

    /**
     * A failure card built with canRetry false ignores taps on its retry button.
     */
    private fun handleRetryClick(item: FailedMessageItem) {
        if (item.canRetry) {
            retryCallback?.invoke()
        }
    }

    private fun handleNoteCardClick(card: AiFAQsShopsNoteCard) {
        noteCardClickListener?.invoke(card)
    }

    /**
     * 构建 items 的核心入口：
     * - 从 messages 中定位当前回答
     * - 过滤出可展示的 answer.items
     * - 需要时追加一个失败卡片用于提示重试
     */
    private fun buildItems(): List<AiFAQsAnswerItemData> {
        // Without a current answer there are no rows; isLoading then decides between loading and
        // empty.
        val answer = findCurrentAnswer() ?: return emptyList()
        val answeredItems = answer.answer.items
        val displayItems = mutableListOf<AiFAQsAnswerItemData>()
        // Only the seven known row types are kept, in the answer's own order; any other item type
        // is dropped.
        for (data in answeredItems) {
            when (data) {
                is MarkdownDefaultBlockItem,
                is MarkdownBlockQuoteItem,
                is MarkdownCodeBlockItem,
                is MarkdownTableBlockItem,
                is NoteCardsItem,
                is ThinkingProcessListItem,
                is FailedMessageItem -> {
                    displayItems.add(data)
                }

                else -> Unit
            }
        }
        // On a follow-up question whose answer has rows but failed or is not at status 0, a new
        // FailedMessageItem(true) is appended after the content.
        if (shouldShowFailure(answer, displayItems)) {
            return displayItems + FailedMessageItem(true)
        } else if (displayItems.isNotEmpty()) {
            return displayItems
        }
        // An answer with no rows at status 2 on a follow-up question is shown as a lone failure
        // card instead of the empty state.
        if (isPendingEmptyAnswer(answer)) {
            return listOf(FailedMessageItem(true))
        }
        return displayItems
    }

    private fun isAnswerUpdateFor(
        dataChangeEvent: AiFAQsDataChangeEvent,
        currentAnswer: AiFAQsMessage?,
        oldStableId: String,
        newStableId: String
    ): Boolean {
        if (dataChangeEvent !is AiFAQsDataChangeEvent.AnswerUpdate) {
            return false
        }
        // A blank ID on either side, or a switch to another answer, rules out the diff because the
        // old rows belong to other content.
        if (oldStableId.isBlank() || newStableId.isBlank() || oldStableId != newStableId) {
            return false
        }
        if (dataChangeEvent.answerId != newStableId) {
            return false
        }
        if (currentAnswer == null) {
            return false
        }
        // The diff is used only while renderStatus is 1 and no failure item is present; other
        // states are rebuilt in full.
        return currentAnswer.answer.renderStatus == 1 &&
            currentAnswer.answer.items.none { it is FailedMessageItem }
    }

    private fun findFirstUserQuestion() =
        AiFaqsDataHelper.messages.firstOrNull()?.takeIf { it.isQuestion }

    private fun findCurrentAnswer(): AiFAQsMessage? {
        // A blank search ID means no answer is shown, whatever messages exist.
        if (!AiFaqsDataHelper.currentSearchId.isNotBlank()) {
            return null
        }
        val list = AiFaqsDataHelper.messages
        if (list.isEmpty()) {
            return null
        }
        val first = list.firstOrNull() ?: return null
        // The list head is read as the current turn: a head that is an answer is returned itself,
        // and a head question returns the next entry only if that entry is an answer.
        return if (!first.isQuestion) {
            first
        } else {
            if (!first.isQuestion) {
                return null
            } else {
                list.getOrNull(1)?.takeUnless { it.isQuestion }
            }
        }
    }

    /**
     * True only when the list holds a head question with non-blank text followed directly by this
     * answer.
     */
    private fun isAnswerForLastQuestion(message: AiFAQsMessage): Boolean {
        if (message.isQuestion) {
            return false
        }
        val list = AiFaqsDataHelper.messages
        val firstUserMessage = list.firstOrNull()
        if (firstUserMessage == null || !firstUserMessage.isQuestion) {
            return false
        }
        return (list.getOrNull(1)
            ?.takeUnless { it.isQuestion }?.stableId == message.stableId) &&
                firstUserMessage.question
                    .text
                    .isNotBlank()
    }

    /**
     * 多轮提问时，若最新回答包含失败项或渲染状态不为 0，则需在已有内容后追加失败卡片。
     */
    private fun shouldShowFailure(
        answer: AiFAQsMessage,
        items: List<AiFAQsAnswerItemData>
    ): Boolean {
        // With no rows the decision is left to isPendingEmptyAnswer in buildItems.
        if (items.isEmpty()) {
            return false
        }
        // If a failure item is already present, no second one is appended.
        if (items.any { it is FailedMessageItem }) {
            return false
        }
        val list = AiFaqsDataHelper.messages
        // Single-question sessions never get an appended failure card.
        val questionCount = list.count { it.isQuestion }
        if (questionCount <= 1) {
            return false
        }
        // The first question in the list is taken as the latest, as in findCurrentAnswer. Example:
        // [Q2, A2, Q1, A1] gives index 0, and the first answer after it is A2.
        val latestQuestionIndex = list.indexOfFirst { it.isQuestion }
        if (latestQuestionIndex < 0) {
            return false
        }
        val latestAnswer = list.drop(latestQuestionIndex + 1)
            .firstOrNull { !it.isQuestion }
            ?: return false
        // The check only applies when that latest answer is the one being built.
        if (latestAnswer.stableId != answer.stableId) {
            return false
        }
        if (latestAnswer.answer.items.any { it is FailedMessageItem }) {
            return true
        }
        // Without a failure item, any renderStatus other than 0 still appends the failure card.
        return latestAnswer.answer.renderStatus != 0
    }

    private fun isPendingEmptyAnswer(answer: AiFAQsMessage): Boolean {
        val list = AiFaqsDataHelper.messages
        val questionCount = list.count { it.isQuestion }
        if (questionCount <= 1) {
            return false
        }
        val latestQuestionIndex = list.indexOfFirst { it.isQuestion }
        if (latestQuestionIndex < 0) {
            return false
        }
        val latestAnswer = list.drop(latestQuestionIndex + 1)
            .firstOrNull { !it.isQuestion }
            ?: return false
        if (latestAnswer.stableId != answer.stableId) {
            return false
        }
        // Only status 2 together with an empty item list counts; other statuses with no items lead
        // to loading or empty.
        return latestAnswer.answer.renderStatus == 2 && latestAnswer.answer.items.isEmpty()
    }

    private fun isLoading(): Boolean {
        // Without a question there is nothing to wait for, so the empty state is shown.
        if (!AiFaqsDataHelper.hasQuestion()) {
            return false
        }
        // A question with no answer yet reports loading.
        val answer = findCurrentAnswer() ?: return true
        if (buildItems().isNotEmpty()) {
            return false
        }
        // No rows and a renderStatus other than 0 reports loading; status 0 with no rows reports
        // empty.
        return answer.answer.renderStatus != 0
    }

    private fun isCurrentRequestId(requestId: String?): Boolean {
        // A blank request ID never matches, so such events are never logged.
        if (requestId.isNullOrBlank()) {
            return false
        }
        val answer = findCurrentAnswer() ?: return false
        if (!isAnswerForLastQuestion(answer)) {
            return false
        }
        return answer.answer.requestId == requestId
    }

    /**
     * Same latest-answer lookup as shouldShowFailure, but it returns true for any renderStatus
     * other than 0 on a follow-up question, whatever the items are.
     */
    fun hasLatestAnswerRendered(): Boolean {
        val answer = findCurrentAnswer() ?: return false
        val list = AiFaqsDataHelper.messages
        val questionCount = list.count { it.isQuestion }
        if (questionCount <= 1) {
            return false
        }
        val latestQuestionIndex = list.indexOfFirst { it.isQuestion }
        if (latestQuestionIndex < 0) {
            return false
        }
        val latestAnswer = list.drop(latestQuestionIndex + 1)
            .firstOrNull { !it.isQuestion }
            ?: return false
        if (latestAnswer.stableId != answer.stableId) {
            return false
        }
        return latestAnswer.answer.renderStatus != 0
    }

    private fun emitBriefEvent(event: AiFAQsAnswerRenderLifecycleEvent) {
        if (!isCurrentRequestId(event.queryId)) {
            return
        }
        // isStart picks the start event code, and every other event is logged as the end event.
        val eventCode = if (event.isStart) BRIEF_START_EVENT_CODE else BRIEF_END_EVENT_CODE
        val eventBuilder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, LOG_TYPE, eventCode)
            .setNowPageId(BRIEF_PAGE_ID)
            .setEventType(EVENT_ACTION_LOG_TYPE)
        // Page data is built the same way as in logBriefShow, so both events carry the same search
        // context.
        val pageData = HashMap<String, String>(4)
        val searchWord = AiFaqsDataHelper.currentQuestion.trim()
        if (searchWord.isNotEmpty()) {
            pageData[BRIEF_SEARCH_WORD_KEY] = searchWord
        }
        val searchId = AiFaqsDataHelper.currentSearchId.trim()
        if (searchId.isNotEmpty()) {
            pageData[BRIEF_SEARCH_ID_KEY] = searchId
        }
        if (searchQueryType.isNotEmpty()) {
            pageData[BRIEF_SEARCH_QUERY_TYPE_KEY] = searchQueryType
        }
        if (searchResultTab.isNotEmpty()) {
            pageData[BRIEF_SEARCH_RESULT_TAB_KEY] = searchResultTab
        }
        if (pageData.isNotEmpty()) {
            eventBuilder.setNowPageData(pageData)
        }
        val extension = HashMap<String, String>(6)
        // Blank event fields are left out, and setExtension is skipped when none remain.
        if (event.sessionId.isNotBlank()) {
            extension[BRIEF_SESSION_ID_KEY] = event.sessionId
        }
        if (event.queryId.isNotBlank()) {
            extension[BRIEF_QUERY_ID_KEY] = event.queryId
        }
        if (event.requestId.isNotBlank()) {
            extension[BRIEF_REQUEST_ID_KEY] = event.requestId
        }
        if (event.queryText.isNotBlank()) {
            extension[BRIEF_QUERY_TEXT_KEY] = event.queryText
        }
        if (extension.isNotEmpty()) {
            eventBuilder.setExtension(extension)
        }
        eventBuilder.send()
    }
}
