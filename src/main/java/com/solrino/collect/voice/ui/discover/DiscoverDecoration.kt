/*
 * Spaces grid items horizontally by column: full-width items get no offsets, and rows of three get
 * a wide outer margin with narrower inner gaps. Only items laid out by a GridLayoutManager are
 * handled.
 */
package com.solrino.collect.voice.ui.discover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DensityUtils

class DiscoverDecoration : RecyclerView.ItemDecoration() {
    /**
     * These dp values are turned into pixels once, when the decoration is created.
     */
    private val smallOffset = DensityUtils.dp2px(4)
    private val middleOffset = DensityUtils.dp2px(8)
    private val extraLargeOffset = DensityUtils.dp2px(30)
    private val bigOffset = DensityUtils.dp2px(12)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val lm = parent.layoutManager
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        if (lm is GridLayoutManager && lp != null) {
            val p = parent.getChildAdapterPosition(view)
            // adapter can be null
            if (parent.adapter == null || p < 0) {
                return
            }
            var count = lm.spanCount
            val spanIndex = lp.spanIndex
            val spanSize = lp.spanSize
            // A full-width item gets zero offsets on all four sides.
            if (spanSize == count) {
                // full-width item
                outRect[0, 0, 0] = 0
            } else if ((count / spanSize) == 3) {
                // three items per row
                var l: Int
                var r: Int
                if (spanIndex == 0) {
                    l = bigOffset
                    r = smallOffset
                } else {
                    // With 6 spans and span size 2, span index 2 gives 3 % 2 = 1 (middle column),
                    // and index 4 gives 3 % 3 = 0 (right column).
                    val offset = (count / spanSize) % (spanIndex / spanSize + 1)
                    if (offset == 1) {
                        l = middleOffset
                        r = middleOffset
                    } else if (offset == 0) {
                        l = smallOffset
                        r = bigOffset
                    } else {
                        l = 0
                        r = 0
                    }
                }
                // Top and bottom stay 0; only left and right take the chosen values.
                outRect[l, 0, r] = 0
            }
        }
    }
}
