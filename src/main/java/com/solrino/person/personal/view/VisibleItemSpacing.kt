/*
 * Wraps SpaceItemDecoration so that views with visibility GONE receive no offsets and take up no
 * spacing, while every other view gets the six configured left, top, right, bottom, vertical and
 * horizontal values.
 */
package com.solrino.person.personal.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decoration.SpaceItemDecoration

class VisibleItemSpacing(
    left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0, vertical: Int = 0, horizontal: Int = 0
) : SpaceItemDecoration(left, top, right, bottom, vertical, horizontal) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.visibility == View.GONE) {
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
    }
}
