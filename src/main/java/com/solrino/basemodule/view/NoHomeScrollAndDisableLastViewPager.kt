/*
 * Extends a no-scroll ViewPager so that, when disableScrollLast is set, it declines to intercept a
 * leftward horizontal drag while the current page equals itemDisableIndex. Touch-down coordinates
 * are stored between events, and the decision is made on each move. Layout also records the first
 * positive measured height and derives safeHeight from it minus safeDistance.
 */
package com.solrino.basemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.solrino.ui.viewpager.NoScrollViewPager

class NoHomeScrollAndDisableLastViewPager constructor(
        context: Context,
        attrs: AttributeSet,
) : NoScrollViewPager(context, attrs) {

    var itemDisableIndex // 不能滑动的index
            = 0
    /**
     * While false, interception is always left to the superclass.
     */
    var disableScrollLast = false
    private var safeDistance = 0
    private var safeHeight = 0
    private var measuredHeight = 0
    private var downX = 0f
    private var downY = 0f

    fun setSafeDistance(safeDistance: Int) {
        this.safeDistance = safeDistance
        // Before the first layout, measuredHeight is 0 and onLayout computes safeHeight instead.
        if (measuredHeight > 0) {
            safeHeight = measuredHeight - safeDistance
        }
    }

    private fun shouldInterceptSwipe(event: MotionEvent): Boolean {
        val adapter = adapter ?: return false
        // With no adapter or fewer than two pages, nothing is ever blocked.
        if (adapter.count < 2) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - downX
                val diffY = event.y - downY
                // Example: down at (100, 50), move to (70, 55) gives diffX -30 and diffY 5, which
                // is horizontal and passes the -20 threshold, so it is blocked on the disabled
                // page.
                val horizontalDirection = Math.abs(diffX) > Math.abs(diffY)
                val leftScroll = diffX < -20
                val disableFirstItem = currentItem == itemDisableIndex
                return horizontalDirection && leftScroll && disableFirstItem
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            // Returning false here keeps the pager from taking the gesture; exceptions are printed
            // and fall through to the superclass.
            if (disableScrollLast && shouldInterceptSwipe(ev)) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only the first layout with a positive height is recorded; later size changes do not
        // update it.
        if (measuredHeight <= 0) {
            measuredHeight = getMeasuredHeight()
        }
        if (safeHeight <= 0) {
            // A negative safe distance is clamped to 0 before computing safeHeight.
            if (safeDistance <= 0) {
                safeDistance = 0
            }
            safeHeight = measuredHeight - safeDistance
        }
    }
}
