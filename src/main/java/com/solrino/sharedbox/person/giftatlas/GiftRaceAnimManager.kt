/*
 * Drives the entrance and focus animations for a RecyclerView laid out by
 * GiftRaceMapArcLayoutManager, along with a looping circle image behind the focused item and a
 * frame-animated light over the arc background. attach keeps a weak reference and a handler, then
 * registers a one-shot global layout listener. On the first layout, the centered item gets a
 * scale-and-fade flash, the other visible items get a halo entrance, the selection and scroll
 * listeners are registered, and the light starts. Selection and settle events post a delayed
 * refresh through the shared handler, which starts an endless pulse on the focused item and shows
 * the circle; dragging cancels that refresh. attach is ignored until detach has unregistered
 * everything and cleared the attached flag.
 */
package com.solrino.sharedbox.person.giftatlas

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ext.dpToPx
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.showOrHide
import com.solrino.sharedbox.person.rv.GiftRaceMapArcLayoutManager

import java.lang.ref.WeakReference

/** 礼物弧形列表的动画管理：聚焦项闪现与呼吸、非聚焦项入场、中心光圈与流光序列帧  */
class GiftRaceAnimManager : BaseAttachListener(), GiftRaceMapArcLayoutManager.OnItemSelectedListener {
    /**
     * Held weakly so the manager does not keep the list alive; every reader re-reads it and gives
     * up once it is cleared.
     */
    private var recyclerView: WeakReference<RecyclerView>? = null
    /**
     * Created in attach and nulled in releaseHandler; while it is null, postRefresh does nothing,
     * so refreshes requested after detach are dropped.
     */
    private var handler: LeakSafeHandler? = null
    /**
     * Adapter position of the centered item; stays -1 until the first layout sets it from
     * findCenterPosition, and is later updated by onItemSelected.
     */
    private var focusPosition = -1
    /**
     * Set when a settle begins after a drag; lastPosition holds the focus position at that moment
     * so it can be compared once the list goes idle.
     */
    private var settling = false
    private var lastPosition = -1
    private var attached = false
    /**
     * Set by SCROLL_STATE_DRAGGING and cleared on selection or at the end of a settle; while it is
     * true, state changes are passed to handleScrollState.
     */
    private var dragging = false
    private var layoutListener: GlobalLayoutListener? = null
    /**
     * Sizes the circle to the item, places it at the item's x and y, and scales it by 1.4 about
     * its own center. It is inserted at the given index of the list's parent, so it sits below the
     * list in drawing order, and it starts hidden until updateCircleAnimation shows it.
     */
    private fun addCircleView(parent: ViewGroup, itemView: View, rv: RecyclerView, index: Int): ImageView {
        val context = itemView.context
        val circleView = AppCompatImageView(context)
        circleView.id = R.id.person_gift_arc_anim_circle
        circleView.setImageResource(R.drawable.person_anim_gift_arc_circle)
        val layoutParams = ConstraintLayout.LayoutParams(itemView.width, itemView.height)
        val parentView = itemView.parent as? View
        layoutParams.topToTop = parentView?.id ?: rv.id
        circleView.layoutParams = layoutParams
        circleView.x = itemView.x
        circleView.y = itemView.y
        circleView.scaleX = CIRCLE_SCALE
        circleView.scaleY = CIRCLE_SCALE
        (circleView.parent as? ViewGroup)?.removeView(circleView)
        parent.addView(circleView, index)
        circleView.hide()
        return circleView
    }

    /**
     * Grows the view from 1 to 1.10 about its center over 1200 ms and then reverses, repeating
     * until it is cancelled.
     */
    private fun createPulseAnimation(): ScaleAnimation = ScaleAnimation(
        UNIT_SCALE, PULSE_MAX_SCALE,
        UNIT_SCALE, PULSE_MAX_SCALE,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f,
    ).apply {
        duration = PULSE_DURATION_MS
        repeatCount = REPEAT_FOREVER
        repeatMode = Animation.REVERSE
    }

