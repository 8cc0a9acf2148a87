/*
 * Adds 12dp before the first item and 2dp after the last item of a horizontal list. Items in
 * between get no offset. A single item takes only the first-item branch, so it gets the 12dp left
 * offset and no right offset.
 */
package com.solrino.collect.voice.ui.discover.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DensityUtils

class DiscoverCreatorHorizontalDecor : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutManager = parent.layoutManager ?: return
        val position = layoutManager.getPosition(view)
        val itemCount = layoutManager.itemCount
        if (position == 0) {
            outRect.set(DensityUtils.dp(12), 0, 0, 0)
        } else if (position == itemCount - 1) {
            outRect.set(0, 0, DensityUtils.dp(2), 0)
        }
    }
}
