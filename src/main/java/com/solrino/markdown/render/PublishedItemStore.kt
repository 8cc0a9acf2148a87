/*
 * Records the header card, status card and markdown items last sent to the adapter, with the
 * markdown items kept apart from the cards. publish replaces everything, replaceTail keeps a
 * prefix and swaps in the rest, and clear restores empty cards.
 */
package com.solrino.markdown.render

import app.data.id.IdProvider
import app.data.id.MarkdownHeaderCardItem
import app.data.id.MarkdownStatusCardItem

class PublishedItemStore {
    private val mutableItems = mutableListOf<IdProvider>()

    var headerItem: MarkdownHeaderCardItem = MarkdownHeaderCardItem("", "")
        private set

    var statusItem: MarkdownStatusCardItem = MarkdownStatusCardItem("", "")
        private set

    /**
     * Returns the backing list itself, so readers see later changes.
     */
    val items: List<IdProvider>
        get() = mutableItems

    fun publish(
        headerItem: MarkdownHeaderCardItem,
        statusItem: MarkdownStatusCardItem,
        markdownItems: List<IdProvider>
    ) {
        setHeaderAndStatus(headerItem, statusItem)
        mutableItems.clear()
        mutableItems += markdownItems
    }

    fun setHeaderAndStatus(
        headerItem: MarkdownHeaderCardItem,
        statusItem: MarkdownStatusCardItem
    ) {
        this.headerItem = headerItem
        this.statusItem = statusItem
    }

    fun replaceTail(
        prefixCount: Int,
        newTailItems: List<IdProvider>
    ) {
        // If prefixCount is at or above the size, nothing is removed; size 5, prefix 3 and two new
        // items leave 5.
        while (mutableItems.size > prefixCount) {
            mutableItems.removeAt(mutableItems.lastIndex)
        }
        mutableItems += newTailItems
    }

    fun clear() {
        headerItem = MarkdownHeaderCardItem("", "")
        statusItem = MarkdownStatusCardItem("", "")
        mutableItems.clear()
    }
}
