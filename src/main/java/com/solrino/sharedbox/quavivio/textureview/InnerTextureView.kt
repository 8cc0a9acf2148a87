/*
 * Gives an attached QuaviVio player first chance at each touch event when its touch handling is
 * enabled.
 */
package com.solrino.sharedbox.quavivio.textureview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import com.solrino.sharedbox.quavivio.QuaviVio

class InnerTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    var player: QuaviVio? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 播放器开启触摸处理时，先交给播放器的触摸处理器，已消费则不再向下分发
        if (player?.isTouchEnabled == true && event != null && player?.touchHandler?.handleTouchEvent(event) == true) {
            // The player consumed the event, so the TextureView's normal dispatch is skipped.
            return true
        }
        return super.dispatchTouchEvent(event)
    }
}
