/*
 * Maps chrome text and parsed markdown blocks to the items the adapter shows. buildItems fixes the
 * order as header card, status card, then one item per block in block order. This is why the
 * renderer addresses the cards at positions 0 and 1 and offsets block items by two.
 */
package com.solrino.markdown.render

import app.data.id.IdProvider
import app.data.id.MarkdownCodeBlockItem2
import app.data.id.MarkdownDefaultBlockItem2
import app.data.id.MarkdownHeaderCardItem
import app.data.id.MarkdownQuoteBlockItem
import app.data.id.MarkdownStatusCardItem
import app.data.id.MarkdownTableBlockItem2
import app.markdown.stream.MarkdownBlock
import app.markdown.stream.ParsedCodeMarkdownBlock
import app.markdown.stream.ParsedDefaultMarkdownBlock
import app.markdown.stream.ParsedQuoteMarkdownBlock
import app.markdown.stream.ParsedTableMarkdownBlock

class RenderItemFactory {
    fun buildItems(
        chrome: MarkdownChrome,
        blocks: List<MarkdownBlock>
    ): List<IdProvider> {
        return buildList {
            add(createHeaderItem(chrome))
            add(createStatusItem(chrome))
            addAll(createBlockItems(blocks))
        }
    }

    fun createHeaderItem(chrome: MarkdownChrome): MarkdownHeaderCardItem {
        return MarkdownHeaderCardItem(
            chrome.headerTitle,
            chrome.headerContent
        )
    }

    fun createStatusItem(chrome: MarkdownChrome): MarkdownStatusCardItem {
        return MarkdownStatusCardItem(
            chrome.statusTitle,
            chrome.statusContent
        )
    }

    /**
     * Builds items for blocks from start onward: with 5 blocks and start 3 it returns items for
     * blocks 3 and 4. A start at or past the end gives an empty list, and a negative start makes
     * drop throw.
     */
    fun createBlockItems(
        blocks: List<MarkdownBlock>,
        start: Int = 0
    ): List<IdProvider> {
        if (start >= blocks.size) return emptyList()
        return blocks.drop(start).map(::toRenderItem)
    }

    /**
     * Each parsed block kind gets its own item type, which carries the block's stableId and node.
     */
    private fun toRenderItem(block: MarkdownBlock): IdProvider {
        return when (block) {
            is ParsedDefaultMarkdownBlock -> {
                MarkdownDefaultBlockItem2(
                    block.stableId,
                    block.blockNode
                )
            }

            is ParsedQuoteMarkdownBlock -> {
                MarkdownQuoteBlockItem(
                    block.stableId,
                    block.blockNode
                )
            }

            is ParsedCodeMarkdownBlock -> {
                MarkdownCodeBlockItem2(
                    block.stableId,
                    block.blockNode
                )
            }

            is ParsedTableMarkdownBlock -> {
                MarkdownTableBlockItem2(
                    block.stableId,
                    block.blockNode
                )
            }
        }
    }
}
