/*
 * Sets the spacing around each child of the creator list. Outside a GridLayoutManager every child
 * gets 5dp on the left and right only. In a grid, the first adapter position and views with no
 * adapter position get no offsets. Full-width rows get title spacing above and below them. Normal
 * cells get side and top spacing, plus a larger bottom gap when they sit in the last row.
 */
package com.solrino.collect.voice.ui.creator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DisplayUtils

class CreatorItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val layoutParams = view.layoutParams

        // 非网格布局使用默认处理
        if (layoutManager !is GridLayoutManager || layoutParams !is GridLayoutManager.LayoutParams) {
            val sideOffset = DisplayUtils.dpToPxCached(5F)
            outRect.set(sideOffset, 0, sideOffset, 0)
            return
        }

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        // Position 0 and RecyclerView.NO_POSITION (-1) return here with outRect unchanged, which
        // means no spacing.
        if (position <= 0) {
            return
        }

        val spanCount = layoutManager.spanCount
        val spanIndex = layoutParams.spanIndex
        val spanSize = layoutParams.spanSize


        val primaryOffset = DisplayUtils.dpToPxCached(40f)
        val titleOffset = DisplayUtils.dpToPxCached(30f)
        val secondaryOffset = DisplayUtils.dpToPxCached(10f)
        val thirdOffset = DisplayUtils.dpToPxCached(7f)

        // A view spanning every column is treated as a title row: 30dp above it and 10dp below it,
        // with no side offsets.
        if (spanSize == spanCount) {
            outRect.set(0, titleOffset, 0, secondaryOffset)
        } else {
            // 默认水平和顶部偏移
            outRect.left = thirdOffset
            outRect.right = thirdOffset
            outRect.top = secondaryOffset
            val lookup = layoutManager.spanSizeLookup
            // Compares this cell's span group with the span group of the last adapter item. For
            // example, with spanCount 4 and twelve items that each take one span, positions 8–11
            // all share the last item's group and get a 40dp bottom; earlier cells get 10dp.
            outRect.bottom = if (lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(adapter.itemCount - 1, spanCount)) primaryOffset else secondaryOffset
        }

    }
}
