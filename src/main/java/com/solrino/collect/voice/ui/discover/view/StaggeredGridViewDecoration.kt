/*
 * Adds a 12 dp left inset to the first spanCount adapter positions of a staggered grid, and no
 * inset to any other item. For example, with spanCount 2, positions 0 and 1 are inset and position
 * 2 onward are not.
 */
package com.solrino.collect.voice.ui.discover.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solrino.sharedbox.utils.DensityUtils

class StaggeredGridViewDecoration: RecyclerView.ItemDecoration() {

    private val edgeSpacing = DensityUtils.dp2px(12)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val layoutParams = view.layoutParams
        // Other layout managers or params get no offsets at all.
        if (layoutManager !is StaggeredGridLayoutManager || layoutParams !is StaggeredGridLayoutManager.LayoutParams) {
            return
        }

        val itemPosition = parent.getChildAdapterPosition(view)
        // A negative position, as for a view whose item is being removed, adds no offset.
        if (parent.adapter == null || itemPosition < 0) {
            return
        }

        if (itemPosition < layoutManager.spanCount) {
            outRect.set(edgeSpacing, 0, 0, 0)
        } else {
            // Set explicitly so that every item past the first spanCount positions gets a zero
            // offset.
            outRect.set(0, 0, 0, 0)
        }
    }

}
