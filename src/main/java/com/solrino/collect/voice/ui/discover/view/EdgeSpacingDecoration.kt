/*
 * Adds horizontal edge spacing to a RecyclerView list: 12 dp before the first item and 2 dp after
 * the last one.
 */
package com.solrino.collect.voice.ui.discover.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DisplayUtils

class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without a layout manager no position can be found, so the offsets stay as passed in.
        val layoutManager = parent.layoutManager ?: return
        val position = layoutManager.getPosition(view)
        val count = layoutManager.itemCount
        // The first-item check wins, so a list with one item gets only the 12 dp on the left.
        if (position == 0) {
            outRect.set(DisplayUtils.dpToPxInt(12), 0, 0, 0)
        } else if (position == (count - 1)) {
            outRect.set(0, 0, DisplayUtils.dpToPxInt(2), 0)
        }
    }
}
