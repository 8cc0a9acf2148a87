/*
 * Runs the entrance and idle effects of an arc-shaped gift list shown in a RecyclerView laid out
 * by GiftRaceMapArcLayoutManager. attach registers a one-shot global layout listener. On the first
 * layout it animates the visible items in, giving the centre one a zoom and an overlay circle, and
 * inserts a flowing light image above the arc background. After that, the scroll listener and item
 * callbacks track the selected position: a drag or click clears the centre effects, and a
 * handler-posted refreshRunnable brings back the pulse and looping circle. detach undoes the
 * registrations and stops both drawables.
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
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.person.rv.GiftRaceMapArcLayoutManager
import java.lang.ref.WeakReference

class GiftAtlasArcAnimator : GiftAtlasBase(), OnItemClickListener {
    /**
     * Makes a second attach a no-op until detach resets it, so listeners are never registered
     * twice.
     */
    private var bound = false
    /**
     * Kept so detach can still remove the layout listener if the first layout never happened.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Weak so the animator does not keep the list alive; every later lookup goes through it and
     * quietly returns once it is cleared.
     */
    private var recyclerRef: WeakReference<RecyclerView>? = null

    /**
     * True between SETTLING and IDLE of a gesture that began with a drag.
     */
    private var scrolling = false
    private var dragging = false
    /**
     * Centre position captured when settling starts, compared with the centre found at idle.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    /**
     * Adapter position treated as the centre item; it is the default target of findItemView.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Exists only between attach and detach; while it is null, every post and removal is skipped.
     */
    private var handler: LeakSafeHandler? = null

    /**
     * Lazy single instance, so detach removes exactly the listener that was added.
     */
    private val scrollListener by lazy { createScrollListener() }

    /**
     * Must stay one instance: removeCallbacks only cancels a pending post of the same Runnable.
     */
    private val refreshRunnable by lazy { createRefreshRunnable() }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // States are only tracked once a drag has started, so scrolls not begun by a finger
            // never trigger onArcIdle.
            if (dragging) {
                handleScrollState(recyclerView, newState)
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                dragging = true
                // selectedPosition still points at the pre-drag centre here, so its pulse and
                // circle are cleared.
                clearArcAt(findItemView(recyclerView))
            }
        }

        private fun handleScrollState(view: RecyclerView, state: Int) {
            when {
                // Trace: DRAGGING sets dragging; SETTLING with selectedPosition 4 stores
                // lastPosition 4; at IDLE, a centre of 4 reposts the effects, while a centre of 5
                // posts nothing and stores 5.
                state == RecyclerView.SCROLL_STATE_SETTLING && !scrolling -> {
                    scrolling = true
                    lastPosition = selectedPosition
                }

                state == RecyclerView.SCROLL_STATE_IDLE && scrolling -> {
                    scrolling = false
                    val layoutManager = view.layoutManager as? GiftRaceMapArcLayoutManager ?: return
                    val centeredPos = layoutManager.findCenterPosition()
                    if (centeredPos == lastPosition) onArcIdle()
                    lastPosition = centeredPos
                    dragging = false
                }
            }
        }
    }

    private fun createRefreshRunnable(): Runnable {
        return Runnable {
            // Runs later on the handler, so the list may be gone or the item scrolled off screen;
            // either case ends the run silently.
            val recycler = recyclerRef?.get() ?: return@Runnable
            val itemView = findItemView(recycler) ?: return@Runnable
            playPulse(itemView)
            startCircleAnimation(itemView)
        }
    }

    /**
     * Unlike cancelViewAnimations, this also detaches the view's Animation.
     */
    fun clearViewAnimation(it: View?) {
        cancelViewAnimations(it)
        it?.clearAnimation()
    }

    fun clearArcAt(it: View?) {
        // Drops any queued refresh first, so a pending pulse cannot restart after clearing.
        handler?.removeCallbacks(refreshRunnable)
        cancelViewAnimations(it)
        setCircleAnimationRunning(false)
    }

    private fun onArcIdle() {
        postRefresh()
    }

    fun detach() {
        clearHandler()
        // 移除布局管理器回调与滚动监听
        val recycler = recyclerRef?.get()
        recycler?.layoutManager.let {
            (it as? GiftRaceMapArcLayoutManager)?.removeOnItemClickListener(this)
        }
        recycler?.removeOnScrollListener(scrollListener)
        layoutListener?.let { recycler?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null

        // The overlay images are siblings of the list inside its parent, so they are looked up by
        // id there.
        val arcView = recycler?.parent as? ViewGroup
        val anim = (arcView?.findViewById<ImageView>(R.id.person_gift_arc_anim_circle))
        val drawable = anim?.drawable
        (drawable as? AnimationDrawable)?.stop()
        val lightAnimView = arcView?.findViewById<ImageView?>(R.id.person_gift_arc_anim_light)
        (lightAnimView?.drawable as? AnimationDrawable)?.stop()
        recyclerRef?.clear()
        recyclerRef = null
        bound = false
    }

    private fun clearHandler() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    private fun startCircleAnimation(itemView: View) {
        val recycler = recyclerRef?.get() ?: return
        val group = recycler.parent as? ViewGroup ?: return
        // Using the list's own index shifts the list one place later, so the circle is drawn
        // before it; a missing list (-1) becomes 0.
        val lastIndex = group.indexOfChild(recycler).coerceAtLeast(0)
        val animView = group.findViewById<ImageView?>(R.id.person_gift_arc_anim_circle)
        ?: createCircleView(group, itemView, recycler, lastIndex)
        setCircleAnimationRunning(true, animView)
    }

    fun cancelViewAnimations(it: View?) {
        it?.animation?.cancel()
        it?.animate()?.cancel()
    }

    private fun setCircleAnimationRunning(running: Boolean, beforeAnim: View? = null) {
        // Uses the given view, or else finds the circle by id beside the list; without either,
        // nothing happens.
        val view = beforeAnim as? ImageView ?: recyclerRef?.get()?.parent
            ?.let { it as? View }?.findViewById<ImageView>(R.id.person_gift_arc_anim_circle) ?: return
        ViewUtils.setVisibleOrHidden(view, running)
        val animDrawable = view.drawable as? AnimationDrawable ?: return
        // Hiding unschedules the frames; showing with restart true rewinds to the first frame.
        animDrawable.setVisible(running, true)
        val anim = view.drawable as? AnimationDrawable ?: return
        if (anim.isRunning.not() && running) {
            anim.start()
        }
    }

    /**
     * A short 36 ms delay lets the layout settle before the centre item is looked up.
     */
    private fun postRefresh(delay: Long = 36L) = rescheduleRefresh(delay)

    private fun attachArcLight(recycler: RecyclerView) {
        val group = recycler.parent as? ViewGroup ?: return
        // Without the arc background there is nothing to anchor the light to, so the method stops.
        val arcView = group.findViewById<View>(R.id.iv_bg_arc) ?: return
        // 隐藏原圆弧
        arcView.visibility = View.INVISIBLE

        // 创建动效背景
        val lightView = group.findViewById<ImageView?>(R.id.person_gift_arc_anim_light)
            ?: createLightView(arcView)
        (lightView.parent as? ViewGroup)?.removeView(lightView)
        // Computed after the light view is removed, so its old place cannot shift the arc's index;
        // with the arc at index 2, the light goes in at 3.
        val bgIndex = group.indexOfChild(arcView)
        val flowIndex = (bgIndex + 1).coerceAtMost(group.childCount)
        group.addView(lightView, flowIndex)
        (lightView.drawable as? AnimationDrawable)?.start()
    }

    private fun createCircleView(
        group: ViewGroup,
        itemView: View,
        recycler: RecyclerView,
        index: Int
    ): ImageView {
        // Same size and x/y as the item, enlarged 1.4 times; it stays hidden until
        // setCircleAnimationRunning shows it.
        val animCircle = AppCompatImageView(itemView.context).apply {
            id = R.id.person_gift_arc_anim_circle
            setImageResource(R.drawable.person_anim_gift_arc_circle)
            val params = ConstraintLayout.LayoutParams(itemView.width, itemView.height)
            // Constrains to the item's parent, usually the list, falling back to the list's id.
            params.topToTop = (itemView.parent as? View)?.id ?: recycler.id
            layoutParams = params
            this.x = itemView.x
            this.y = itemView.y
            scaleX = CIRCLE_SCALE
            scaleY = CIRCLE_SCALE
        }
        (animCircle.parent as? ViewGroup)?.removeView(animCircle)
        group.addView(animCircle, index)
        ViewUtils.hide(animCircle)
        return animCircle
    }

    private fun playLightAnimation(itemView: View) {
        // Arc 初始化时，最中间的节点加放大动画效果
        val set = AnimationSet(true).apply {
            addAnimation(
                ScaleAnimation(
                    START_SCALE_LARGE,
                    UNIT_SCALE,
                    START_SCALE_LARGE,
                    UNIT_SCALE,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                ).apply {
                    duration = 800
                    startOffset = START_DELAY
                }
            )

            addAnimation(
                AlphaAnimation(0f, 1f).apply {
                    duration = 100; startOffset = START_DELAY
                })
        }
        itemView.animation = set
        // Queues the first pulse and circle for 1000 ms after the entrance starts.
        rescheduleRefresh(1000L)
    }

    private fun playRingEntrance(view: View) {
        // Absolute pivot at the view's middle plus its translation; a 100 by 60 view with no
        // translation pivots at (50, 30).
        val px = view.translationX + view.width / 2f
        val py = view.translationY + view.height / 2f
        AnimationSet(true).also { ring ->
            ring.addAnimation(
                ScaleAnimation(
                    START_SCALE_MEDIUM, UNIT_SCALE,
                    START_SCALE_MEDIUM, UNIT_SCALE,
                    Animation.ABSOLUTE, px, Animation.ABSOLUTE, py
                ).apply { duration = 900 }
            )
            ring.addAnimation(AlphaAnimation(0f, 1f).apply { duration = 400 })
            // The set's offset delays both child animations by 260 ms together.
            ring.startOffset = START_DELAY
            view.animation = ring
        }
    }

    private fun createPulseAnimation(): ScaleAnimation {
        // Grows to 1.1x and back, 1200 ms each way, repeating until cancelViewAnimations or
        // clearAnimation stops it.
        return ScaleAnimation(
            UNIT_SCALE,
            PULSE_SCALE,
            UNIT_SCALE,
            PULSE_SCALE,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = ARC_PULSE_DURATION
            repeatCount = INFINITE_REPEAT
            repeatMode = Animation.REVERSE
        }
    }

    private fun rescheduleRefresh(delay: Long = 0L) {
        // Removing before posting leaves at most one refresh pending, and the latest delay wins.
        handler?.removeCallbacks(refreshRunnable)
        handler?.postDelayed(refreshRunnable, delay)
    }

    private fun playPulse(view: View) {
        // Cancels the entrance or an earlier pulse, so the new pulse starts from normal scale.
        cancelViewAnimations(view)
        view.startAnimation(createPulseAnimation())
    }

    private fun setupArcPositions(recycler: RecyclerView) {
        val layoutManager = recycler.layoutManager as? GiftRaceMapArcLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisiblePosition()
        val lastVisible = layoutManager.findLastVisiblePosition()
        // A negative first position means nothing is laid out; listeners are only registered when
        // this check passes.
        if (firstVisible < 0 || lastVisible > layoutManager.itemCount) return
        // Set before the loop so the centre item gets the zoom and circle instead of the ring
        // entrance.
        selectedPosition = layoutManager.findCenterPosition()
        layoutManager.addOnItemClickListener(this)
        recycler.addOnScrollListener(scrollListener)

        // 逐 item 执行入场动画
        for (pos in firstVisible..lastVisible) {
            val view = findItemView(recycler, pos) ?: continue
            if (pos == selectedPosition) {
                addCircleAbove(recycler, view)
                playLightAnimation(view)
            } else {
                playRingEntrance(view)
            }
        }
    }

    private fun addCircleAbove(recycler: RecyclerView, itemView: View) {
        val group = recycler.parent as? ViewGroup ?: return
        val lastIndex = group.indexOfChild(recycler).coerceAtLeast(0)
        createCircleView(group, itemView, recycler, lastIndex)
    }

    private fun findItemView(recycler: RecyclerView?, position: Int = selectedPosition): View? {
        // Null when that position has no bound view, for example when it is off screen.
        val viewHolder = recycler?.findViewHolderForAdapterPosition(position)
        return viewHolder?.itemView
    }

    private fun createLightView(arcView: View): ImageView =
        AppCompatImageView(arcView.context).apply {
            id = R.id.person_gift_arc_anim_light
            setImageResource(R.drawable.person_anim_gift_arc_flow_light)
            // Zero size with start/end tied to the arc makes the width match the arc, and "h,"
            // derives height from width: a 750 px width gives 463 px. The -30 dp margin lifts it
            // above the arc's top.
            val params = ConstraintLayout.LayoutParams(0, 0).also {
                it.startToStart = arcView.id
                it.endToEnd = arcView.id
                it.topToTop = arcView.id
                it.dimensionRatio = "h,750:463"
                it.topMargin = DimenUtils.dpToPxInt(-30)
            }
            layoutParams = params
        }

    fun attach(
        recycler: RecyclerView?,
    ) {
        // A null list or an existing binding ends attach without changes.
        if (recycler == null) return
        if (bound) return
        bound = true
        handler = LeakSafeHandler()
        recyclerRef = WeakReference(recycler)
        val observer = recycler.viewTreeObserver
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself first, so setup runs only on the first layout pass.
                    recycler.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    setupArcPositions(recycler)
                    attachArcLight(recycler)
                }
            }
        layoutListener = listener
        observer?.addOnGlobalLayoutListener(listener)
    }

    companion object {
        private const val FADE_IN_DURATION = 300L
        private const val START_DELAY = 260L
        private const val START_SCALE_LARGE = 1.9f
        private const val START_SCALE_MEDIUM = 1.3f
        private const val CIRCLE_SCALE = 1.4f
        private const val PULSE_SCALE = 1.1f
        private const val UNIT_SCALE = 1f
        private const val INFINITE_REPEAT = -1
        private const val ARC_PULSE_DURATION = 1200L

        fun fadeInViews(views: Array<View?>, offset: Long = 0L) {
            views.forEach {
                // Alpha drops to 0 at once and returns to 1 over 300 ms after the offset; null
                // entries are skipped.
                it?.alpha = 0f
                it?.animate()?.alpha(1f)?.setDuration(FADE_IN_DURATION)?.setStartDelay(offset)
            }
        }

        /**
         * The reverse of fadeInViews for one view: it fades from its current alpha to 0 after the
         * delay (GiftRaceTierProgressView hides an icon's siblings so).
         */
        fun disappearAnimator(view: View?, delay: Long = 0L) {
            view?.animate()?.alpha(0f)?.setDuration(FADE_IN_DURATION)?.setStartDelay(delay)
        }
    }

    override fun onItemClick(
        view: View?,
        position: Int
    ) {
        // The clicked item's parent is taken as the list, and the effects of the current centre
        // item are cleared.
        val recyclerView = view?.parent
        val cancelAnimTarget = findItemView(recyclerView as? RecyclerView)
        clearArcAt(cancelAnimTarget)
    }

    override fun onItemLongClick(view: View?, position: Int) {

    }

    override fun onItemSelected(
        recyclerView: RecyclerView?,
        view: View?,
        position: Int
    ) {
        // Ends any tracked drag, records the new centre and reposts its effects after the default
        // delay.
        dragging = false
        selectedPosition = position
        postRefresh()
    }
}
