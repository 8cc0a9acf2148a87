/*
 * Pairs a BlockQuote node with the caller-supplied stable id that getId returns unchanged.
 */
package app.data.id

import org.commonmark.node.BlockQuote

/**
 * 引用块条目：getNodeValue() 返回 BlockQuote。
 */
data class MarkdownQuoteBlockItem(
    private val stableId: Long,
    private val node: BlockQuote,
) : IdProvider {
    override fun getId(): Long = stableId
    fun getNodeValue(): BlockQuote = node
}
