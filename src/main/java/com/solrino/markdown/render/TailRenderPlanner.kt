/*
 * Works out how many leading rendered items still match the target blocks, then asks the item
 * factory for items from that point and returns both as one update. A match needs the same id and
 * equal keys from ItemKeyBuilder, and the scan stops at the first mismatch or at the end of the
 * shorter list.
 */
package com.solrino.markdown.render

import app.markdown.stream.MarkdownBlock
import app.data.id.IdProvider

/**
 * 负责计算当前已渲染 items 与目标 blocks 之间的稳定前缀，并生成待渲染尾部 items。
 */
class TailRenderPlanner(private val itemFactory: RenderItemFactory) {

    fun plan(currentItems: List<IdProvider>, targetBlocks: List<MarkdownBlock>): MarkdownTailRenderUpdate {
        val prefixCount = commonPrefixLength(currentItems, targetBlocks)
        val tailItems = itemFactory.createBlockItems(targetBlocks, prefixCount)
        return MarkdownTailRenderUpdate(unchangedPrefixCount = prefixCount, newTailItems = tailItems)
    }

    private fun commonPrefixLength(
        currentItems: List<IdProvider>,
        targetBlocks: List<MarkdownBlock>,
    ): Int {
        val maxCount = minOf(currentItems.size, targetBlocks.size)
        var index = 0
        while (index < maxCount && isSameItem(currentItems[index], targetBlocks[index])) {
            index += 1
        }
        return index
    }

    private fun isSameItem(item: IdProvider, block: MarkdownBlock): Boolean =
        item.id == block.stableId && ItemKeyBuilder.itemKey(item) == ItemKeyBuilder.blockKey(block)
}
