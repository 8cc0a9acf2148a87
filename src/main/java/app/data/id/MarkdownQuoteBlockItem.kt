package app.data.id

import org.commonmark.node.c_2

/**
 * 引用块条目：getNodeValue() 返回 c_2。
 */
data class MarkdownQuoteBlockItem(
    private val stableId: Long,
    private val node: c_2,
) : IdProvider {
    /**
     * The id is supplied by the caller, and data-class equality also compares the node.
     */
    override fun getId(): Long = stableId
    fun getNodeValue(): c_2 = node
}
