/*
 * Spaces items like CommonItemDecoration, with every margin and gap defaulting to zero, but skips
 * views whose visibility is GONE.
 */
package com.solrino.person.personal.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.ui.decoration.CommonItemDecoration

class VisibleCommonItemDecoration(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    horizontal: Int = 0,
    vertical: Int = 0
) :
    CommonItemDecoration(left, top, right, bottom, horizontal, vertical) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The offsets stay untouched here, so a hidden item takes up no gap.
        if (view.visibility == View.GONE) {
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
    }
}
