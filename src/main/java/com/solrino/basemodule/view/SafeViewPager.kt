/*
 * Wraps both touch entry points of the skinned ViewPager in try/catch, so a failure inside the
 * superclass leaves the event unhandled instead of propagating.
 */
package com.solrino.basemodule.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.log.AppLogger
import skin.support.widget.SkinViewPager

/*
 * ViewPager that logs and swallows exceptions thrown while handling touch events.
 */
class SafeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SkinViewPager(context, attrs) {
    companion object {
        private const val TAG = "SafeViewPager"
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            // On exception this returns false, so the pager does not intercept and children keep
            // receiving the event.
            return super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            AppLogger.common(TAG, "onInterceptTouchEvent error : $e")
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        try {
            // Returning false after an exception reports the event as not consumed, so the rest of
            // that gesture may not reach this pager.
            return super.onTouchEvent(ev)
        } catch (e: Exception) {
            AppLogger.common(TAG, "onTouchEvent error : $e")
        }
        return false
    }
}
