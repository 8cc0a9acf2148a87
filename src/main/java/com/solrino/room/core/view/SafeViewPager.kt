/*
 * Wraps ViewPager so that any exception thrown while handling a touch event is logged and
 * swallowed instead of propagating.
 */
package com.solrino.room.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.solrino.base.log.Logger

class SafeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs){
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            Logger.log("SafeViewPager", "onTouchEvent error : $e")
            // Reports the event as not handled.
            false
        }
    }
}
