/*
 * Pairs a fallback Markdown node with the caller-supplied stable id that getId returns.
 */
package app.data.id

/**
 * 默认块（兜底）条目：持有一个 Markdown 节点及其 stableId。
 */
data class MarkdownDefaultBlockItem(
    private val stableId: Long,
    private val node: org.commonmark.node.Node,
) : IdProvider {
    override fun getId(): Long = stableId
    fun getNodeValue(): org.commonmark.node.Node = node
}