    private fun insertCircleView(rv: RecyclerView, itemView: View) {
        val parent = rv.parent as? ViewGroup ?: return
        // indexOfChild returns -1 when the list is not a child of this parent; that value is
        // coerced to 0.
        val rvIndex = parent.indexOfChild(rv).coerceAtLeast(0)
        addCircleView(parent, itemView, rv, rvIndex)
    }

    /**
     * Run by refreshRunnable; when the focused position has no bound view holder, nothing happens.
     */
    private fun refreshFocusedItem() {
        val itemView = findItemView(recyclerView?.get(), focusPosition) ?: return
        startPulse(itemView)
        activateCircle(itemView)
    }

    private fun releaseHandler() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Uses the given view, or otherwise looks up the circle by id in the list's parent.
     * setVisible(show, true) restarts the frames when showing and halts them when hiding, and
     * start covers the case where the frames are not yet running.
     */
    private fun updateCircleAnimation(show: Boolean, circleView: View? = null) {
        val circle = ((circleView as? ImageView)
            ?: ((recyclerView?.get()?.parent as? View)?.findViewById<ImageView>(R.id.person_gift_arc_anim_circle)))
            ?: return
        circle.showOrHide(show)
        (circle.drawable as? AnimationDrawable)?.run {
            setVisible(show, true)
            if (!isRunning && show) start()
        }
    }

    private fun scheduleDefaultRefresh() {
        // Because postRefresh replaces any pending refresh, a burst of selections within 36 ms
        // produces a single refresh.
        postRefresh(36L)
    }

    internal fun findItemView(rv: RecyclerView?, position: Int = focusPosition): View? =
        rv?.findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Example: focus is 5 when the fling starts, so lastPosition becomes 5; if the center at idle
     * is still 5, a refresh is scheduled here to bring back the pulse and circle cancelled at drag
     * start. If the layout manager is not the arc type, the method returns before dragging is
     * cleared.
     */
    private fun handleScrollState(rv: RecyclerView, newState: Int) {
        when {
            newState == RecyclerView.SCROLL_STATE_SETTLING && !settling -> {
                settling = true
                lastPosition = focusPosition
            }

            newState == RecyclerView.SCROLL_STATE_IDLE && settling -> {
                settling = false
                val setPosition = (rv.layoutManager as? GiftRaceMapArcLayoutManager)?.findCenterPosition() ?: return
                if (setPosition == lastPosition) scheduleDefaultRefresh()
                lastPosition = setPosition
                dragging = false
            }
        }
    }

    private fun postRefresh(delay: Long = 0L) {
        // Removing first keeps at most one refresh queued, so the latest delay wins.
        handler?.removeCallbacks(refreshRunnable)
        handler?.postDelayed(refreshRunnable, delay)
    }

    private fun createLightView(parent: View): ImageView {
        val context = parent.context
        val lightView = AppCompatImageView(context)
        lightView.id = R.id.person_gift_arc_anim_light
        lightView.setImageResource(R.drawable.person_anim_gift_arc_flow_light)
        // A 0x0 size with start, end and top constraints makes the width match the parent, and the
        // "h,750:463" ratio derives the height: a 750 px width gives a 463 px height. The negative
        // margin lifts the view 30 dp.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.startToStart = parent.id
        layoutParams.endToEnd = parent.id
        layoutParams.topToTop = parent.id
        layoutParams.dimensionRatio = "h,750:463"
        layoutParams.topMargin = dpToPx(-30)
        lightView.layoutParams = layoutParams
        return lightView
    }

