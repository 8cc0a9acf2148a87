/*
 * Gives horizontal gaps to grid items that sit three to a row and zero offsets to full-width
 * items. Items at any other span ratio, or outside a GridLayoutManager, leave outRect unchanged.
 * The spacing values are converted from dp once, at construction.
 */
package com.solrino.collect.voice.ui.discover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DisplayUtils

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    private val smallSpacing = DisplayUtils.dpToPxInt(4)
    private val mediumSpacing = DisplayUtils.dpToPxInt(8)
    private val largeSpacing = DisplayUtils.dpToPxInt(12)
    private val extraSpacing = DisplayUtils.dpToPxInt(30)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val layoutManager = parent.layoutManager
        val layoutParams =  view.layoutParams
        if (layoutManager !is GridLayoutManager || layoutParams !is GridLayoutManager.LayoutParams) {
            return
        }

        val position = parent.getChildAdapterPosition(view)
        if (parent.adapter == null || position < 0) {
            return
        }

        val spanCount = layoutManager.spanCount
        val spanIndex = layoutParams.spanIndex
        val spanSize = layoutParams.spanSize
        if (spanSize == spanCount) {
            outRect.set(0, 0, 0, 0)
        } else if (spanCount / spanSize == 3) {
            // Three items per row: outer edges get the large spacing, inner edges the smaller ones
            val left: Int
            val right: Int
            if (spanIndex == 0) {
                left = largeSpacing
                right = smallSpacing
            } else {
                // Maps the item's column to 3 % (column + 1). With spanCount 6 and spanSize 2,
                // spanIndex 2 is column 1, which gives 1 and medium spacing on both sides;
                // spanIndex 4 is column 2, which gives 0, small spacing on the left and large on
                // the right.
                val temp = (spanCount / spanSize) % (spanIndex / spanSize + 1);
                if (temp == 1) {
                    left = mediumSpacing
                    right = left
                } else if (temp == 0) {
                    left = smallSpacing
                    right = largeSpacing
                } else {
                    left = 0
                    right = 0
                }
            }
            outRect.set(left, 0, right, 0)
        }
    }
}
