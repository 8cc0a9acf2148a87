/*
 * Gives each cell of a grid RecyclerView its spacing. Header items get no offset; other cells get
 * a fixed bottom margin, a top margin on the first row only, and half the inner gap on each side,
 * with wider margins at the outer columns.
 */
package com.solrino.room.panel.pet.catalog

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrino.room.panel.pet.adapter.PetCatalogAdapter
import com.solrino.sharedbox.utils.DensityUtils

/**
 * 宠物图鉴列表的间距装饰
 */
class PetCatalogItemDecoration : RecyclerView.ItemDecoration() {
    
    /**
     * Inner gap between neighbouring cells, split in half to each side.
     */
    private val gap by lazy { DensityUtils.dp2px(13) }
    
    private val sideGap by lazy { DensityUtils.dp2px(12) }
    
    private val firstRowOffset by lazy { DensityUtils.dp2px(24) }

    private val bottomOffset by lazy { DensityUtils.dp2px(20) }
    
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Headers must be checked first so they don't shift the grid arithmetic below.
        if(adapter is PetCatalogAdapter && adapter.isHeaderPosition(position)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        var spanCount = -1
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        // Without a GridLayoutManager, outRect is left as it was passed in.
        if (spanCount > 0) {
            // With spanCount 3, position 1 gives column 1 and row 1. Position 3 has remainder 0,
            // so column 3 and row 1. Position 4 gives column 1 and row 2.
            var column = position.rem(spanCount)
            var row = 1 + (position - 1) / spanCount
            if (0 == column) {
                column = spanCount
            }
            val top: Int = if (row == 1) firstRowOffset else 0
            var left = gap / 2
            var right = left
            if (column == 1) {
                left = sideGap
            } else if (column == spanCount) {
                right = sideGap
            }
            // This indexed set assigns left, top and right, then bottom.
            outRect[left, top, right] = bottomOffset
        }
    }

}
