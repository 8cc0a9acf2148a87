/*
 * DiffUtil treats items as the same when class and id match, and their contents as the same when
 * their ItemKeyBuilder keys are equal, so an edited node is reported as a change, not a removal
 * and an insertion.
 */
package com.solrino.markdown.render

import androidx.recyclerview.widget.DiffUtil
import app.data.id.IdProvider

class MarkdownDiffCallback(
    private val oldItems: List<IdProvider>,
    private val newItems: List<IdProvider>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        val old = oldItems[oldPos]
        val new = newItems[newPos]
        return old.javaClass == new.javaClass && old.id == new.id
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        return ItemKeyBuilder.itemKey(oldItems[oldPos]) == ItemKeyBuilder.itemKey(newItems[newPos])
    }
}
