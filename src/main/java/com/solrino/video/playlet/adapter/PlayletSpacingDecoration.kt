/*
 * Sets spacing for the playlet grid from each child's span size and span index in its
 * GridLayoutManager.LayoutParams. Rows that fill the width get only vertical gaps, while narrower
 * cells get side margins by column and a larger bottom gap when they sit in the last row. Each dp
 * size is converted to pixels once per decoration instance through the lazy fields.
 */
package com.solrino.video.playlet.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * 间距装饰器
 */
class PlayletSpacingDecoration : RecyclerView.ItemDecoration() {
    companion object {
        /** 两侧间隔距离 */
        private fun edgeSpacingPx() = DisplayUtils.dpToPxInt(12)
        /** 上下间距 */
        private fun verticalSpacingPx() = DisplayUtils.dpToPxInt(16)

        private fun tinySpacingPx() = DisplayUtils.dpToPxInt(2)

        private fun largeSpacingPx() = DisplayUtils.dpToPxInt(37)

        private fun innerSpacingPx() = DisplayUtils.dpToPxCached(4.5f)
    }

    /**
     * Each lazy value converts its dp size to pixels on first use and keeps the result for the
     * life of this decoration.
     */
    @get:JvmName("lazyEdgeSpacing")
    private val edgeSpacing: Int by lazy { edgeSpacingPx() }
    @get:JvmName("lazyVerticalSpacing")
    private val verticalSpacing: Int by lazy { verticalSpacingPx() }
    @get:JvmName("lazyInnerSpacing")
    private val innerSpacing: Int by lazy { innerSpacingPx() }
    @get:JvmName("lazyTinySpacing")
    private val tinySpacing: Int by lazy { tinySpacingPx() }
    @get:JvmName("lazyLargeSpacing")
    private val largeSpacing: Int by lazy { largeSpacingPx() }
    private fun getEdgeSpacing(): Int = edgeSpacing
    private fun getVerticalSpacing(): Int = verticalSpacing
    private fun getTinySpacing(): Int = tinySpacing
    private fun getLargeSpacing(): Int = largeSpacing
    private fun getInnerSpacing(): Int = innerSpacing

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With any other layout manager, or a view without grid layout params, no offsets are
        // added.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return

        val params = view.layoutParams as?
            GridLayoutManager.LayoutParams ?: return

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? BaseRecyclerAdapter<*>
        // An adapter that is not a BaseRecyclerAdapter yields type 0 here, but the null check
        // below then returns without offsets, and negative view types return before any offset is
        // set.
        val itemType = adapter?.getItemViewType(position) ?: 0
        if (itemType < 0) return

        adapter ?: return
        val itemCount = adapter.itemCount

        val spanCount = layoutManager.spanCount
        val spanIndex = params.spanIndex
        val spanSize = params.spanSize
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        // For full-width rows, positions 0 and 1 get no top gap and later rows get 37dp above
        // them. A type 1 row also gets a negative 2dp bottom, which pulls the next row up.
        if (spanSize == spanCount) {
            // 满占
            if (position == 0 || position == 1) {
                top = 0
            } else {
                top = getLargeSpacing()
            }
            bottom = 0
            if (itemType == 1) {
                bottom = -getTinySpacing()
            }
        } else if (spanSize < spanCount) {
            // 占部分行宽
            val innerPath = spanIndex
            // Example with spanCount 3: column 0 gets 12dp left and 4.5dp right, column 1 gets
            // 4.5dp on both sides, and column 2 gets 4.5dp left and 12dp right.
            if (innerPath == 0) {
                left = getEdgeSpacing()
            } else {
                left = getInnerSpacing()
            }
            if (innerPath == spanCount - 1) {
                right = getEdgeSpacing()
            } else {
                right = getInnerSpacing()
            }
            top = getVerticalSpacing()
            // 最后一行的判断
            val lookup = layoutManager.spanSizeLookup
            // Span group indexes number the rows, so a cell in the same row as the final adapter
            // item gets a 37dp bottom gap and every other cell gets 2dp.
            if (lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount)) {
                bottom = getLargeSpacing()
            } else {
                bottom = getTinySpacing()
            }
        }
        outRect.set(left, top, right, bottom)
    }
}
