/*
 * Pairs a GFM TableBlock node with the caller-supplied stable id that getId returns unchanged.
 */
package app.data.id

import org.commonmark.ext.gfm.tables.TableBlock

/**
 * 表格条目：getNodeValue() 返回 TableBlock。
 */
data class MarkdownTableBlockItem(
    private val stableId: Long,
    private val node: TableBlock,
) : IdProvider {
    override fun getId(): Long = stableId
    fun getNodeValue(): TableBlock = node
}
