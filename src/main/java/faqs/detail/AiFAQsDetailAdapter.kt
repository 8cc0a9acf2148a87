/*
 * Shows the current FAQ conversation as a flat RecyclerView list: each question message is one
 * row, and each answer message adds one row per answer item. Positions are worked out on demand by
 * walking the message list from AiFAQsDataHelper. getItemViewType and onBindViewHolder both
 * resolve a position through buildRenderItem, so the holder created for a type matches the cast
 * made when binding. Data change events either reload everything or notify only one answer's rows,
 * using the item counts recorded at the last rebuild.
 */
package faqs.detail

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import app.binding.AiFaqsThinkingProcessBinding
import app.config2.DefaultConfigProvider
import app.config2.MarkdownRenderConfig
import app.markdown.MarkwonTableFactory
import app.markdown.stream.MarkdownBlock
import com.solrino.ai.faqs.bean.ActionBarItem
import com.solrino.ai.faqs.bean.AiFAQsAnswerItemData
import com.solrino.ai.faqs.bean.AiFAQsDetailRenderItem
import com.solrino.ai.faqs.bean.AiFAQsMessage
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.ai.faqs.bean.FailedMessageItem
import com.solrino.ai.faqs.bean.MarkdownBlockQuoteItem
import com.solrino.ai.faqs.bean.MarkdownCodeBlockItem
import com.solrino.ai.faqs.bean.MarkdownDefaultBlockItem
import com.solrino.ai.faqs.bean.MarkdownTableBlockItem
import com.solrino.ai.faqs.bean.NoteCardsItem
import com.solrino.ai.faqs.bean.SuggestionItem
import com.solrino.ai.faqs.bean.SuggestionTitleItem
import com.solrino.ai.faqs.bean.ThinkingProcessListItem
import com.solrino.ai.faqs.detail.viewholder.AnswerActionsViewHolder
import com.solrino.ai.faqs.detail.viewholder.AnswerFailedViewHolder
import com.solrino.ai.faqs.detail.viewholder.NoteListViewHolder
import com.solrino.ai.faqs.detail.viewholder.QuestionViewHolder
import com.solrino.ai.faqs.detail.viewholder.SuggestionTitleViewHolder
import com.solrino.ai.faqs.detail.viewholder.SuggestionViewHolder
import com.solrino.ai.faqs.detail.viewholder.ThinkingProcessViewHolder
import com.solrino.ai.faqs.helper.AiFAQsDataChangeEvent
import com.solrino.ai.faqs.helper.AiFAQsDataHelper
import com.solrino.ai.faqs.markdown.viewholder.BlockquoteViewHolder
import com.solrino.ai.faqs.markdown.viewholder.CodeBlockViewHolder
import com.solrino.ai.faqs.markdown.viewholder.TextBlockViewHolder
import com.solrino.collect.R
import com.solrino.markdown.markwon.MarkwonFactory
import faqs.MarkdownBlocks
import io.noties.markwon.recycler.table.TableEntry
import markdown2.MarkdownViewBinder
import org.commonmark.node.Node

/**
 * The five callbacks are not called here directly; they are wrapped in lambdas during binding, so
 * each click reaches the caller with the answer message or answer id that the row belongs to.
 */
