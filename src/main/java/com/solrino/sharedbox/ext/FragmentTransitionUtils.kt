/*
 * Adds and removes fragments by tag through FragmentManager transactions, with optional slide
 * animations, and turns a back-key release into removing the top fragment. Each add path drops any
 * fragment already holding the tag and then adds the new one, both in the same transaction, so a
 * tag is held by at most one added fragment. Animated removal slides the fragment's view off to
 * the right with an ObjectAnimator and commits the removal only once that animation ends or is
 * cancelled. A null manager, fragment or tag makes most entry points return without doing
 * anything.
 */
@file:JvmName("FragmentTransitionUtils")

package com.solrino.sharedbox.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.utils.DensityUtils2
import com.solrino.sharedbox.R

/*
 * Fragment动画转场工具类
 */

fun addFragment(
    fragmentManager: FragmentManager?,
    containerViewId: Int,
    fragment: Fragment?,
    tag: String?
) {
    fragmentManager ?: return
    fragment ?: return
    tag ?: return
    val ft = fragmentManager.beginTransaction()
    // Because the remove and the add share one transaction, the old fragment and the new one never
    // both hold the same tag after the commit, which runs asynchronously.
    fragmentManager.findFragmentByTag(tag)?.let {
        ft.remove(it)
    }
    ft.add(containerViewId, fragment, tag)
    ft.commit()
}

fun addFragment(fragmentManager: FragmentManager?, fragment: Fragment?, tag: String?) {
    fragmentManager ?: return
    // Container id 0 adds the fragment without placing it in any view container.
    addFragment(fragmentManager, 0, fragment, tag)
}

fun addFragmentAnimated(
    fragmentManager: FragmentManager?,
    containerViewId: Int,
    fragment: Fragment?,
    tag: String?
) {
    fragmentManager ?: return
    fragment ?: return
    tag ?: return
    val ft = fragmentManager.beginTransaction()
    fragmentManager.findFragmentByTag(tag)?.let {
        ft.remove(it)
    }
    // setCustomAnimations applies only to operations added after it, so the slide-in plays for the
    // add while the earlier remove of the old tagged fragment has no animation.
    ft.setCustomAnimations(R.anim.half_dialog_slide_right_in, R.anim.half_dialog_slide_right_out)
        .add(containerViewId, fragment, tag)
        .commit()
}

fun addFragmentAnimated(fragmentManager: FragmentManager?, fragment: Fragment?, tag: String?) {
    fragmentManager ?: return
    addFragmentAnimated(fragmentManager, 0, fragment, tag)
}

fun removeFragment(fragmentManager: FragmentManager?, tag: String?) {
    fragmentManager ?: return
    val toBeRemoved = fragmentManager.findFragmentByTag(tag)
    removeFragment(fragmentManager, toBeRemoved)
}

fun removeFragment(fragmentManager: FragmentManager?, toBeRemoved: Fragment?) {
    fragmentManager ?: return
    toBeRemoved ?: return
    val ft = fragmentManager.beginTransaction()
    ft.remove(toBeRemoved).commit()
}

fun removeFragmentAnimated(fragmentManager: FragmentManager?, toBeRemoved: Fragment?) {
    fragmentManager ?: return
    toBeRemoved ?: return
    if (toBeRemoved.view == null) {
        // 视图为空时直接移除，不做动画
        removeFragment(fragmentManager, toBeRemoved)
        return
    }
    // The view moves from its current place to one full screen width to the right over 300 ms.
    val animator =
        ObjectAnimator.ofFloat(toBeRemoved.view, "translationX", 0f, DensityUtils2.getScreenWidth().toFloat())
    animator.setDuration(300)
        .addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                // Clearing the listeners first keeps the end callback, which follows a cancel,
                // from committing a second removal of the same fragment.
                animation.removeAllListeners()
                removeFragment(fragmentManager, toBeRemoved)
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeAllListeners()
                removeFragment(fragmentManager, toBeRemoved)
            }
        })
    animator.start()
}

fun removeFragmentAnimated(fragmentManager: FragmentManager?, tag: String?) {
    fragmentManager ?: return
    tag ?: return
    val toBeRemoved = fragmentManager.findFragmentByTag(tag)
    removeFragmentAnimated(fragmentManager, toBeRemoved)
}

/**
 * keyDown 中使用
 */
fun handleBackKey(
    fragmentManager: FragmentManager?,
    keyCode: Int,
    event: KeyEvent?,
    onFragmentSizeZero: (() -> Unit)? = null
): Boolean {
    fragmentManager ?: return false
    // Only the release of the back key acts, so one press removes at most one fragment; the down
    // event returns false.
    if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
        // With one fragment or none left, nothing is removed; the key is still consumed, and
        // onFragmentSizeZero, if given, lets the caller act.
        if (fragmentManager.fragments.size <= 1) {
            onFragmentSizeZero?.invoke()
            return true
        } else {
            val last = fragmentManager.fragments.lastOrNull() ?: return false
            removeFragmentAnimated(fragmentManager, last)
            return true
        }
    } else {
        return false
    }
}
