/*
 * Both views may be null; each ?. call then skips that view. The listener only toggles visibility
 * and alpha, while the motion comes from the Animator it is added to.
 */
package com.solrino.room.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 容器切换动画的监听: 显示动画开始时显示新容器, 结束时隐藏被替换的容器 (并还原它被淡出的透明度,
 * 下次显示时不再是透明的)。
 */
class ContainerAnimatorListener(
    private val animatedView: View?,
    private val preHiddenView: View?
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        animatedView?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        preHiddenView?.visibility = View.GONE
        preHiddenView?.alpha = 1f
    }
}
