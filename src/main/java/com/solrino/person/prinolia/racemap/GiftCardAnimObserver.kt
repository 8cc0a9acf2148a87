/*
 * Animates the cards of a grid list each time its adapter reports a whole-data change: each
 * visible card slides up 40dp while fading in, and later cards start later. attach registers this
 * observer on the adapter and holds the list only through a weak reference. onChanged then queues
 * a one-shot global layout listener, so the cards are animated after the new data has been laid
 * out. release undoes attach, and it must run before attach can register again.
 */
package com.solrino.person.prinolia.racemap

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.person.prinolia.view.GiftSmallCardView
import com.solrino.sharedbox.ext.dpF
import java.lang.ref.WeakReference

/**
 * 礼物卡片列表动画
 */
class GiftCardAnimObserver : RecyclerView.AdapterDataObserver() {

    companion object {
        private const val ALPHA_DURATION = 200L // 卡片渐现时间
        private const val TRANSLATE_DURATION = 300L // 卡片上移时间
        private const val STAGGER_DELAY = 100L // 卡片延迟的提前量
    }

    /**
     * Guards attach so that the observer is registered on an adapter at most once, until release
     * resets it.
     */
    private var registered: Boolean = false
    private var recyclerView: WeakReference<RecyclerView?>? = null

    /**
     * 释放
     */
    fun release() {
        registered = false
        recyclerView?.get()?.let {
            it.clearAnimation()
            // Unregistering stops later onChanged calls from queuing layout listeners for this
            // list.
            it.adapter?.unregisterAdapterDataObserver(this)
        }
        recyclerView?.clear()
        recyclerView = null
    }

    /**
     * 清除动画
     */
    fun clearItemAnimation(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.clearAnimation()
    }

    /**
     * 绑定监听
     */
    fun attach(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        // A list without an adapter is ignored and leaves registered false, so a later attach can
        // still succeed.
        if (recyclerView.adapter == null) return
        if (registered) return
        registered = true
        this.recyclerView = WeakReference(recyclerView)
        // 确保列表刷新也能触发到
        recyclerView.adapter?.registerAdapterDataObserver(this)
    }

    override fun onChanged() {
        recyclerView?.get()?.let {
            // A new listener is added for each change, and each one removes itself after a single
            // layout pass.
            it.viewTreeObserver?.addOnGlobalLayoutListener(
                GiftCardLayoutListener(it, this)
            )
        }
    }

    /**
     * 动画
     */
    private fun animateItem(view: View?, startOffset: Long = 0L) {
        view ?: return

        val animationSet = AnimationSet(true).apply {
            // 卡片上移
            val translateAnim = TranslateAnimation(
                0f,
                0f,
                40.dpF(),
                0f
            ).apply {
                duration = TRANSLATE_DURATION // 动画时长
            }
            addAnimation(translateAnim)

            // 卡片渐现
            val alphaAnim = AlphaAnimation(0.0f, 1.0f).apply {
                duration = ALPHA_DURATION
            }
            addAnimation(alphaAnim)

            // The offset applies to the whole set, so the slide and the fade wait for the same
            // delay.
            this.startOffset = startOffset // 动画延时
        }
        view.animation = animationSet
    }

    /**
     * 为所有可见卡片动画
     */
    private fun animateVisibleCards(recyclerView: RecyclerView) {
        // Only grid layouts are animated; any other layout manager returns without change.
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        var firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        if (firstVisiblePosition < 0) return
        if (lastVisiblePosition > layoutManager.itemCount) return
        if (firstVisiblePosition > lastVisiblePosition) return

        var index = 0

        // 根据可见范围遍历
        while (true) {
            val view = layoutManager.findViewByPosition(firstVisiblePosition)
            if (view is GiftSmallCardView) {
                // Only card views advance index, so other views in the range do not lengthen the
                // delay: with 300 and 100, cards get 0, 200 and 500 ms, and the first result of
                // -100 is raised to 0.
                val delay = (index * TRANSLATE_DURATION - STAGGER_DELAY).coerceAtLeast(0)
                animateItem(view, delay)
                index++
            }
            // The check comes before the increment so that the last visible position is animated
            // too.
            if (firstVisiblePosition == lastVisiblePosition) break
            firstVisiblePosition++
        }
    }

    /**
     * 根据布局信息 布置动画
     */
    class GiftCardLayoutListener(recyclerView: RecyclerView?, observer: GiftCardAnimObserver) : ViewTreeObserver.OnGlobalLayoutListener {

        var recyclerView: RecyclerView? = null
        var observer: GiftCardAnimObserver? = null

        init {
            this.recyclerView = recyclerView
            this.observer = observer
        }

        override fun onGlobalLayout() {
            recyclerView?.let {
                // The listener removes itself first so that later layout passes of the same list
                // do not restart the animation.
                it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                observer?.animateVisibleCards(it)
            }
        }
    }
}
