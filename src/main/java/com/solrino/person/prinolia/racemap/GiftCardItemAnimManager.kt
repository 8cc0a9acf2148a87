/*
 * Plays a staggered slide-up and fade-in on the visible grid cards of a RecyclerView after its
 * adapter reports a full data change. register attaches this object as the adapter's data observer
 * and keeps the RecyclerView only weakly. Each onChanged adds a one-shot global layout listener,
 * so the cards are animated once the new items have been laid out. unregister detaches from the
 * adapter, and register ignores further calls until then.
 */
package com.solrino.person.prinolia.racemap

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.person.prinolia.view.GiftSmallCardView
import com.solrino.sharedbox.ext.dpToPx
import java.lang.ref.WeakReference

class GiftCardItemAnimManager : RecyclerView.AdapterDataObserver() {

    /**
     * Held weakly, so this observer does not keep the RecyclerView reachable after it is gone.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    private var isRegistered: Boolean = false

    /**
     * item动画
     */
    private fun playItemAnimation(itemView: View?, delayMillis: Long = 0L) {
        if (itemView == null) {
            return
        }
        val animationSet = AnimationSet(true)
        // Moves the view from 40dp below its laid-out position up to that position.
        val translateAnimation: Animation = TranslateAnimation(0f, 0f, dpToPx(40).toFloat(), 0f)
        translateAnimation.duration = TRANSLATE_DURATION
        animationSet.addAnimation(translateAnimation)
        val alphaAnimation: Animation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = ALPHA_DURATION
        animationSet.addAnimation(alphaAnimation)
        animationSet.startOffset = delayMillis
        // The animation is assigned rather than started, so it runs when the view is next drawn.
        itemView.animation = animationSet
    }

    /**
     * 可视item动画
     */
    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    private fun animateVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // Bails out when nothing is visible, since the positions are then negative, or when
            // the range is inconsistent.
            if (firstVisible < 0 || lastVisible > layoutManager.itemCount || firstVisible > lastVisible) {
                return
            }
            var animatedCount = 0
            for (i in firstVisible..lastVisible) {
                val itemView = layoutManager.findViewByPosition(i)
                // Other view types are skipped and do not advance the stagger counter.
                if (itemView is GiftSmallCardView) {
                    // Each card waits 300ms longer than the previous one, less 100ms, floored at
                    // zero: counts 0, 1 and 2 give 0, 200 and 500ms.
                    val delay = Math.max(animatedCount * TRANSLATE_DURATION - STAGGER_DELAY, 0)
                    playItemAnimation(itemView, delay)
                    animatedCount++
                }
            }
        }
    }

    fun unregister() {
        isRegistered = false
        recyclerViewRef?.also {
            val rv = it.get()
            rv?.clearAnimation()
            rv?.adapter?.unregisterAdapterDataObserver(this)
        }
        recyclerViewRef?.clear()
        recyclerViewRef = null
    }

    /**
     * item动画重置
     */
    fun clearItemAnimation(viewHolder: RecyclerView.ViewHolder?) {
        // Drops any pending or running entrance animation from the holder's view.
        viewHolder?.itemView?.clearAnimation()
    }

    fun register(recyclerView: RecyclerView?) {
        // The adapter is required because the observer is registered on it.
        if (recyclerView == null || recyclerView.adapter == null) {
            return
        }
        // A second call is ignored, even for another RecyclerView, until unregister resets the
        // flag.
        if (isRegistered) {
            return
        }
        isRegistered = true
        recyclerViewRef = WeakReference(recyclerView)
        recyclerView.adapter?.registerAdapterDataObserver(this)
    }

    override fun onChanged() {
        recyclerViewRef?.get()?.also {
            // Each change adds its own listener, so several changes before one layout animate the
            // cards several times.
            it.viewTreeObserver?.addOnGlobalLayoutListener(LayoutListener(it, this))
        }
    }

    class LayoutListener(private val view: RecyclerView, private val manager: GiftCardItemAnimManager) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so each listener runs for only one layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            manager.animateVisibleItems(view)
        }
    }

    companion object {
        private const val TRANSLATE_DURATION = 300L
        private const val STAGGER_DELAY = 100L
        private const val ALPHA_DURATION = 200L
    }
}
