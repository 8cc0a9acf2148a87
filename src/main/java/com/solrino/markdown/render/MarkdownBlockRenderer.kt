/*
 * Turns chrome text and parsed markdown blocks into adapter updates, patching items in place where
 * possible and resubmitting the list otherwise. RenderItemFactory builds the items,
 * TailRenderPlanner decides how many published items to keep, and PublishedItemStore records what
 * was last shown for the next plan to compare against. On every path the store is updated only
 * after the adapter takes the change.
 */
package com.solrino.markdown.render

import app.markdown.stream.MarkdownBlock
import app.data.id.MarkdownHeaderCardItem
import app.data.id.MarkdownStatusCardItem

class MarkdownBlockRenderer(
    private val adapter: MarkdownAdapter,
    private val incremental: Boolean = true,
    private val itemFactory: RenderItemFactory = RenderItemFactory(),
    private val tailRenderPlanner: TailRenderPlanner = TailRenderPlanner(itemFactory),
    private val publishedItems: PublishedItemStore = PublishedItemStore()
) {
    private companion object {
        private const val DEFAULT_TAIL_COUNT = 2
    }

    fun render(chrome: MarkdownChrome, blocks: List<MarkdownBlock>, forceFull: Boolean = false) {
        // With incremental off, the chrome is not used and the adapter holds only block items,
        // with no header or status card.
        if (!incremental) {
            renderIncremental(blocks, forceFull)
            return
        }

        val headerItem = itemFactory.createHeaderItem(chrome)
        val statusItem = itemFactory.createStatusItem(chrome)

        val didUpdate = if (forceFull) {
            false
        } else {
            tryPatchInPlace(headerItem, statusItem, blocks)
        }

        if (didUpdate) return

        renderFull(chrome, blocks, headerItem, statusItem)
    }

    private fun renderFull(
        chrome: MarkdownChrome,
        blocks: List<MarkdownBlock>,
        headerItem: MarkdownHeaderCardItem,
        statusItem: MarkdownStatusCardItem
    ) {
        val newItems = itemFactory.buildItems(chrome, blocks)
        adapter.submitItems(newItems)
        publishedItems.publish(
            headerItem = headerItem,
            statusItem = statusItem,
            markdownItems = itemFactory.createBlockItems(blocks)
        )
    }

    private fun renderIncremental(blocks: List<MarkdownBlock>, forceFull: Boolean) {
        val newParsedBlocks = itemFactory.createBlockItems(blocks)
        if (forceFull) {
            adapter.submitItems(newParsedBlocks)
            publishedItems.publish(
                headerItem = itemFactory.createHeaderItem(MarkdownChrome()),
                statusItem = itemFactory.createStatusItem(MarkdownChrome()),
                markdownItems = newParsedBlocks
            )
            return
        }

        val tailPlan = tailRenderPlanner.plan(publishedItems.items, blocks)
        if (!adapter.updateTailItems(tailPlan.prefixCount, tailPlan.tailItems)) {
            adapter.submitItems(newParsedBlocks)
        }
        publishedItems.replaceTail(tailPlan.prefixCount, tailPlan.tailItems)
    }

    private fun tryPatchInPlace(
        headerItem: MarkdownHeaderCardItem,
        statusItem: MarkdownStatusCardItem,
        blocks: List<MarkdownBlock>
    ): Boolean {
        // The header sits at 0 and the status card at 1; any refused update returns false so
        // render falls back to renderFull, which resubmits everything.
        if (!adapter.updateItemAt(0, headerItem)) return false
        if (!adapter.updateItemAt(1, statusItem)) return false

        val tailPlan = tailRenderPlanner.plan(publishedItems.items, blocks)
        // The store holds only markdown items, so the two cards shift adapter positions: a prefix
        // of 3 starts the tail at 5.
        val tailStart = tailPlan.prefixCount + 2

        if (!adapter.updateTailItems(tailStart, tailPlan.tailItems)) return false

        publishedItems.setHeaderAndStatus(headerItem, statusItem)
        publishedItems.replaceTail(tailPlan.prefixCount, tailPlan.tailItems)
        return true
    }

    /**
     * Clears only the published record, not the adapter, so the next plan compares against an
     * empty list.
     */
    fun reset() {
        publishedItems.clear()
    }
}
