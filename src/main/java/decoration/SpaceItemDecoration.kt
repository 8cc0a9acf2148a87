package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a list or grid, all in px: [horizontalSpace] between neighbouring columns,
 * [verticalSpace] between neighbouring rows, and [left], [top], [right], [bottom] at the list's
 * outer edges. In a horizontal list the first item gets [left] and the last one [right]; in a
 * vertical list the first row gets [top] and the last one [bottom]. Across the list (the columns of
 * a vertical grid, the rows of a horizontal one) the edges and gaps are shared so that every cell
 * gets the same width.
 */
open class SpaceItemDecoration @JvmOverloads constructor(
    private val horizontalSpace: Int = 0,
    private val verticalSpace: Int = 0,
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val itemCount = state.itemCount
        val layoutManager = parent.layoutManager
        var spanCount = 1
        var spanIndex = 0
        var group = position
        var lastGroup = itemCount - 1
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
            val lookup = layoutManager.spanSizeLookup
            spanIndex = lookup.getSpanIndex(position, spanCount)
            group = lookup.getSpanGroupIndex(position, spanCount)
            lastGroup = lookup.getSpanGroupIndex(itemCount - 1, spanCount)
        }
        val horizontal = layoutManager is LinearLayoutManager
                && layoutManager.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = if (group == 0) left else horizontalSpace
            outRect.right = if (group == lastGroup) right else 0
            val total = top + bottom + (spanCount - 1) * verticalSpace
            outRect.top = top + spanIndex * (verticalSpace - total / spanCount)
            outRect.bottom = total / spanCount - outRect.top
        } else {
            outRect.top = if (group == 0) top else verticalSpace
            outRect.bottom = if (group == lastGroup) bottom else 0
            val total = left + right + (spanCount - 1) * horizontalSpace
            outRect.left = left + spanIndex * (horizontalSpace - total / spanCount)
            outRect.right = total / spanCount - outRect.left
        }
    }
}
