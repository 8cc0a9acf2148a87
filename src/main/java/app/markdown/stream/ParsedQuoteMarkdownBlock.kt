package app.markdown.stream

import org.commonmark.node.BlockQuote

/**
 * Created only for BlockQuote nodes, so node keeps that type.
 */
data class ParsedQuoteMarkdownBlock(
    override val stableId: Long,
    val node: BlockQuote,
) : MarkdownBlock