class AiFAQsDetailAdapter(
    context: Context,
    private val onRegenerateClick: (AiFAQsMessage) -> Unit,
    private val onLikeClick: (AiFAQsMessage) -> Unit,
    private val onDislikeClick: (AiFAQsMessage) -> Unit,
    private val onSuggestionClick: (answerId: String, suggestion: String) -> Unit,
    private val onNoteCardClick: (answerId: String, noteCard: AiFAQsShopsNoteCard) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These ints are the RecyclerView view types. getItemViewType, onCreateViewHolder and
     * onViewRecycled must agree on them, and VIEW_TYPE_MARKDOWN_DEFAULT also serves as the
     * fallback for unresolved positions and unknown types.
     */
    companion object {
        private const val VIEW_TYPE_MARKDOWN_DEFAULT = 0
        private const val VIEW_TYPE_BLOCK_QUOTE = 1
        private const val VIEW_TYPE_CODE_BLOCK = 2
        private const val VIEW_TYPE_TABLE = 3
        private const val VIEW_TYPE_QUESTION = 4
        private const val VIEW_TYPE_THINKING = 5
        private const val VIEW_TYPE_NOTE_CARDS = 6
        private const val VIEW_TYPE_ACTION_BAR = 7
        private const val VIEW_TYPE_SUGGESTION_TITLE = 8
        private const val VIEW_TYPE_SUGGESTION = 9
        private const val VIEW_TYPE_FAILED = 10
    }

    /**
     * One config serves the Markwon instance, the table entry and the layout resources of the
     * markdown holders, so all markdown rows render with the same settings.
     */
    private val markdownConfig: MarkdownRenderConfig = DefaultConfigProvider.createDefaultConfig()
    private val markwon = MarkwonFactory.createMarkwon(context, markdownConfig)
    private val tableAdapter: TableEntry =
        MarkwonTableFactory.createTable(markdownConfig)
    /**
     * Rendered spans keyed by commonmark Node, handed to MarkdownViewBinder on every markdown
     * bind; reloadAll and clearCaches empty it together with the table entry.
     */
    private val renderedBlocks = mutableMapOf<Node, Spanned>()
    /**
     * Answer id to the item count last recorded for it. refreshAnswer diffs against this to decide
     * between change, insert and remove notifications, so it must reflect what the RecyclerView
     * was last told.
     */
    private val answerItemCounts = mutableMapOf<String, Int>()

    private fun blockRenderKey(
        answerStableId: String,
        block: MarkdownBlock,
        blockIndex: Int
    ): String {
        // Built from the answer id, the one-based local index, the block's class name and its
        // stableId, so two blocks at the same index of one answer still get different keys if
        // their type or id differs.
        return "$answerStableId:md:$blockIndex:${block::class.java.simpleName}:${block.stableId}"
    }

    private val messages: List<AiFAQsMessage>
        get() = if (AiFAQsDataHelper.getCurrentSearchId().trim().isEmpty()) {
            emptyList()
        } else {
            AiFAQsDataHelper.getMessages()
        }

    private fun findAnswerMessage(answerStableId: String): AiFAQsMessage? {
        // When several answers share an id, the last one is returned, and question messages are
        // never matched.
        return messages.lastOrNull { !it.isQuestion && it.stableId == answerStableId }
    }

    /**
     * Uses the same layout as buildRenderItem: a question takes one position and an answer takes
     * items.size positions. With [Q1, A1 (3 items), Q2, A2 (2 items)], A2 starts at 1+3+1 = 5, so
     * the result is (5, 2). The first answer whose id matches is used.
     */
    private fun findAnswerRange(answerStableId: String): Pair<Int, Int>? {
        var position = 0
        messages.forEach { message ->
            val itemCount = if (message.isQuestion) 1 else message.answer.items.size
            if (message.isQuestion) {
                position += itemCount
                return@forEach
            }
            if (message.stableId == answerStableId) {
                return position to itemCount
            }
            position += itemCount
        }
        return null
    }

    // True only when [index] points at the first suggestion item of the list.
    private fun isSuggestionAt(items: List<AiFAQsAnswerItemData>, index: Int): Boolean {
        // Indices outside the list never match, including every index of an empty list.
        if (index !in items.indices) {
            return false
        }

        items.forEachIndexed { itemIndex, item ->
            if (item is SuggestionItem) {
                return itemIndex == index
            }
        }
        return false
    }

    private fun bindMarkdownBlock(
        holder: RecyclerView.ViewHolder,
        block: MarkdownBlock,
        answerStableId: String,
        blockIndex: Int
    ) {
        // The binder receives the holder, the block's node, the shared Markwon, the span map and
        // the table entry, and it does the actual rendering for all four markdown view types.
        MarkdownViewBinder.bindHolder(
            holder,
            MarkdownBlocks.getNode(block),
            markwon,
            renderedBlocks,
            tableAdapter
        )
        val renderKey = blockRenderKey(answerStableId, block, blockIndex)
        // Click actions are reset to null on every bind, so a reused holder cannot keep an action
        // from an earlier row. Only the text holder receives the render key, and table holders
        // fall through untouched.
        when (holder) {
            is TextBlockViewHolder -> {
                holder.setRenderKey(renderKey)
                holder.setClickAction(null)
            }

            is BlockquoteViewHolder -> holder.setClickAction(null)

            is CodeBlockViewHolder -> holder.setClickAction(null)
        }
    }

    /**
     * Unlike reloadAll, this leaves the answer counts empty. The next in-place refresh then falls
     * back to a full reload.
     */
    fun clearCaches() {
        renderedBlocks.clear()
        tableAdapter.clear()
        answerItemCounts.clear()
        notifyDataSetChanged()
    }

    /**
     * Each position is resolved from the start of the message list, so the search grows with the
     * square of the row count. It returns NO_POSITION when no question row has this id.
     */
    fun findQuestionPosition(questionId: String): Int {
        for (position in 0 until itemCount) {
            val renderItem = buildRenderItem(position) ?: continue
            if (renderItem.isQuestion && renderItem.stableId == questionId) {
                return position
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun getRenderItem(position: Int): AiFAQsDetailRenderItem? {
        return buildRenderItem(position)
    }

    /**
     * Returns -1 (RecyclerView.NO_ID as an Int) for positions outside 0 until itemCount instead of
     * the fallback type that getItemViewType would give.
     */
    fun getViewTypeAt(position: Int): Int {
        return if (position !in 0 until itemCount) {
            RecyclerView.NO_ID.toInt()
        } else {
            getItemViewType(position)
        }
    }

    /**
     * Unlike clearCaches, this records fresh answer counts, so the next AnswerUpdate or
     * ThinkingProcessAppend can again refresh in place.
     */
    fun reloadAll() {
        renderedBlocks.clear()
        tableAdapter.clear()
        rebuildAnswerCounts()
        notifyDataSetChanged()
    }

    /**
     * Walks messages with a running cursor until it reaches the position. localIndex is 0 for a
     * question and the item index plus one for an answer item. With [Q1, A1 (3 items)], position 2
     * gives A1 with localIndex 2. Negative or too-large positions yield null.
     */
    private fun buildRenderItem(position: Int): AiFAQsDetailRenderItem? {
        if (position < 0) return null
        var cursor = 0
        messages.forEach { message ->
            if (message.isQuestion) {
                if (cursor == position) {
                    return AiFAQsDetailRenderItem(
                        isQuestion = true,
                        stableId = message.stableId,
                        localIndex = 0,
                        questionText = message.question.text
                    )
                }
                cursor += 1
            } else {
                val items = message.answer.items
                items.forEachIndexed { index, answerItem ->
                    if (cursor == position) {
                        return AiFAQsDetailRenderItem(
                            isQuestion = false,
                            stableId = message.stableId,
                            localIndex = index + 1,
                            answerItem = answerItem
                        )
                    }
                    cursor += 1
                }
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        // Counts rows with the same rule as buildRenderItem and findAnswerRange, so all three
        // agree on the layout.
        return messages.sumOf { if (it.isQuestion) 1 else it.answer.items.size }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions that do not resolve, and answer rows whose item is null, fall back to the
        // default markdown type, which creates a TextBlockViewHolder.
        val renderItem = buildRenderItem(position) ?: return VIEW_TYPE_MARKDOWN_DEFAULT
        if (renderItem.isQuestion) {
            return VIEW_TYPE_QUESTION
        }
        return when (renderItem.answerItem) {
            is MarkdownDefaultBlockItem -> VIEW_TYPE_MARKDOWN_DEFAULT
            is MarkdownBlockQuoteItem -> VIEW_TYPE_BLOCK_QUOTE
            is MarkdownCodeBlockItem -> VIEW_TYPE_CODE_BLOCK
            is MarkdownTableBlockItem -> VIEW_TYPE_TABLE
            is NoteCardsItem -> VIEW_TYPE_NOTE_CARDS
            is ThinkingProcessListItem -> VIEW_TYPE_THINKING
            is FailedMessageItem -> VIEW_TYPE_FAILED
            is ActionBarItem -> VIEW_TYPE_ACTION_BAR
            is SuggestionTitleItem -> VIEW_TYPE_SUGGESTION_TITLE
            is SuggestionItem -> VIEW_TYPE_SUGGESTION
            null -> VIEW_TYPE_MARKDOWN_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below depend on the holder having been created for the type that
        // getItemViewType returned for this same position.
        val renderItem = buildRenderItem(position) ?: return
        if (renderItem.isQuestion) {
            (holder as QuestionViewHolder).bind(renderItem.questionText)
            return
        }

        val item = renderItem.answerItem ?: return
        // If no answer message carries the row's id, nothing is bound and the holder keeps its
        // previous content.
        val answer = findAnswerMessage(renderItem.stableId) ?: return
        when (item) {
            is MarkdownDefaultBlockItem -> {
                // A block that is not a MarkdownBlock leaves the row unbound. The same rule holds
                // for the other three markdown item types.
                val block = item.block as? MarkdownBlock ?: return
                bindMarkdownBlock(holder, block, answer.stableId, renderItem.localIndex)
            }

            is MarkdownBlockQuoteItem -> {
                val block = item.block as? MarkdownBlock ?: return
                bindMarkdownBlock(holder, block, answer.stableId, renderItem.localIndex)
            }

            is MarkdownCodeBlockItem -> {
                val block = item.block as? MarkdownBlock ?: return
                bindMarkdownBlock(holder, block, answer.stableId, renderItem.localIndex)
            }

            is MarkdownTableBlockItem -> {
                val block = item.block as? MarkdownBlock ?: return
                bindMarkdownBlock(holder, block, answer.stableId, renderItem.localIndex)
            }

            is NoteCardsItem -> (holder as NoteListViewHolder).bindNoteCards(item.cards) { noteCard ->
                onNoteCardClick(answer.stableId, noteCard)
            }

            is FailedMessageItem -> (holder as AnswerFailedViewHolder).bind {
                // A tap is ignored unless the item allows a retry, and a retry goes through the
                // same regenerate callback as the action bar.
                if (item.canRetry) {
                    onRegenerateClick(answer)
                }
            }

            is ThinkingProcessListItem -> (holder as ThinkingProcessViewHolder).bind(
                answer.stableId,
                item.thinkingProcessList
            )

            is ActionBarItem -> (holder as AnswerActionsViewHolder).bind(
                feedbackType = item.feedbackType,
                isFeedbackSubmitting = item.isFeedbackSubmitting,
                onRegenerateClick = {
                    if (item.canRegenerate) {
                        // Regenerate is gated by canRegenerate, while like and dislike taps are
                        // always passed on with the answer message.
                        onRegenerateClick(answer)
                    }
                },
                onLikeClick = { onLikeClick(answer) },
                onDislikeClick = { onDislikeClick(answer) }
            )

            is SuggestionTitleItem -> Unit

            is SuggestionItem -> {
                // An empty suggestion is still shown, but its tap does nothing and never reaches
                // onSuggestionClick. The title row binds no data at all.
                val suggestion = item.suggestion
                if (suggestion.isEmpty()) {
                    (holder as SuggestionViewHolder).bind(suggestion) { }
                    return
                }
                (holder as SuggestionViewHolder).bind(suggestion) { selectedSuggestion ->
                    onSuggestionClick(answer.stableId, selectedSuggestion)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Question, note card, action and suggestion holders use this adapter's own layouts
            // and view ids. Quote, code and text holders take their layouts from the markdown
            // config.
            VIEW_TYPE_QUESTION -> QuestionViewHolder(
                inflater.inflate(
                    R.layout.ai_faqs_item_detail_question,
                    parent,
                    false
                ),
                tvQuestionId = R.id.tv_ai_faqs_detail_question
            )

            VIEW_TYPE_NOTE_CARDS -> NoteListViewHolder(
                inflater.inflate(
                    R.layout.ai_faqs_item_detail_note_cards,
                    parent,
                    false
                ),
                viewCardsId = R.id.view_ai_faqs_detail_cards
            )

            VIEW_TYPE_THINKING -> ThinkingProcessViewHolder(
                AiFaqsThinkingProcessBinding.inflate(inflater, parent, false)
            )

            VIEW_TYPE_FAILED -> AnswerFailedViewHolder(
                inflater.inflate(R.layout.ai_faqs_item_detail_answer_failed, parent, false)
            )

            VIEW_TYPE_ACTION_BAR -> AnswerActionsViewHolder(
                inflater.inflate(
                    R.layout.ai_faqs_item_detail_actions,
                    parent,
                    false
                ),
                actionRegenerateIconId = R.id.iv_ai_faqs_action_regenerate,
                actionLikeIconId = R.id.iv_ai_faqs_action_like,
                actionDislikeIconId = R.id.iv_ai_faqs_action_dislike
            )

            VIEW_TYPE_SUGGESTION_TITLE -> SuggestionTitleViewHolder(
                inflater.inflate(
                    R.layout.ai_faqs_item_detail_suggestion_title,
                    parent,
                    false
                )
            )

            VIEW_TYPE_SUGGESTION -> SuggestionViewHolder(
                inflater.inflate(
                    R.layout.ai_faqs_item_detail_suggestion,
                    parent,
                    false
                )
            )

            // Quote and code holders get the context from AppResources rather than from the parent
            // view.
            VIEW_TYPE_BLOCK_QUOTE -> BlockquoteViewHolder(
                inflater.inflate(
                    markdownConfig.resources2.blockquoteLayoutRes,
                    parent,
                    false
                ),
                context = AppResources.getInstance().context,
                config = markdownConfig
            )

            VIEW_TYPE_CODE_BLOCK -> CodeBlockViewHolder(
                inflater.inflate(markdownConfig.resources2.codeLayoutRes, parent, false),
                context = AppResources.getInstance().context,
                config = markdownConfig
            )

            // The table entry creates its own holder, so its concrete class is not known here;
            // onViewRecycled therefore recognises tables by view type.
            VIEW_TYPE_TABLE -> tableAdapter.createHolder(inflater, parent)

            else -> TextBlockViewHolder(
                view = inflater.inflate(markdownConfig.resources2.textLayoutRes, parent, false)
            )
        }
    }

    /**
     * Recycling clears per-row state: the thinking holder's answer id, click actions on text and
     * quote holders, and code and table holder resources. This stops a reused view from carrying
     * the previous row's data or callbacks.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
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
            holder.recycle()
        }
        if (holder.itemViewType == VIEW_TYPE_TABLE) {
            MarkdownViewBinder.recycleTableHolder(holder, tableAdapter)
        }
    }

    /**
     * Appends, section replacements and full replays change the row structure, so they rebuild the
     * counts and reload the whole list. The two update events try a narrow refresh first and
     * reload fully only when it reports false.
     */
    fun onDataChanged(event: AiFAQsDataChangeEvent) {
        when (event) {
            is AiFAQsDataChangeEvent.QuestionAppend,
            is AiFAQsDataChangeEvent.AnswerAppend,
            is AiFAQsDataChangeEvent.AnswerSectionReplace,
            is AiFAQsDataChangeEvent.ReplayAll -> {
                rebuildAnswerCounts()
                notifyDataSetChanged()
            }

            is AiFAQsDataChangeEvent.AnswerUpdate -> {
                if (!refreshAnswer(event.answerId)) {
                    rebuildAnswerCounts()
                    notifyDataSetChanged()
                }
            }

            is AiFAQsDataChangeEvent.ThinkingProcessAppend -> {
                if (!refreshThinking(event.answerId)) {
                    rebuildAnswerCounts()
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Records a count for every answer, replacing whatever refreshAnswer or refreshThinking had
     * stored. Question messages are skipped because they always take one row.
     */
    private fun rebuildAnswerCounts() {
        answerItemCounts.clear()
        messages.forEach { message ->
            if (!message.isQuestion) {
                answerItemCounts[message.stableId] = message.answer.items.size
            }
        }
    }

    // Only answers with render status 1 and no failure, action or suggestion items are refreshed in place.
    private fun isRenderable(message: AiFAQsMessage): Boolean {
        if (message.answer.renderStatus != 1) {
            return false
        }
        return message.answer.items.none {
            it is FailedMessageItem ||
                it is ActionBarItem ||
                it is SuggestionTitleItem ||
                it is SuggestionItem
        }
    }

    // Notifies only the answer's item range; returns false when a full reload is needed instead.
    private fun refreshAnswer(answerStableId: String): Boolean {
        // Any failed lookup, or an answer that is not renderable in place, returns false so that
        // onDataChanged reloads everything.
        val answer = findAnswerMessage(answerStableId) ?: return false
        if (!isRenderable(answer)) return false
        val range = findAnswerRange(answerStableId) ?: return false
        val start = range.first
        val newCount = range.second
        // With no count on record (after clearCaches, or an answer never counted), the caller
        // falls back to a full reload.
        val oldCount = answerItemCounts[answerStableId] ?: return false
        answerItemCounts[answerStableId] = newCount

        // With an unchanged count, only the rows' contents are rebound, and an answer with no
        // items sends no notification.
        if (oldCount == newCount) {
            if (newCount > 0) {
                notifyItemRangeChanged(start, newCount)
            }
            return true
        }

        // Example: start 4, old count 3, new count 5 marks rows 4 to 6 as changed and inserts 2
        // rows at 7. With an old count of 5 and a new count of 3, rows 4 to 6 change and 2 rows
        // are removed at 7.
        val commonCount = minOf(oldCount, newCount)
        if (commonCount > 0) {
            notifyItemRangeChanged(start, commonCount)
        }
        if (newCount > oldCount) {
            notifyItemRangeInserted(start + oldCount, newCount - oldCount)
        } else {
            notifyItemRangeRemoved(start + newCount, oldCount - newCount)
        }
        return true
    }

    /**
     * Only the first thinking item's row is notified, and the answer's current item count is then
     * stored. An answer without a thinking item returns false and leads to a full reload.
     */
    private fun refreshThinking(answerStableId: String): Boolean {
        val answer = findAnswerMessage(answerStableId) ?: return false
        val range = findAnswerRange(answerStableId) ?: return false
        val thinkingIndex =
            answer.answer.items.indexOfFirst { it is ThinkingProcessListItem }.takeIf { it >= 0 }
                ?: return false
        notifyItemChanged(range.first + thinkingIndex)
        answerItemCounts[answerStableId] = answer.answer.items.size
        return true
    }
}
