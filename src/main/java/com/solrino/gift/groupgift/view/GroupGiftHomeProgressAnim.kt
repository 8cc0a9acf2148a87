/*
 * Plays a repeating stream of moon icons that slide left to right across the view's width while it
 * is visible. The LeakSafeHandler delivers MSG_SHOW_ITEM to handleMessage every 300 ms. Each
 * message takes a pooled ImageView or creates one, attaches it and starts a combined fade-in,
 * slide and fade-out set. Visibility changes clear pending messages and restart the loop only when
 * the view becomes visible. Detaching stops the messages and cancels the most recently started
 * animation.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.giftmodule.R
import java.util.ArrayList

class GroupGiftHomeProgressAnim @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Handler.Callback {

    /**
     * getView takes the first view in this pool before creating a new one.
     */
    var views: MutableList<ImageView> = ArrayList()
    var bitmap: Bitmap? = null
    /**
     * Built with this view as its callback, so delayed messages arrive in handleMessage.
     */
    var handler: LeakSafeHandler = LeakSafeHandler(this)
    /**
     * These two fields hold only the most recently started animation, which is the only one
     * onDetachedFromWindow cancels.
     */
    var translateAnimation: TranslateAnimation? = null
    var animSet: AnimationSet? = null

    init {
        // Decoded once and shared by every icon view.
        bitmap = BitmapFactory.decodeResource(
            context.resources, R.drawable.gift_icon_accelerate_anim_moon
        )
    }

    private fun animateView(view: ImageView) {
        // Timeline: fade in over 0–200 ms, slide over 0–2000 ms and fade out over 1600–1800 ms, so
        // the icon is invisible for its last 200 ms of travel.
        val fadeInAnim = AlphaAnimation(0f, 1f)
        fadeInAnim.duration = FADE_DURATION_MS
        val fadeOutAnim = AlphaAnimation(1f, 0f)
        fadeOutAnim.startOffset = FADE_OUT_OFFSET_MS
        fadeOutAnim.duration = FADE_DURATION_MS

        // 水平移动动画
        translateAnimation = TranslateAnimation(
            0.0f, width.toFloat(), // 从当前位置移动到目标位置
            0.0f, 0f
        )
        // The slide distance is the width at start time; at width 0 the icon fades in place.
        translateAnimation?.duration = MOVE_DURATION_MS
        translateAnimation?.setAnimationListener(ProgressAnimListener(view, this))
        animSet = AnimationSet(true)
        animSet?.addAnimation(fadeInAnim)
        animSet?.addAnimation(translateAnimation)
        animSet?.addAnimation(fadeOutAnim)
        view.startAnimation(animSet)
    }

    private fun getView(): ImageView {
        val view: ImageView
        if (views.size > 0) {
            view = views.get(0)
            view.setImageBitmap(bitmap)
            views.removeAt(0)
        } else {
            view = ImageView(context)
            view.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            view.setImageBitmap(bitmap)
        }
        return view
    }

    // 处理消息
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_SHOW_ITEM) {
            val view = getView()
            // A view with a parent cannot be added again, so a reused icon is detached first.
            if (view.parent is FrameLayout) {
                (view.parent as FrameLayout).removeView(view)
            }
            view.visibility = VISIBLE
            addView(view)
            animateView(view)
            // Rescheduling here keeps the loop going; at 300 ms per icon and 2000 ms per slide, up
            // to 7 icons move at once.
            handler.sendEmptyMessageDelayed(MSG_SHOW_ITEM, ITEM_INTERVAL_MS)
        } else {
            // Any other message code stops the loop.
            handler.removeCallbacksAndMessages(null)
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        views.clear()
        translateAnimation?.cancel()
        translateAnimation?.setAnimationListener(null)
        animSet?.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Clearing first keeps repeated visibility events from starting two loops at once.
        handler.removeCallbacksAndMessages(null)
        if (visibility == VISIBLE) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_ITEM, ITEM_INTERVAL_MS)
        }
    }

    companion object {
        const val MSG_SHOW_ITEM = 500
        const val ITEM_INTERVAL_MS = 300L
        const val FADE_DURATION_MS = 200L
        const val FADE_OUT_OFFSET_MS = 1600L
        const val MOVE_DURATION_MS = 2000L
    }
}
