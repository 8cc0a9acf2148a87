package app.markdown.stream

import org.commonmark.node.Node

/**
 * Fenced and indented code both map here, so node is typed as Node.
 */
data class ParsedCodeMarkdownBlock(
    override val stableId: Long,
    val node: Node,
) : MarkdownBlock
