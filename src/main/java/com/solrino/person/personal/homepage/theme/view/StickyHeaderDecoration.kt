/*
 * Draws a copy of the nearest section header (view type 0) pinned over the top of a RecyclerView
 * and passes taps on it to a listener. onDrawOver finds the header at or above the first visible
 * child, then builds, binds and lays out a new detached view for it on every draw. It stores that
 * view, its tv_all view and its position, and shifts the drawing up as the next header arrives.
 * handleTouchEvent reads only what the last draw stored, so it does nothing useful before a first
 * draw. getItemOffsets independently adds bottomOffset under the last item.
 */
package com.solrino.person.personal.homepage.theme.view

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.solrino.person.R
import com.solrino.person.personal.homepage.theme.tab.PersonalTabAdapter

class StickyHeaderDecoration(
    private val adapter: PersonalTabAdapter,
    private val onHeaderClickListener: OnHeaderClickListener
) : RecyclerView.ItemDecoration() {

    /**
     * Cleared on each down event and set by a move at or below the header's bottom edge. A later
     * up counts as a click only while it is still false.
     */
    private var headerClicked = false
    private var stickyHeaderView: View? = null
    private var currentHeaderPosition: Int = -1
    private var stickyTitleView: View? = null
    var bottomOffset: Int = 0
    private var adapterOffset: Int = 0

    /**
     * Returns a zero or negative shift so the next header pushes the pinned one out. For example,
     * with a header 100 high and the next header's top at 40, the result is -60. The result is 0
     * when the next header is not laid out or its top is still below the header height.
     */
    private fun getHeaderOffset(parent: RecyclerView, headerView: View, headerPosition: Int, nextHeaderPosition: Int): Int {
        if (nextHeaderPosition != -1) {
            val holder = parent.findViewHolderForAdapterPosition(nextHeaderPosition)
            val itemView = holder?.itemView
            if (itemView != null) {
                val measuredHeight = headerView.measuredHeight
                val top = itemView.top
                if (top <= measuredHeight) {
                    return top - measuredHeight
                }
            }
        }
        return 0
    }

    /**
     * Walks backwards from position to the closest index whose view type is 0. It returns -1 when
     * none exists, including when position itself is -1.
     */
    private fun findStickyHeaderPosition(position: Int): Int {
        var i = position
        while (-1 < i) {
            if (adapter.getItemViewType(i) == 0) return i
            i--
        }
        return -1
    }

    /**
     * Forward counterpart: the first type-0 index after position, or -1 when the list runs out.
     */
    private fun findNextHeaderPosition(position: Int): Int {
        val itemCount = adapter.itemCount
        var i = position + 1
        while (i < itemCount) {
            if (adapter.getItemViewType(i) == 0) return i
            i++
        }
        return -1
    }

    /**
     * The holder is created and bound through the adapter but never attached, so it must be
     * measured against the parent's width and laid out at the origin by hand before draw() can
     * render it.
     */
    private fun createHeaderView(parent: RecyclerView, position: Int): View {
        val itemViewType = adapter.getItemViewType(position)
        val createViewHolder = adapter.createViewHolder(parent, itemViewType)
        adapter.onBindViewHolder(createViewHolder, position)
        val view = createViewHolder.itemView
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, 1073741824),
            View.MeasureSpec.makeMeasureSpec(0, 0)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    interface OnHeaderClickListener {
        fun onHeaderClick(position: Int)
    }

    /**
     * Action codes are down (0), up (1) and move (2). An up within the header's height is always
     * consumed, returning true. It fires the click only when x is at or right of the title view,
     * no move below the header occurred since the down, and group_all is missing or visible.
     */
    fun handleTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action != 0) {
            if (action == 1) {
                val view = this.stickyHeaderView
                if (view != null && event.y <= view.height.toFloat()) {
                    val titleView = this.stickyTitleView
                    if (titleView != null) {
                        val group = view.findViewById<Group>(R.id.group_all)
                        val groupVisible = group == null || group.visibility == 0
                        if (event.x >= titleView.x && !this.headerClicked && groupVisible) {
                            onHeaderClickListener.onHeaderClick(this.currentHeaderPosition)
                            this.headerClicked = false
                        }
                    }
                    return true
                }
            } else if (action == 2) {
                val headerView = this.stickyHeaderView
                // Moves inside the header band, or with no header drawn yet, leave the flag
                // unchanged.
                if (headerView == null || event.y < headerView.height.toFloat()) return false
                this.headerClicked = true
            }
            return false
        }
        this.headerClicked = false
        return false
    }

    fun setAdapterOffset(adapterOffset: Int) {
        this.adapterOffset = adapterOffset
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val findStickyHeaderPosition = findStickyHeaderPosition(parent.getChildAdapterPosition(parent.getChildAt(0)))
        if (findStickyHeaderPosition != -1) {
            val headerView = createHeaderView(parent, findStickyHeaderPosition)
            stickyHeaderView = headerView
            stickyTitleView = headerView.findViewById(R.id.tv_all)
            currentHeaderPosition = findStickyHeaderPosition
            val headerOffset = getHeaderOffset(parent, headerView, findStickyHeaderPosition, findNextHeaderPosition(findStickyHeaderPosition))
            c.save()
            // A negative headerOffset lifts the header partly off the top. save/restore keeps the
            // shift from leaking into later drawing on the canvas.
            c.translate(0.0f, headerOffset.toFloat())
            headerView.draw(c)
            c.restore()
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions are shifted by adapterOffset, and only the item at the adapter's last index
        // gets bottomOffset.
        val childAdapterPosition = parent.getChildAdapterPosition(view) - adapterOffset
        val adapter = parent.adapter
        // Adding adapterOffset back recovers the raw position. With adapterOffset 2 and 10 items,
        // only raw position 9 gets bottomOffset, and raw positions 0 and 1 are excluded by the >=
        // 0 check.
        if (adapter != null && childAdapterPosition >= 0 && childAdapterPosition + adapterOffset == adapter.itemCount - 1) {
            outRect.set(0, 0, 0, bottomOffset)
        }
    }

}
