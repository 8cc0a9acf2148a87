/*
 * Flies copies of one user's avatar from that user's registered point to every other registered
 * point inside container. Callers fill points with centre coordinates keyed by user id, then call
 * flyToAllPoints. Each target gets an ImageView, taken from viewPool or newly created, moved by an
 * x/y AnimatorSet kept in animators. When a flight ends or is cancelled, its view is detached and
 * returned to the pool. cancelAll stops all flights without notifying listener and sets animators
 * to null.
 */
package com.solrino.room.pk.part.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.utils.TextUtils
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils
import org.jetbrains.anko.dip

/**
 * 执行view的飞行动画
 *
 */
class ViewFlyAnimator(var container: ViewGroup?) {
    /**
     * key是该用户的id
     */
    var points: HashMap<Long, PointF> = hashMapOf()
    /**
     * Detached ImageViews kept for reuse so repeated flights do not allocate new views.
     */
    private val viewPool = mutableListOf<ImageView>()
    private var animators: MutableList<AnimatorSet>? = mutableListOf()
    /**
     * Icon size in pixels, used to offset positions so the icon's centre, not its top-left corner,
     * travels along the path.
     */
    private var iconSizePx = DisplayUtils.dip2px(container?.context, ICON_SIZE.toFloat())
    private var imageOptions: ImageLoadOptions? = ImageLoadOptions.create().setResizeSizeDp(ICON_SIZE, ICON_SIZE).enableOriginalSize()
    var listener: AnimatorListenerAdapter? = null

    /**
     * Each view gets a fixed ICON_SIZE dp square layout; its image is loaded later in
     * startFlyAnimation.
     */
    private fun createImageView(avatar: String?): ImageView {
        val imageView = ImageView(container?.context)
        val size = imageView.context.dip(ICON_SIZE)
        val layoutParams = ViewGroup.LayoutParams(size, imageView.context.dip(ICON_SIZE))
        imageView.layoutParams = layoutParams
        return imageView
    }

    private fun startFlyAnimation(start: PointF, end: PointF, avatar: String?): AnimatorSet {
        var flyView = viewPool.removeLastOrNull()
        if (flyView == null) {
            flyView = createImageView(avatar)
        }

        (flyView.parent as? ViewGroup)?.removeView(flyView)
        // A pooled view may still have a parent, and addView throws for such a view, so it is
        // detached just above.
        container?.addView(flyView)
        UxinImageLoader.getInstance().displayWithOptions(flyView, avatar, imageOptions)

        // Example: with iconSizePx 60, idx is 30, so a point at (100, 200) puts the view's
        // top-left at (70, 170), centring the icon on the point.
        val idx = iconSizePx / 2
        val x = ObjectAnimator.ofFloat(flyView, "x", start.x - idx, end.x - idx)
        val y = ObjectAnimator.ofFloat(flyView, "y", start.y - idx, end.y - idx)
        return AnimatorSet().apply {
            playTogether(x, y)
            duration = ANIM_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    recycleView(flyView, animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    recycleView(flyView, animation)
                }
            })
            start()
        }
    }

    /**
     * The first call that finds animators non-empty clears it and reports the end to listener;
     * later calls in the same batch find it empty and only recycle their view.
     */
    private fun recycleView(flyView: ImageView, animation: Animator?) {
        container?.removeView(flyView)
        viewPool.add(flyView)
        if (animators?.isEmpty() == true) return
        animators?.clear()
        listener?.onAnimationEnd(animation)
    }

    fun cancelAll() {
        // Listeners are removed before cancelling, so cancelling does not notify the outer
        // listener; the flying views are recycled here instead.
        animators?.forEach {
            it.removeAllListeners()
            it.cancel()
            ((it.childAnimations.firstOrNull() as? ObjectAnimator)?.target as? ImageView)?.let { view ->
                container?.removeView(view)
                viewPool.add(view)
            }
        }
        animators?.clear()
        animators = null
    }

    /**
     * False when animators is null or empty, or when no set is still running.
     */
    fun isAnimating() = animators?.any { it.isRunning } ?: false


    /**
     * 从该id用户飞到目标列表用户
     * @param fromUser 表示在view里面要去获取这个用户的坐标
     * @param avatarUrl 这个是头像的路径
     */
    fun flyToAllPoints(fromUser: Long, avatarUrl: String?): Boolean {
        // Returns false when there is no container, no avatar URL or no point for fromUser;
        // otherwise true, even when fromUser is the only registered point and nothing flies.
        if (container == null) return false
        if (TextUtils.isEmpty(avatarUrl)) return false
        val fromPoint = points[fromUser] ?: return false
        val targetPoints = points
            .filter { it.key != fromUser }
        // All flights start at once, one per other user, and each AnimatorSet is added to
        // animators so that cancelAll and isAnimating can reach it.
        return targetPoints.values.forEach {
            animators?.add(startFlyAnimation(fromPoint, it, avatarUrl))
        }.let { true }
    }

    companion object {
        /**
         * Dp size of each flying icon, used both for the view layout and for the image resize.
         */
        const val ICON_SIZE = 30
        /**
         * Length of each flight in milliseconds.
         */
        const val ANIM_DURATION = 1000L
    }
}
