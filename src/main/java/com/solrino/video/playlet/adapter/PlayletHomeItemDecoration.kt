/*
 * Sets spacing around views in a grid fed by a BaseListRecyclerAdapter, based on how many spans
 * each view takes. Full-width rows get a large top gap after the first two positions. Cards that
 * share a row get outer margins at the grid edges, narrower gaps between columns, a fixed top gap,
 * and a large bottom gap on the last row only.
 */
package com.solrino.video.playlet.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.sharedbox.utils.DensityUtils

class PlayletHomeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? BaseListRecyclerAdapter<*>
        val viewType = adapter?.getItemViewType(position) ?: 0
        // Without an adapter the view type is 0, so this check passes and the missing adapter is
        // caught on the next line.
        if (viewType < 0) return
        adapter ?: return
        val itemCount = adapter.itemCount
        val spanIndex = lp.spanIndex
        val spanSize = lp.spanSize
        val spanCount = layoutManager.spanCount
        var top = 0
        var left = 0
        var right = 0
        var bottom = 0
        when {
            // 条目占满一行
            spanSize == spanCount -> {
                // 前两个位置不加上间距
                if (position != 0 && position != 1) {
                    top = bottomSpacing
                }
                // A full-width view of type 1 gets a negative bottom offset, which pulls the next
                // row up by lineSpacing.
                bottom = if (viewType == 1) {
                    -lineSpacing
                } else {
                    0
                }
            }

            // 一行有多个条目
            spanSize < spanCount -> {
                // With spanCount 2, the left card gets 12dp left and 4.5dp right and the right
                // card the reverse, so the columns sit 9dp apart.
                left = if (spanIndex == 0) outerSpacing else innerSpacing
                right = if (spanIndex == spanCount - 1) outerSpacing else innerSpacing
                top = edgeSpacing

                val lookup = layoutManager.spanSizeLookup
                // Compares this view's row with the last item's row: with spanCount 2 and five
                // one-span items, position 4 shares row 2 with the last item and gets
                // bottomSpacing, while position 3 gets lineSpacing.
                bottom = if (lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount)) {
                    bottomSpacing
                } else {
                    lineSpacing
                }

            }
        }
        outRect.set(left, top, right, bottom)
    }


    /**
     * Each dp value is converted to pixels once per decoration instance, on first use.
     */
    private val outerSpacing by lazy {
        DensityUtils.dpToPx(12)
    }
    private val edgeSpacing by lazy {
        DensityUtils.dpToPx(16)
    }
    private val innerSpacing by lazy {
        DensityUtils.dpToPx(4.5f)
    }
    private val lineSpacing by lazy {
        DensityUtils.dpToPx(2)
    }
    private val bottomSpacing by lazy {
        DensityUtils.dpToPx(37)
    }


}
