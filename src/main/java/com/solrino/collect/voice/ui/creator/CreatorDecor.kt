/*
 * Sets the spacing around RecyclerView items. Under a GridLayoutManager, an item that spans every
 * column is treated as a title and gets a tall top gap. Other grid items get side and top gaps,
 * plus a larger bottom gap when they sit in the last row. Any other layout manager gets only equal
 * left and right gaps.
 */
package com.solrino.collect.voice.ui.creator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DensityUtils

class CreatorDecor : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val manager = parent.layoutManager
        val layoutParams = view.layoutParams
        if (manager is GridLayoutManager && layoutParams is GridLayoutManager.LayoutParams) {
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter ?: return
            // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is not bound, so
            // both that case and the first item end here with no offsets set.
            if (position <= 0) return
            val spanCount = manager.spanCount
            val spanIndex = layoutParams.spanIndex
            val spanSize = layoutParams.spanSize
            val bottom = DensityUtils.dpToPx(40f)
            val title = DensityUtils.dpToPx(30f)
            val small = DensityUtils.dpToPx(10f)
            val dis = DensityUtils.dpToPx(7f)

            when {
                // An item whose span size equals the span count fills the whole row, so it takes
                // the title spacing.
                spanSize == spanCount -> {
                    // 这是一个title
                    outRect.set(0, title, 0, small)
                }
                else -> {
                    //正常的项
                    outRect.left = dis
                    outRect.right = dis
                    outRect.top = small
                    val lookup = manager.spanSizeLookup
                    // Compares this item's row (span group) with the row of the last adapter item.
                    // For example, with 2 spans, all single-span items and 5 items, the last index
                    // 4 is in group 2. So only position 4 gets the larger bottom gap, and
                    // positions 2 and 3 get the small one.
                    if (lookup.getSpanGroupIndex(position, spanCount) ==
                        lookup.getSpanGroupIndex(adapter.itemCount - 1, spanCount)
                    ) {
                        outRect.bottom = bottom
                    } else {
                        outRect.bottom = small
                    }
                }
            }
        } else {
            // Without grid layout params, only a horizontal gap from the 5f value is applied.
            val edge = DensityUtils.dpToPx(5f)
            outRect.right = edge
            outRect.left = edge
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
