package com.solrino.radio.play.captions

import android.graphics.Rect
import android.view.MotionEvent

/**
 * Small helpers of [CaptionScrollView]'s drawing and touch handling.
 */
object CaptionUtils {

    /** How far [value] has moved from [start] towards [target], from 0 to 1 (1 when they are equal). */
    fun computeProgress(start: Float, target: Float, value: Float): Float {
        if (target == start) {
            return 1f
        }
        return (value - start) / (target - start)
    }

    /** Whether the touch lies inside [bounds]; false when there are none. */
    fun isTouchInside(e: MotionEvent, bounds: Rect?): Boolean {
        return bounds != null && bounds.contains(e.x.toInt(), e.y.toInt())
    }
}
