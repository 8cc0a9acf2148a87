/*
 * Reserves lineWidth px to the right of and below grid cells in getItemOffsets, then paints those
 * strips in onDraw. Both methods use the same tests on the adapter position, so the paint lands
 * exactly in the reserved space. An item's row is position / spanCount, and the last row is (count
 * - 1) / spanCount.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid divider: a line [lineWidth] px wide in [color] between the cells of a [spanCount]-column grid
 * (right of each cell but the last column, below each cell but the last row).
 */
class GridSpacingDecoration(color: Int, private val lineWidth: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return
        }
        val count = parent.adapter?.itemCount ?: 0
        val column = position % spanCount
        outRect.right = if (column < spanCount - 1) lineWidth else 0
        // For example, with spanCount 3 and 7 items, the last row is 6 / 3 = 2. Position 5 is in
        // row 1, so it gets a bottom line; position 6 is in row 2, so it gets none.
        outRect.bottom = if (position / spanCount < (count - 1) / spanCount) lineWidth else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
                continue
            }
            val count = parent.adapter?.itemCount ?: 0
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            if (position % spanCount < spanCount - 1) {
                // The vertical strip runs lineWidth past the cell's bottom so that it fills the
                // corner where it meets the horizontal strip below.
                c.drawRect(right, top, right + lineWidth, bottom + lineWidth, paint)
            }
            if (position / spanCount < (count - 1) / spanCount) {
                c.drawRect(left, bottom, right, bottom + lineWidth, paint)
            }
        }
    }
}
