/*
 * A FrameLayout that intercepts every touch event, so its children never receive touches and the
 * layout's own onTouchEvent handles them.
 */
package com.solrino.gift.view.drawcard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptTouchEventFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
