package app.markdown.stream

import org.commonmark.node.BlockQuote

/**
 * Created only for BlockQuote nodes, so blockNode keeps that type.
 */
data class ParsedQuoteMarkdownBlock(
    override val stableId: Long,
    val blockNode: BlockQuote,
) : MarkdownBlock
