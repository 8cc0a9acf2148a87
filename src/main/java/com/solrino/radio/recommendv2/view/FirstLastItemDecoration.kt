/*
 * Adds horizontal space at the ends of a RecyclerView's item row: a wider gap before the first
 * item and a narrow one after the last.
 */
package com.solrino.radio.recommendv2.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DisplayUtils

class FirstLastItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutManager = parent.getLayoutManager() ?: return
        val childPosition = layoutManager.getPosition(view)
        val itemCount = layoutManager.getItemCount()
        if (childPosition == 0) {
            // The indexed set maps to Rect.set(left, top, right, bottom), giving 12dp on the left
            // only. With one item this branch wins, so that item gets no right gap.
            outRect[DisplayUtils.dpToPxInt(12), 0, 0] = 0
        } else if (childPosition == itemCount - 1) {
            outRect[0, 0, DisplayUtils.dpToPxInt(2)] = 0
        }
    }
}
