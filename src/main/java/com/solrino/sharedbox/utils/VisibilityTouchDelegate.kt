/*
 * Widens a view's touch area to the given bounds, but refuses every touch while that view is GONE,
 * so a removed view never takes taps.
 */
package com.solrino.sharedbox.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

class VisibilityTouchDelegate(
        bounds: Rect,
        delegateView: View,
) : TouchDelegate(bounds, delegateView) {

        private val delegateView = delegateView

        override fun onTouchEvent(event: MotionEvent): Boolean {
                // Returning false leaves the event unconsumed for other handlers.
                return if (delegateView.visibility == View.GONE) {
                        false
                } else {
                        super.onTouchEvent(event)
                }
        }
}
