/*
 * Turns markdown text into a flat list of typed blocks. Markwon parses the text into a node tree,
 * BlockFlattener flattens it into a node list, and each node is wrapped by kind with its list
 * position as id. getNode unwraps a block back to its node, and isTableBlock tests the table kind.
 */
package faqs

import app.markdown.stream.MarkdownBlock
import app.markdown.stream.ParsedCodeMarkdownBlock
import app.markdown.stream.ParsedDefaultMarkdownBlock
import app.markdown.stream.ParsedQuoteMarkdownBlock
import app.markdown.stream.ParsedTableMarkdownBlock

import markdownblocks.BlockFlattener

import io.noties.markwon.Markwon

import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.node.BlockQuote
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Node

object MarkdownBlocks {
    private val blockParser = BlockFlattener()

    fun parseBlocks(markdown: String, markwon: Markwon): List<MarkdownBlock> {
        // Blank or whitespace-only input returns an empty list without calling the parser.
        if (markdown.isBlank()) return emptyList()
        val root = markwon.parse(markdown)
        // The id is the node's position in the flattened list, so the third node gets 2.
        return blockParser.flatten(root).mapIndexed { index, node ->
            createBlock(node, index.toLong())
        }
    }

    fun getNode(block: MarkdownBlock): Node {
        // This when has no else and is used as an expression, so these four types must cover every
        // MarkdownBlock; a new subtype needs a branch here.
        return when (block) {
            is ParsedDefaultMarkdownBlock -> block.blockNode
            is ParsedQuoteMarkdownBlock -> block.blockNode
            is ParsedCodeMarkdownBlock -> block.blockNode
            is ParsedTableMarkdownBlock -> block.blockNode
        }
    }

    fun isTableBlock(block: MarkdownBlock): Boolean {
        return block is ParsedTableMarkdownBlock
    }

    private fun createBlock(node: Node, index: Long): MarkdownBlock {
        // Only table, quote and the two code node types get their own wrapper; any other node
        // falls back to the default block.
        return when (node) {
            is TableBlock -> ParsedTableMarkdownBlock(index, node)
            is BlockQuote -> ParsedQuoteMarkdownBlock(index, node)
            // both code block node types map to the code block
            is FencedCodeBlock, is IndentedCodeBlock -> ParsedCodeMarkdownBlock(index, node)
            else -> ParsedDefaultMarkdownBlock(index, node)
        }
    }
}
