/*
 * Spaces the pet catalog grid. The header item gets no offset. Items in the first row get extra
 * top space, and every item gets the same bottom space. Outer columns get edge spacing on their
 * outer side and half the horizontal gap on their inner side. All sizes are converted from dp
 * lazily, once per decoration instance.
 */
package com.solrino.room.panel.pet.catalog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.room.panel.pet.adapter.PetCatalogAdapter
import com.solrino.sharedbox.utils.DisplayUtils

class PetCatalogDecoration : RecyclerView.ItemDecoration() {
    private val horizontalSpacing: Int by lazy { computeHorizontalSpacing() }
    private val edgeSpacing: Int by lazy { computeEdgeSpacing() }
    private val topSpacing: Int by lazy { computeTopSpacing() }
    private val bottomSpacing: Int by lazy { computeBottomSpacing() }

    companion object {
        private fun computeHorizontalSpacing(): Int = DisplayUtils.dpToPxInt(13)
        private fun computeEdgeSpacing(): Int = DisplayUtils.dpToPxInt(12)
        private fun computeTopSpacing(): Int = DisplayUtils.dpToPxInt(24)
        private fun computeBottomSpacing(): Int = DisplayUtils.dpToPxInt(20)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childPosition = parent.getChildAdapterPosition(view)
        (parent.adapter as? PetCatalogAdapter)?.takeIf { adapter -> adapter.isHeaderPosition(childPosition) }?.run {
            // The header spans the full width and sits flush with no padding.
            outRect.set(0, 0, 0, 0)
            return
        }
        (parent.layoutManager as? GridLayoutManager)?.let {
            val spanCount = it.spanCount
            // Position 0 is the header, so columns and rows are counted from 1
            var column = childPosition % spanCount
            // With spanCount 3: position 1 gives column 1, row 1; position 3 gives column 0, which
            // becomes 3, row 1; position 4 gives column 1, row 2.
            var row = (childPosition - 1) / spanCount + 1
            if (column == 0) column = spanCount
            val topOffset = if (row == 1) topSpacing else 0
            var startOffset = horizontalSpacing / 2
            val endOffset = when (column) {
                // The first column takes edge spacing at its start and half the gap at its end.
                1 -> (horizontalSpacing / 2).also { startOffset = edgeSpacing }
                // The last column takes edge spacing at its end while keeping half the gap at its
                // start.
                spanCount -> edgeSpacing
                else -> horizontalSpacing / 2
            }
            outRect.set(startOffset, topOffset, endOffset, bottomSpacing)
        }
    }
}
