package app.data.id

import org.commonmark.ext.gfm.tables.a_2

/**
 * 表格条目：getNodeValue() 返回 a_2。
 */
data class MarkdownTableBlockItem(
    private val stableId: Long,
    private val node: a_2,
) : IdProvider {
    /**
     * The id is supplied by the caller, and data-class equality also compares the node.
     */
    override fun getId(): Long = stableId
    fun getNodeValue(): a_2 = node
}
