/*
 * Gives top spacing only to TextView children of the list: 2dp above the one at adapter position 0
 * and 20dp above every other TextView. All other views get zero offsets.
 */
package com.solrino.collect.voice.ui.categories

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DisplayUtils

class CategoryItemDecoration : RecyclerView.ItemDecoration() {
    private val firstItemTopOffset = DisplayUtils.dpToPxInt(2)
    private val itemTopOffset = DisplayUtils.dpToPxInt(20)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager the position can't be resolved, so outRect is left unchanged.
        val layoutManager = parent.layoutManager ?: return
        val layoutPosition = layoutManager.getPosition(view)
        if (view is TextView) {
            if (layoutPosition == 0) {
                outRect.set(0, firstItemTopOffset, 0, 0)
            } else {
                outRect.set(0, itemTopOffset, 0, 0)
            }
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
