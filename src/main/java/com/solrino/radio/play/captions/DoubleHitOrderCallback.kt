package com.solrino.radio.play.captions

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gesture listener of [CaptionScrollView]: a touch down stops a fling, a scroll or fling moves the
 * list, a single tap goes to the view's tap handling (locate icon or caption).
 */
class DoubleHitOrderCallback(private val view: CaptionScrollView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        view.stopFling()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return view.scrollByDelta(distanceY)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return view.fling(velocityY)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return view.handleTap(e)
    }
}
