/*
 * A StaggeredGridLayoutManager whose layout and scroll-state callbacks catch any Throwable and log
 * it through AppLogger.crash instead of letting it propagate.
 */
package com.solrino.collect.dynamic.flow

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.log.AppLogger

/**
 * 防Crash StaggeredGridLayoutManager
 */
open class WrapStaggeredGridLayoutManager : StaggeredGridLayoutManager {

    /**
     * Used when the layout manager is declared in XML.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Used when the grid is built in code with a span count and orientation.
     */
    constructor(
        spanCount: Int,
        orientation: Int
    ) : super(spanCount, orientation)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {
            AppLogger.crash(e.message, e)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        try {
            // Any exception from the superclass is logged here instead of reaching the caller.
            super.onScrollStateChanged(state)
        } catch (e: Throwable) {
            AppLogger.crash(e.message, e)
        }
    }
}
