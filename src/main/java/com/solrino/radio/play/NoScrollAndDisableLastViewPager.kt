/*
 * A pager that, while disableScrollLast is on and an adapter is set, blocks leftward swipes on the
 * second-to-last page, so the last page can't be reached by dragging. The intercept and touch
 * handlers share lastTouchX: each records it on down and refuses leftward moves there. onLayout
 * fixes pageHeight from the first layout and sets scrollLimit to height minus safeDistance;
 * setSafeDistance recomputes the limit once the height is known.
 */
package com.solrino.radio.play

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.solrino.ui.viewpager.NoScrollViewPager
import kotlin.jvm.JvmOverloads

class NoScrollAndDisableLastViewPager  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : NoScrollViewPager(context, attrs) {
    var disableScrollLast = false
    private var safeDistance = 0
    private var pageHeight = 0
    private var scrollLimit = 0
    private var lastTouchX = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (disableScrollLast && adapter != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x
                }
                MotionEvent.ACTION_MOVE -> {
                    // Delta is measured from the down point, not from the previous move.
                    val delta = event.x - lastTouchX
                    // With 5 pages on item 3, a finger moving from 300 to 250 gives delta -50, so
                    // the move isn't intercepted.
                    if (isAtSecondToLastPage && delta < 0) {
                        return false
                    }
                }
            }
            return super.onInterceptTouchEvent(event)
        } else {
            return super.onInterceptTouchEvent(event)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only the first layout fixes the height, so later size changes don't update it.
        if (pageHeight <= 0) {
            pageHeight = measuredHeight
        }
        if (scrollLimit <= 0) {
            // Negative distances are clamped to 0.
            if (safeDistance <= 0) {
                safeDistance = 0
            }
            scrollLimit = pageHeight - safeDistance
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disableScrollLast && adapter != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x
                }
                MotionEvent.ACTION_MOVE -> {
                    val delta = event.x - lastTouchX
                    if (isAtSecondToLastPage && delta < 0) {
                        // Returning false declines the move, so the pager doesn't scroll toward
                        // the last page.
                        return false
                    }
                }
            }
            return super.onTouchEvent(event)
        } else {
            return super.onTouchEvent(event)
        }
    }

    fun setSafeDistance(distance: Int) {
        safeDistance = distance
        if (pageHeight > 0) {
            scrollLimit = pageHeight - safeDistance
        }
    }

    private val isAtSecondToLastPage: Boolean
        get() {
            val pagerAdapter = adapter
            return if (pagerAdapter != null) {
                // With fewer than two pages count - 2 is negative, so this never matches and
                // swipes aren't blocked.
                currentItem == pagerAdapter.count - 2
            } else false
        }
}
