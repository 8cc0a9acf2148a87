package app.markdown.stream

import org.commonmark.node.Node

/**
 * Fenced and indented code both map here, so blockNode is typed as Node.
 */
data class ParsedCodeMarkdownBlock(
    override val stableId: Long,
    val blockNode: Node,
) : MarkdownBlock
