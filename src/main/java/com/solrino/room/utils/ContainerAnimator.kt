/*
 * Plays a show animation on one view, optionally started together with a hide animation on another
 * view, and keeps both animators so cancelAnimators can stop them. Each play call replaces the
 * stored references, so cancelAnimators reaches only the animators from the latest call.
 */
package com.solrino.room.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.View
import com.solrino.room.R

/**
 * 容器动画类
 */
class ContainerAnimator {
    private var hideAnimator: Animator? = null
    private var showAnimator: Animator? = null

    /**
     * 取消动画
     */
    fun cancelAnimators() {
        // Cancel runs before removing listeners so they still get the cancel callback; nulling the
        // field makes a second call do nothing.
        hideAnimator?.let {
            hideAnimator?.cancel()
            hideAnimator?.removeAllListeners()
            hideAnimator = null
        }
        showAnimator?.let {
            showAnimator?.cancel()
            showAnimator?.removeAllListeners()
            showAnimator = null
        }
    }

    /**
     * 播放快速隐藏后在显示的动画
     */
    fun playWithHide(context: Context?, preHiddenView: View?, animatedView: View?) {
        playAnimations(context, preHiddenView, animatedView, true)
    }

    /**
     * 播放动画
     */
    fun playAnimations(context: Context?, preHiddenView: View?, animatedView: View?,
                       withHide: Boolean) {
        // Without a context no resource can be inflated, so nothing plays and the stored animators
        // stay as they were.
        context ?: return
        if (withHide) {
            hideAnimator = AnimatorInflater.loadAnimator(
                context,
                R.animator.base_anim_before_container_hide
            ).apply {
                setTarget(preHiddenView)
            }
            hideAnimator?.start()
        }
        // The show animator starts right after the hide one without waiting for it; both run from
        // the same moment unless the animator resources add delays.
        showAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.base_anim_end_container_show
        ).apply {
            addListener(ContainerAnimatorListener(animatedView, preHiddenView))
            setTarget(animatedView)
        }
        showAnimator?.start()
    }
}
