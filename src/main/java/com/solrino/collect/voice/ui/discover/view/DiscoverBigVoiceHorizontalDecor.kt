/*
 * Spaces a horizontal list of cards with 12dp before the first card, an 11dp gap before each later
 * card, and 12dp after the last one. Top and bottom offsets are always zero. For three cards the
 * left/right offsets are (12,0), (11,0) and (11,12). A single card gets 12 on both sides.
 */
package com.solrino.collect.voice.ui.discover.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.sharedbox.utils.DensityUtils

class DiscoverBigVoiceHorizontalDecor : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Without a layout manager no offsets are set.
        val layoutManager = parent.layoutManager ?: return
        val position = layoutManager.getPosition(view)
        val itemCount = layoutManager.itemCount
        val left = DensityUtils.dp(12)
        val horizontal = DensityUtils.dp(11)
        val right = left
        val top = 0
        val bottom = 0
        val itemLeft = when (position) {
            0 -> {
                left
            }

            else -> {
                horizontal
            }
        }
        val itemRight = when (position) {
            itemCount - 1 -> {
                right
            }

            else -> {
                0
            }
        }
        outRect.set(
            itemLeft,
            top,
            itemRight,
            bottom,
        )
    }
}
