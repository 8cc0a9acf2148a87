/*
 * Lets scrolling on each axis be switched off at runtime. Each canScroll check needs both
 * LinearLayoutManager's orientation-based answer and the matching flag to be true.
 */
package com.solrino.collect.attention.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollControlLinearLayoutManager : LinearLayoutManager {

    /**
     * Both flags start true, so the manager behaves like a plain LinearLayoutManager until one of
     * them is cleared.
     */
    var horizontalScrollEnabled: Boolean = true // 默认允许水平滚动

    var verticalScrollEnabled: Boolean = true // 默认允许垂直滚动

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    override fun canScrollHorizontally(): Boolean {
        return super.canScrollHorizontally() && horizontalScrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && verticalScrollEnabled
    }
}
