/*
 * Wraps FragmentManager transactions for the gift panel: adding a fragment under a tag, with
 * custom, right-slide or no animations, and removing it at once or after a sliding exit. Each add
 * first hides any fragment already holding the same tag, so the old one stays in the manager
 * beneath the new one. The right-out removal animates the fragment's view and commits the removal
 * only from the animator callbacks, and the back-key handler uses it to pop the top child.
 * GiftFragmentHelper offers the same helpers as static methods that take a nullable
 * FragmentManager.
 */
package com.solrino.gift.panelpage.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.KeyEvent
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.utils.DensityUtils
import com.solrino.giftmodule.R

/**
 * Both animation resources are 0, which setCustomAnimations treats as no animation.
 */
fun FragmentManager.addByTag(@IdRes containerViewId :Int, newContent: Fragment?, tag: String?){
    addWithAnimations(containerViewId, newContent, tag, 0, 0)
}

/**
 * 添加fragment，可指定切换动画
 * @param @IdRes containerViewId id资源
 * @param newContent fragment
 * @param tag 标记
 * @param enterAnim 进入动画
 * @param exitAnim 退出动画
 */
fun FragmentManager.addWithAnimations(@IdRes containerViewId :Int,
                                      newContent: Fragment?,
                                      tag: String?,
                                      @AnimatorRes enterAnim: Int,
                                      @AnimatorRes exitAnim: Int){
    // A null fragment or tag makes the call a no-op, because the tag is both the key for the
    // fragment to hide and the tag given to the new one.
    if(newContent == null) return
    if(tag == null) return
    val transaction = beginTransaction()
    // Hiding rather than removing keeps the earlier fragment alive, so afterwards two fragments
    // carry the same tag.
    findFragmentByTag(tag)
        ?.let {
            transaction.hide(it)
        }
    transaction
        .setCustomAnimations(enterAnim, exitAnim)//设置切换动画
        .add(containerViewId,newContent,tag)
        .commit()
}

/**
 * Container id 0 adds the fragment without placing it in a container view.
 */
fun FragmentManager.addByTag(newContent: Fragment?, tag: String?){
    addByTag(0,newContent, tag)
}

/**
 * 侧滑添加fragment
 * @param @IdRes containerViewId id资源
 * @param newContent fragment
 * @param tag 标记
 */
fun FragmentManager.addWithRightIn(@IdRes containerViewId :Int, newContent: Fragment?, tag: String?){
    if(newContent == null) return
    if(tag == null) return
    val transaction = beginTransaction()
    findFragmentByTag(tag)
        ?.let { transaction.hide(it)
        }
    transaction
        .setCustomAnimations(R.anim.half_dialog_slide_right_in, R.anim.half_dialog_slide_right_out)//设置切换动画
        .add(containerViewId,newContent,tag)
        .commit()
}


fun FragmentManager.addWithRightIn(newContent: Fragment?, tag: String?){
    addWithRightIn(0,newContent, tag)
}

/**
 * A null or unknown tag finds no fragment, and removeFragment then does nothing.
 */
fun FragmentManager.removeByTag(tag: String?){
    removeFragment(findFragmentByTag(tag))
}

fun FragmentManager.removeFragment(newContent: Fragment?){
    if(newContent==null) return
    beginTransaction().remove(newContent).commit()
}

/**
 * 为当前的指定的fragment执行右移出场动画，再移除fragment
 * @param newContent 指定的fragment
 */
fun FragmentManager.removeWithRightOut(newContent: Fragment?){
    if(newContent == null) return
    // With no view there is nothing to animate, so the fallback below removes the fragment at
    // once.
    newContent.view?.let {
        // Slides the view right from offset 0 to the screen width over 300 ms; on a screen 1080
        // pixels wide, translationX goes from 0 to 1080.
        ObjectAnimator.ofFloat(it, "translationX", 0F,DensityUtils.getScreenWidth(it.context).toFloat())
            .setDuration(300)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        // Cancelling an animator calls onAnimationCancel and then onAnimationEnd,
                        // so the listeners are dropped here to keep the removal from running
                        // twice.
                        animation.removeAllListeners()
                        removeFragment(newContent)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeAllListeners()
                        removeFragment(newContent)
                    }
                })
            }
            .start()
    } ?: run {
        removeFragment(newContent)
    }
}

fun FragmentManager.removeWithRightOut(tag: String?){
    if(tag==null) return
    val newContent = findFragmentByTag(tag)
    removeWithRightOut(newContent)
}
/**
 * Returns true when the release of the back key was consumed, either by popping a child or by
 * handing it to action; other keys return false.
 */
fun FragmentManager.removeWithRightOutOnSlide(keyCode:Int,event: KeyEvent?, action: (() -> Unit)? = null):Boolean{
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        // A null event also counts as not released, so the back key press goes to other handlers.
        if(event?.action != KeyEvent.ACTION_UP){//只处理返回键抬起
            return false
        }
        // With one fragment or none, the event counts as consumed even when action is null.
        if(fragments.size <= 1) {//没有子fragment了，交给action处理
            action?.invoke()
            return true
        }
        // The last entry of fragments is taken as the top child; with fragments [A, B], B slides
        // out and A stays.
        val currentFragment = fragments.lastOrNull() ?: return false
        removeWithRightOut(currentFragment)//移除子fragment
        return true
    }
    return false
}

/**
 * The helpers above in the form their callers use: the FragmentManager passed first, and a null
 * FragmentManager does nothing.
 */
object GiftFragmentHelper {

    @JvmStatic
    fun addByTag(fm: FragmentManager?, newContent: Fragment?, tag: String?) {
        fm?.addByTag(newContent, tag)
    }

    @JvmStatic
    fun addByTag(fm: FragmentManager?, @IdRes containerViewId: Int, newContent: Fragment?, tag: String?) {
        fm?.addByTag(containerViewId, newContent, tag)
    }

    @JvmStatic
    fun addWithAnimations(fm: FragmentManager?, @IdRes containerViewId: Int, newContent: Fragment?, tag: String?,
                          @AnimatorRes enterAnim: Int, @AnimatorRes exitAnim: Int) {
        fm?.addWithAnimations(containerViewId, newContent, tag, enterAnim, exitAnim)
    }

    @JvmStatic
    fun addWithRightIn(fm: FragmentManager?, @IdRes containerViewId: Int, newContent: Fragment?, tag: String?) {
        fm?.addWithRightIn(containerViewId, newContent, tag)
    }

    @JvmStatic
    fun removeFragment(fm: FragmentManager?, newContent: Fragment?) {
        fm?.removeFragment(newContent)
    }

    @JvmStatic
    fun removeWithRightOut(fm: FragmentManager?, tag: String?) {
        fm?.removeWithRightOut(tag)
    }

    @JvmStatic
    fun removeWithRightOutOnSlide(fm: FragmentManager?, keyCode: Int, event: KeyEvent?, action: (() -> Unit)? = null): Boolean {
        // When fm is null the event is not consumed.
        return fm?.removeWithRightOutOnSlide(keyCode, event, action) ?: false
    }

    /**
     * Shows the dialog under the tag, committing with state loss allowed; a dialog already added
     * is not added again.
     */
    @JvmStatic
    fun showByTag(fm: FragmentManager?, dialog: DialogFragment?, tag: String?) {
        if (fm == null || dialog == null || dialog.isAdded) return
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
    }
}
