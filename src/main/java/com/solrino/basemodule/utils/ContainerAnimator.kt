/*
 * Swaps two container views by playing one animator resource on the view being hidden and another
 * on the view being shown, both started in the same call. Both animators are kept in fields so
 * that cancelAnimators can later stop them and drop their listeners.
 */
package com.solrino.basemodule.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.View
import com.solrino.collect.R

class ContainerAnimator {

    private var hideAnimator: Animator? = null
    private var showAnimator: Animator? = null

    /**
     * 取消所有动画
     */
    fun cancelAnimators() {
        // cancel() runs before removeAllListeners(), so cancelling a running show animator still
        // reaches its cancel callback and sets the hidden view to GONE.
        hideAnimator?.let {
            it.cancel()
            it.removeAllListeners()
            hideAnimator = null
        }
        showAnimator?.let {
            it.cancel()
            it.removeAllListeners()
            showAnimator = null
        }
    }

    /**
     * 播放动画
     * @param context 上下文
     * @param hideTargeView 隐藏控件的
     * @param showTargeView 显示控件的
     */
    fun playContainerAnimation(context: Context?, hideTargeView: View?, showTargeView: View?) {
        // With no context, neither animator is loaded and no view's visibility changes.
        if (context == null) return
        hideAnimator = AnimatorInflater.loadAnimator(context, R.animator.base_anim_before_container_hide)

        hideAnimator?.setTarget(hideTargeView)
        hideAnimator?.start()

        showAnimator = AnimatorInflater.loadAnimator(context, R.animator.base_anim_end_container_show)
        // Visibility depends only on the show animator. The shown view becomes VISIBLE when it
        // starts, and the hidden view becomes GONE when it ends or is cancelled, whatever the hide
        // animator is doing.
        showAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationCancel(animation: Animator) {
                hideTargeView?.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                hideTargeView?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                showTargeView?.visibility = View.VISIBLE
            }

        })
        showAnimator?.setTarget(showTargeView)
        showAnimator?.start()
    }
}
