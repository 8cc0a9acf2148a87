/*
 * Spaces the ranking rows vertically: every row gets 28 dp below it, and the first row also gets
 * 18 dp above. Rows without an adapter position, and lists without an adapter, get no offset.
 */
package com.solrino.room.panel.pet.love

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * 榜单间距
 */
class LoveRankItemDecoration : RecyclerView.ItemDecoration() {

    private val topSpacing = DisplayUtils.dpToPxInt(18)
    private val bottomSpacing = DisplayUtils.dpToPxInt(28)

    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        parent.adapter ?: return
        // getChildAdapterPosition returns a negative value for views with no adapter position.
        if (position < 0) {
            return
        }
        if (position == 0) {
            outRect.set(0, topSpacing, 0, bottomSpacing)
        } else {
            outRect.set(0, 0, 0, bottomSpacing)
        }
    }
}
