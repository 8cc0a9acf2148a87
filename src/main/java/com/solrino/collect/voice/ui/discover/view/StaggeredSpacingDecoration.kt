/*
 * Insets the first row of a staggered grid. When the list uses a StaggeredGridLayoutManager, items
 * whose adapter position is below the span count get a 12 dp left offset and every later item gets
 * none.
 */
package com.solrino.collect.voice.ui.discover.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solrino.sharedbox.utils.DisplayUtils

class StaggeredSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * Converted from 12 dp to pixels once, when the decoration is created.
     */
    private val spanOffset = DisplayUtils.dpToPxInt(12)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val layoutParams = view.layoutParams
        if (layoutManager is StaggeredGridLayoutManager && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val childPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            // An item with no adapter position (negative, such as NO_POSITION) or a list with no
            // adapter returns early and leaves outRect as it came in.
            if (adapter == null || childPosition < 0) return

            // Only items within the first span-count positions get the leading offset
            if (childPosition < layoutManager.spanCount) {
                // For example, with spanCount 2, positions 0 and 1 get the left inset and position
                // 2 gets zero.
                outRect.set(spanOffset, 0, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
