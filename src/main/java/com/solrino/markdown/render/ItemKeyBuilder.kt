/*
 * Builds deterministic string keys from the content of parsed markdown blocks and of the list
 * items made from them, and finds a lone changed position between two item lists. blockKey and
 * itemKey choose a type prefix and delegate to nodeKey, codeKey or tableKey, which rely on
 * plainText to flatten a node subtree into its text. MarkdownDiffCallback treats two items as
 * having the same content when these keys are equal.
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
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.node.Code
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.HtmlBlock
import org.commonmark.node.HtmlInline
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Node
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.Text

/**
 * 差量比较工具：给 MarkdownBlock / IdProvider 生成确定性内容 key。
 * 用于 DiffUtil.areContentsTheSame 的内容比较。
 */
object ItemKeyBuilder {

    /**
     * Block and item kinds share the prefixes default, blockquote, code and table, so a block and
     * an item wrapping the same node give the same key.
     */
    fun blockKey(block: MarkdownBlock): String = when (block) {
        is ParsedDefaultMarkdownBlock ->
            "default:${nodeKey(block.blockNode)}"

        is ParsedQuoteMarkdownBlock ->
            "blockquote:${nodeKey(block.blockNode)}"

        is ParsedCodeMarkdownBlock ->
            "code:${codeKey(block.blockNode)}"

        is ParsedTableMarkdownBlock ->
            "table:${tableKey(block.blockNode)}"
    }

    /**
     * Header and status cards key on title and content joined with colons: title "Answer" and
     * content "ok" give "header:Answer:ok".
     */
    fun itemKey(item: IdProvider): String = when (item) {
        is MarkdownHeaderCardItem ->
            "header:${item.titleValue}:${item.contentValue}"

        is MarkdownStatusCardItem ->
            "status:${item.titleValue}:${item.contentValue}"

        is MarkdownDefaultBlockItem2 ->
            "default:${nodeKey(item.nodeValue)}"

        is MarkdownQuoteBlockItem ->
            "blockquote:${nodeKey(item.nodeValue)}"

        is MarkdownCodeBlockItem2 ->
            "code:${codeKey(item.nodeValue)}"

        is MarkdownTableBlockItem2 ->
            "table:${tableKey(item.nodeValue)}"
    }

    /**
     * Returns the one index whose item changed while every position keeps its class and id. It
     * returns -1 for unequal sizes, an empty list, any class or id mismatch, more than one change,
     * or no change. Old [A, B, C] and new [A, B2, C], where B2 has B's class and id but is not
     * equal to B, give 1.
     */
    fun findSingleChange(oldItems: List<IdProvider>, newItems: List<IdProvider>): Int {
        if (oldItems.size != newItems.size || oldItems.isEmpty()) return -1
        var changedIndex = -1
        for (i in oldItems.indices) {
            val old = oldItems[i]
            val new = newItems[i]
            // 类型或 id 不同，直接回退
            if (old.javaClass != new.javaClass || old.id != new.id) return -1
            if (old != new) {
                if (changedIndex >= 0) return -1  // 多处变化，回退
                changedIndex = i
            }
        }
        return changedIndex
    }

    /**
     * Joins the class name, the node's own literal, the class name of its first child (empty if
     * none) and the flattened subtree text; a Paragraph holding one Text "hi" gives
     * "Paragraph::Text:hi".
     */
    private fun nodeKey(node: Node): String =
        "${node.javaClass.simpleName}:${literalOf(node)}:${node.firstChild?.javaClass?.simpleName ?: ""}:${plainText(node)}"

    private fun literalOf(node: Node): String = when (node) {
        is Text -> node.literal
        is Code -> node.literal
        is FencedCodeBlock -> node.literal.orEmpty()
        is IndentedCodeBlock -> node.literal.orEmpty()
        is HtmlBlock -> node.literal.orEmpty()
        is HtmlInline -> node.literal.orEmpty()
        is SoftLineBreak, is HardLineBreak -> "\n"
        else -> ""
    }

    /**
     * An indented block has no info string, so its key starts with a colon; any other node type
     * gives just ":".
     */
    private fun codeKey(node: Node): String {
        val literal = when (node) {
            is FencedCodeBlock -> node.literal.orEmpty()
            is IndentedCodeBlock -> node.literal.orEmpty()
            else -> ""
        }
        val language = (node as? FencedCodeBlock)?.info.orEmpty()
        return "$language:$literal"
    }

    /**
     * Walks three levels below the table: each direct child writes its class name and '|', each of
     * its children a bracketed group, and each grandchild its plain text plus '#', so empty cells
     * still appear as "[]".
     */
    private fun tableKey(table: TableBlock): String {
        val builder = StringBuilder()
        var row = table.firstChild
        while (row != null) {
            builder.append(row.javaClass.simpleName).append('|')
            var cell = row.firstChild
            while (cell != null) {
                builder.append('[')
                var child = cell.firstChild
                while (child != null) {
                    builder.append(plainText(child)).append('#')
                    child = child.next
                }
                builder.append(']')
                cell = cell.next
            }
            row = row.next
        }
        return builder.toString()
    }

    private fun plainText(node: Node): String {
        val builder = StringBuilder()
        appendPlainText(node, builder)
        return builder.toString()
    }

    /**
     * Pre-order and depth-first: a node appends its literal, or '\n' for a line break, before its
     * children; container nodes add nothing themselves.
     */
    private fun appendPlainText(node: Node?, builder: StringBuilder) {
        if (node == null) return
        when (node) {
            is Text -> builder.append(node.literal)
            is Code -> builder.append(node.literal)
            is FencedCodeBlock -> builder.append(node.literal.orEmpty())
            is IndentedCodeBlock -> builder.append(node.literal.orEmpty())
            is HtmlBlock -> builder.append(node.literal.orEmpty())
            is HtmlInline -> builder.append(node.literal.orEmpty())
            is SoftLineBreak, is HardLineBreak -> builder.append('\n')
        }
        var child = node.firstChild
        while (child != null) {
            appendPlainText(child, builder)
            child = child.next
        }
    }
}
