package markdownblocks

import org.commonmark.node.Node

/**
 * Lays a parsed markdown document out as the list of its top-level blocks, in document order.
 */
class BlockFlattener {

    fun flatten(document: Node): List<Node> {
        val blocks = ArrayList<Node>()
        var child = document.firstChild
        while (child != null) {
            blocks.add(child)
            child = child.next
        }
        return blocks
    }
}
