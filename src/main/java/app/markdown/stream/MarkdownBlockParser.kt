/*
 * Turns a markdown string into a snapshot of typed blocks: Markwon parses it, the tree is
 * flattened, and each node is wrapped as a quote, code, table or default block whose ID combines
 * its position plus offset with its node class.
 */
package app.markdown.stream

import markdownblocks.BlockFlattener
import io.noties.markwon.Markwon
import org.commonmark.node.BlockQuote
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Node
import org.commonmark.ext.gfm.tables.TableBlock

class MarkdownBlockParser(
    private val markwon: Markwon,
) {
    private val parser = BlockFlattener()

    fun parse(markdown: String, offset: Int = 0): MarkdownParseSnapshot {
        // Blank input skips Markwon and yields no blocks.
        if (markdown.isBlank()) {
            return MarkdownParseSnapshot(source = markdown, blocks = emptyList())
        }

        val nodes = parser.flatten(markwon.parse(markdown))
        // offset lets a caller keep counting positions after blocks it already holds from an
        // earlier parse.
        val blocks = nodes.mapIndexed { index, node ->
            node.toMarkdownBlock(stableId = (offset + index).toStableBlockId(node))
        }
        return MarkdownParseSnapshot(source = markdown, blocks = blocks)
    }

    private fun Node.toMarkdownBlock(stableId: Long): MarkdownBlock = when (this) {
        is BlockQuote -> ParsedQuoteMarkdownBlock(stableId = stableId, blockNode = this)
        is FencedCodeBlock, is IndentedCodeBlock -> {
            ParsedCodeMarkdownBlock(stableId = stableId, blockNode = this)
        }

        is TableBlock -> ParsedTableMarkdownBlock(stableId = stableId, blockNode = this)
        else -> ParsedDefaultMarkdownBlock(stableId = stableId, blockNode = this)
    }

    // Upper 32 bits: one-based block position; lower 32 bits: hash of the node's class name.
    private fun Int.toStableBlockId(node: Node): Long {
        // Example: offset 2 and index 0 give blockIndex 3, so the upper half of the ID is 3.
        val blockIndex = (this + 1).toLong()
        // The mask removes the sign extension of a negative hash, which would otherwise set every
        // upper bit and erase the position in the OR below.
        val type = node::class.java.name.hashCode().toLong() and 0xffff_ffffL
        return (blockIndex shl 32) or type
    }
}
