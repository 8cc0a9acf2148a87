package app.data.id

import org.commonmark.node.Node

/**
 * 代码块条目：持有一个 Markdown 节点及其 stableId，用 getNodeValue() 取回 Node。
 */
data class MarkdownCodeBlockItem(
    private val stableId: Long,
    private val node: Node,
) : IdProvider {
    /**
     * The id is supplied by the caller, and data-class equality also compares the node.
     */
    override fun getId(): Long = stableId
    fun getNodeValue(): Node = node}
