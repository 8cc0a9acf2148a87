/*
 * Starts a load-more on a SwipeToLoadLayout when a RecyclerView stops scrolling close to its end.
 * setup adds one scroll listener that, on each idle state, reads the last visible position from a
 * LinearLayoutManager or a StaggeredGridLayoutManager. It triggers setLoadingMore(true) once fewer
 * than seven items lie past that position. Nothing happens while load-more is disabled, or with
 * any other layout manager.
 */
package com.solrino.sharedbox.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout

class RecyclerviewPreloadUtil {
    companion object {
        /**
         * Expects a non-empty array; it is only called with one sized to the span count.
         */
        private fun findMax(array: IntArray): Int {
            var max = array[0]
            for (`val` in array) {
                if (`val` > max) {
                    max = `val`
                }
            }
            return max
        }

        fun setup(recyclerView: RecyclerView?, swipeLayout: SwipeToLoadLayout?) {
            if (recyclerView == null || swipeLayout == null) {
                return
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Checked on every state change, so enabling or disabling load-more later
                    // takes effect without calling setup again.
                    if (!swipeLayout.isLoadMoreEnabled()) {
                        return
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager != null) {
                            var lastVisibleItem: Int = RecyclerView.NO_POSITION
                            if (layoutManager is LinearLayoutManager) {
                                // Also covers GridLayoutManager, which extends
                                // LinearLayoutManager.
                                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                            } else if (layoutManager is StaggeredGridLayoutManager) {
                                val i: Int = layoutManager.spanCount
                                val into = IntArray(i)
                                // A staggered grid reports one last position per span, and the
                                // largest of them is the one closest to the end.
                                layoutManager.findLastVisibleItemPositions(into)
                                lastVisibleItem = findMax(into)
                            }
                            // 距离底部不足 7 条时提前加载更多
                            if (layoutManager.childCount > 0 && (lastVisibleItem >
                                    RecyclerView.NO_POSITION) && (lastVisibleItem >= layoutManager.itemCount - 7)
                            ) {
                                // Example: with 30 items the threshold is 23, so a last visible
                                // position of 23 or more starts loading.
                                swipeLayout.setLoadingMore(true)
                            }
                        }
                    }
                }
            })
        }
    }
}