    fun detach() {
        // The handler is released first so that no queued refresh runs on a list that is being
        // torn down. The circle and light views stay in the hierarchy with their frame animations
        // stopped.
        releaseHandler()
        val rv = recyclerView?.get()
        (rv?.layoutManager as? GiftRaceMapArcLayoutManager)?.removeOnItemSelectedListener(this)
        rv?.removeOnScrollListener(scrollListener)
        layoutListener?.let { rv?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        val parent = (rv?.parent as? ViewGroup)
        (parent?.findViewById<ImageView>(R.id.person_gift_arc_anim_circle)?.drawable as? AnimationDrawable)?.stop()
        (parent?.findViewById<ImageView>(R.id.person_gift_arc_anim_light)?.drawable as? AnimationDrawable)?.stop()
        recyclerView?.clear()
        recyclerView = null
        attached = false
    }

    override fun onChildAttached(view: View?, position: Int) = Unit
    /**
     * Resets the focused item of the detached view's list. If the view's parent is not a
     * RecyclerView, findItemView gets null, but the pending refresh is still cancelled and the
     * circle still hidden.
     */
    override fun onChildDetached(view: View?, position: Int) = resetAnimations(findItemView(view?.parent as? RecyclerView))

    /** 停止单项上的所有动画  */
    fun stopAnimation(itemView: View?) {
        cancelAnimations(itemView)
        itemView?.clearAnimation()
    }

    /** 把整个组件附加到目标 RecyclerView，挂好 ViewTreeObserver、滚动和居中回调  */
    fun attach(targetRv: RecyclerView?) {
        // A second attach without a detach is ignored, even when it targets a different list.
        if (targetRv == null || attached) return
        attached = true
        handler = LeakSafeHandler()
        recyclerView = WeakReference(targetRv)
        val listener = GlobalLayoutListener(targetRv, this)
        layoutListener = listener
        targetRv.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    override fun onItemSelected(parent: RecyclerView?, view: View?, position: Int) {
        dragging = false
        focusPosition = position
        scheduleDefaultRefresh()
    }

    /** 取消待执行的刷新与单项动画，并隐藏中心光圈  */
    fun resetAnimations(itemView: View?) {
        handler?.removeCallbacks(refreshRunnable)
        cancelAnimations(itemView)
        updateCircleAnimation(false)
    }

    /** 启动弧形背景上的流光序列帧动画  */
    private fun showArcLight(rv: RecyclerView) {
        val parent = rv.parent as? ViewGroup ?: return
        val bgArc = parent.findViewById<View>(R.id.iv_bg_arc) ?: return
        // INVISIBLE keeps the arc's layout space, which the light's constraints depend on.
        bgArc.visibility = View.INVISIBLE
        val lightView = parent.findViewById<ImageView>(R.id.person_gift_arc_anim_light)
            ?: createLightView(bgArc)
        (lightView.parent as? ViewGroup)?.removeView(lightView)
        val insertAt = parent.indexOfChild(bgArc)
        parent.addView(lightView, (insertAt + 1).coerceAtMost(parent.childCount))
        (lightView.drawable as? AnimationDrawable)?.start()
    }

    fun cancelAnimations(view: View?) {
        // Covers both legacy Animation objects and ViewPropertyAnimator runs.
        view?.animation?.cancel()
        view?.animate()?.cancel()
    }

    /**
     * A single lazy instance, so the same object that is added can later be removed in detach.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // The check runs before the DRAGGING case sets the flag, so the drag start itself
                // is never passed to handleScrollState.
                if (dragging) handleScrollState(rv, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        dragging = true
                        resetAnimations(findItemView(rv))
                    }
                }
            }
        }
    }

    private fun startPulse(targetView: View) {
        cancelAnimations(targetView)
        targetView.startAnimation(createPulseAnimation())
    }

    private fun activateCircle(itemView: View) {
        val rv = recyclerView?.get() ?: return
        val parent = rv.parent as? ViewGroup ?: return
        val circle = parent.findViewById<ImageView>(R.id.person_gift_arc_anim_circle)
            ?: addCircleView(parent, itemView, rv, parent.indexOfChild(rv).coerceAtLeast(0))
        updateCircleAnimation(true, circle)
    }

    private fun playArcFlash(itemView: View) {
        // The scale from 1.9 to 1 runs for 800 ms and the 0-to-1 fade for 100 ms, both after a 260
        // ms delay. The refresh posted for 1000 ms then starts the pulse, whose cancelAnimations
        // call replaces this set.
        val set = AnimationSet(true)
        ScaleAnimation(
            LIGHT_START_SCALE, UNIT_SCALE,
            LIGHT_START_SCALE, UNIT_SCALE,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        ).apply { duration = 800L; startOffset = START_DELAY_MS }
            .let(set::addAnimation)
        AlphaAnimation(0f, 1f)
            .apply { duration = 100L; startOffset = START_DELAY_MS }
            .let(set::addAnimation)
        itemView.animation = set
        postRefresh(1000L)
    }

    private fun playHaloAnimation(itemView: View) {
        // Absolute pivots include the translation; for example, translationX 20 and width 100 give
        // a pivotX of 70.
        val pivotX = itemView.translationX + itemView.width / 2f
        val pivotY = itemView.translationY + itemView.height / 2f
        val animSet = AnimationSet(true)
        ScaleAnimation(
            HALO_START_SCALE, UNIT_SCALE,
            HALO_START_SCALE, UNIT_SCALE,
            Animation.ABSOLUTE, pivotX,
            Animation.ABSOLUTE, pivotY,
        ).apply { duration = 900L }
            .let(animSet::addAnimation)
        AlphaAnimation(0f, 1f)
            .apply { duration = 400L }
            .let(animSet::addAnimation)
        // A 260 ms delay on the whole set, matching the flash on the focused item.
        animSet.startOffset = START_DELAY_MS
        itemView.animation = animSet
    }

    private fun animateVisibleItems(rv: RecyclerView) {
        val layoutManager = rv.layoutManager as? GiftRaceMapArcLayoutManager ?: return
        val start = layoutManager.findFirstVisiblePosition()
        val end = layoutManager.findLastVisiblePosition()
        // This check returns before any listener is registered. Because the layout listener has
        // already removed itself, nothing retries the setup in that case.
        if (start < 0 || end > layoutManager.itemCount) return
        focusPosition = layoutManager.findCenterPosition()
        // Selection and scroll listeners are registered here rather than in attach, so they only
        // start once the entrance animations have been set up.
        layoutManager.addOnItemSelectedListener(this)
        rv.addOnScrollListener(scrollListener)
        for (index in start..end) {
            val itemView = findItemView(rv, index) ?: continue
            if (index == focusPosition) {
                insertCircleView(rv, itemView)
                playArcFlash(itemView)
            } else {
                playHaloAnimation(itemView)
            }
        }
    }

    private class GlobalLayoutListener(
        private val view: RecyclerView,
        private val manager: GiftRaceAnimManager,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself makes the entrance run only on the first layout pass after attach.
            view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            manager.animateVisibleItems(view)
            manager.showArcLight(view)
        }
    }

    /**
     * A single instance, so removeCallbacks in postRefresh and resetAnimations matches the
     * runnable that was posted.
     */
    private val refreshRunnable: Runnable by lazy {
        Runnable { refreshFocusedItem() }
    }

    companion object {
        private const val CIRCLE_SCALE = 1.4f
        private const val UNIT_SCALE = 1f
        private const val PULSE_MAX_SCALE = 1.10f
        private const val LIGHT_START_SCALE = 1.9f
        private const val HALO_START_SCALE = 1.3f
        private const val PULSE_DURATION_MS = 1200L
        /**
         * -1 matches Animation.INFINITE.
         */
        private const val REPEAT_FOREVER = -1
        private const val FADE_DURATION_MS = 300L
        private const val START_DELAY_MS = 260L

        /**
         * Null entries are skipped; each target is set to alpha 0 and then animated to 1 over 300
         * ms after startDelay.
         */
        fun fadeIn(targets: Array<View?>, startDelay: Long = 0L) {
            targets.forEach { target ->
                target?.alpha = 0f
                target?.animate()?.alpha(1f)?.setDuration(FADE_DURATION_MS)?.setStartDelay(startDelay)
            }
        }
    }
}
