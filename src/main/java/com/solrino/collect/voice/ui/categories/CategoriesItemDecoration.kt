/*
 * Adds top spacing above section titles only. Any item whose root view is a TextView counts as a
 * title. It gets 2dp at position 0 and 20dp elsewhere, and every other item gets no offset.
 */
package com.solrino.collect.voice.ui.categories

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DensityUtils

class CategoriesItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Pixel values are computed once, when the decoration is constructed.
     */
    private val firstItemOffset = DensityUtils.dpToPx(2)

    private val itemOffset = DensityUtils.dpToPx(20)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager, outRect is left as it is.
        val layoutManager = parent.layoutManager ?: return

        val position = layoutManager.getPosition(view)
        if (view is TextView) {
            if (position == 0) {
                outRect.set(0, firstItemOffset, 0, 0)
            } else {
                outRect.set(0, itemOffset, 0, 0)
            }
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
