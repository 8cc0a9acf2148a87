/*
 * Adds 12dp of trailing space after the last item of a RecyclerView and leaves every other item's
 * offsets untouched.
 */
package com.solrino.radio.recommendv2.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DisplayUtils

class LastItemEndDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutManager = parent.getLayoutManager() ?: return
        val childPosition = layoutManager.getPosition(view)
        val itemCount = layoutManager.getItemCount()
        // With a single item, position 0 equals itemCount - 1, so that item also gets the gap.
        if (childPosition == itemCount - 1) {
            outRect[0, 0, DisplayUtils.dpToPxInt(12)] = 0
        }
    }
}
