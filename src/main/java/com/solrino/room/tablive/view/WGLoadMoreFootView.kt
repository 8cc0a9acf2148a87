package com.solrino.room.tablive.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.solrino.base.baseclass.swipetoloadlayout.SwipeExtraView

/**
 * The live tab's load-more footer in the capability-limited style (HomeLiveFragment's pair of
 * WGRefreshHeaderView): a small spinner under the list while the next page loads.
 */
class WGLoadMoreFootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SwipeExtraView {

    init {
        val density = resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
        val progressBar = ProgressBar(context)
        val size = (24 * density).toInt()
        addView(progressBar, LayoutParams(size, size, Gravity.CENTER))
    }
}
