/*
 * Wraps any flattened node that is not a quote, code or table.
 */
package app.markdown.stream

import org.commonmark.node.Node

data class ParsedDefaultMarkdownBlock(
    override val stableId: Long,
    val blockNode: Node,
) : MarkdownBlock
