/*
 * Shows Markdown block items in a RecyclerView by mapping each item class to a view type, a layout
 * and a holder. Text, quote and table blocks are bound with one Markwon and one table entry, both
 * built from the render config. All data lives in one private list that the three update methods
 * edit in place, and each edit is followed by its matching notify call.
 */
package com.solrino.markdown.render

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.R
import com.solrino.markdown.markwon.MarkwonFactory
import app.config2.MarkdownRenderConfig
import io.noties.markwon.Markwon
import io.noties.markwon.recycler.table.TableEntry
import app.data.id.IdProvider
import model.MarkdownCodeBlockItem
import model.MarkdownDefaultBlockItem
import app.data.id.MarkdownHeaderCardItem
import app.data.id.MarkdownQuoteBlockItem
import app.data.id.MarkdownStatusCardItem
import model.MarkdownTableBlockItem
import app.markdown.MarkwonTableFactory
import markdown.BlockquoteViewHolder
import markdown.CodeBlockViewHolder
import markdown.InfoCardViewHolder
import markdown.TextBlockViewHolder

/**
 * Markdown 列表适配器，支持不同类型的 Markdown 块展示。
 */
class MarkdownAdapter(
    context: Context,
    private val renderConfig: MarkdownRenderConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once and shared by every bind, so all blocks render with the same Markwon setup.
     */
    private val markwon: Markwon = MarkwonFactory.createMarkwon(
        context,
        renderConfig,
    )
    private val tableAdapter: TableEntry = MarkwonTableFactory.createTable(
        renderConfig,
    )
    private val items: MutableList<IdProvider> = mutableListOf()

    init {
        // Ids come from each item's id. RecyclerView refuses this switch once observers are
        // registered, so it is set here, before the adapter can be attached.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id

    /**
     * The view type chosen here must lead onCreateViewHolder to the holder class that
     * onBindViewHolder casts for the same item. For example, MarkdownStatusCardItem uses
     * VIEW_TYPE_TEXT and gets an InfoCardViewHolder, and MarkdownCodeBlockItem uses
     * VIEW_TYPE_DIVIDER and gets a CodeBlockViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is MarkdownHeaderCardItem -> VIEW_TYPE_INFO_CARD
        is MarkdownStatusCardItem -> VIEW_TYPE_TEXT
        is MarkdownDefaultBlockItem -> VIEW_TYPE_CODE_BLOCK
        is MarkdownQuoteBlockItem -> VIEW_TYPE_QUOTE
        is MarkdownCodeBlockItem -> VIEW_TYPE_DIVIDER
        is MarkdownTableBlockItem -> VIEW_TYPE_TABLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MarkdownHeaderCardItem -> (holder as InfoCardViewHolder).bindCard(item)
            is MarkdownStatusCardItem -> (holder as InfoCardViewHolder).bindCardFromItem(item)
            is MarkdownDefaultBlockItem -> (holder as TextBlockViewHolder).bindNode(markwon, item.nodeValue)
            is MarkdownQuoteBlockItem -> (holder as BlockquoteViewHolder).bindNode(markwon, item.nodeValue)
            is MarkdownCodeBlockItem -> (holder as CodeBlockViewHolder).bindNode(item.nodeValue)
            is MarkdownTableBlockItem -> tableAdapter.bindHolder(markwon, holder as TableEntry.Holder, item.nodeValue)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_INFO_CARD,
            VIEW_TYPE_TEXT -> {
                val view = inflater.inflate(R.layout.markdown_item_markdown_info_card, parent, false)
                InfoCardViewHolder(view, renderConfig)
            }
            VIEW_TYPE_QUOTE -> {
                val view = inflater.inflate(renderConfig.resources.quoteLayout, parent, false)
                BlockquoteViewHolder(view, parent.context, renderConfig)
            }
            VIEW_TYPE_DIVIDER -> {
                val view = inflater.inflate(renderConfig.resources.codeBlockLayout, parent, false)
                CodeBlockViewHolder(view, parent.context, renderConfig)
            }
            VIEW_TYPE_TABLE -> tableAdapter.createHolder(inflater, parent)
            else -> {
                // VIEW_TYPE_CODE_BLOCK has no case above, so MarkdownDefaultBlockItem reaches this
                // branch and gets a TextBlockViewHolder.
                val view = inflater.inflate(renderConfig.resources.textBlockLayout, parent, false)
                TextBlockViewHolder(view)
            }
        }
    }

    /**
     * 尝试按块 id 更新单个位置。
     */
    fun updateItemAt(position: Int, newItem: IdProvider): Boolean {
        if (position !in items.indices) {
            return false
        }

        val oldItem = items[position]
        if (oldItem.javaClass != newItem.javaClass || oldItem.id != newItem.id) {
            // 类型或 id 不同时不走增量更新路径。
            return false
        }

        // An equal item returns true without a notify, while false from the checks above tells the
        // caller this position could not be updated on its own.
        if (oldItem == newItem) {
            return true
        }

        items[position] = newItem
        notifyItemChanged(position)

        return true
    }

    /**
     * 从指定位置开始更新尾部块。类型与 id 一致时逐项更新内容变化的块，
     * 否则移除旧尾部并插入新尾部。
     */
    fun updateTailItems(startPosition: Int, newTailItems: List<IdProvider>): Boolean {
        if (startPosition !in 0..items.size) {
            return false
        }

        val oldTailCount = items.size - startPosition
        if (oldTailCount == newTailItems.size) {
            // In-place updates run only when the tail keeps its length and every slot keeps its
            // class and id; any other case replaces the whole tail.
            val sameIdentity = newTailItems.withIndex().all { (i, newItem) ->
                val oldItem = items[startPosition + i]
                oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
            }
            if (sameIdentity) {
                newTailItems.forEachIndexed { i, newItem ->
                    val pos = startPosition + i
                    if (items[pos] != newItem) {
                        items[pos] = newItem
                        notifyItemChanged(pos)
                    }
                }
                return true
            }
        }

        if (oldTailCount > 0) {
            // Each removeAt shifts the next item into startPosition, so repeating it clears the
            // tail. For example, with 5 items, start 3 and 4 new items, 2 are removed at 3 and 4
            // are inserted at 3, leaving 7.
            repeat(oldTailCount) {
                items.removeAt(startPosition)
            }
            notifyItemRangeRemoved(startPosition, oldTailCount)
        }

        if (newTailItems.isNotEmpty()) {
            items.addAll(startPosition, newTailItems)
            notifyItemRangeInserted(startPosition, newTailItems.size)
        }

        return true
    }

    fun submitItems(newItems: List<IdProvider>) {
        // A non-negative position from the helper means the list is swapped and only that row is
        // redrawn, without running a diff.
        val changedPosition = ItemKeyBuilder.findSingleChange(items, newItems)
        if (changedPosition >= 0) {
            items.clear()
            items.addAll(newItems)
            notifyItemChanged(changedPosition)
            return
        }

        // The diff is taken while items still holds the old list. The data is replaced before
        // dispatch because DiffUtil's updates assume the adapter already holds the new list.
        val diffResult = DiffUtil.calculateDiff(MarkdownDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        private const val VIEW_TYPE_INFO_CARD = 1
        private const val VIEW_TYPE_TEXT = 2
        private const val VIEW_TYPE_CODE_BLOCK = 10
        private const val VIEW_TYPE_QUOTE = 11
        private const val VIEW_TYPE_DIVIDER = 12
        private const val VIEW_TYPE_TABLE = 13
    }

}
