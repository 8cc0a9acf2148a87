/*
 * Builds and starts the property animations for a four-card PK grid as cards swap, enter, leave,
 * match and resize. Each public animate method returns without doing anything unless it gets
 * exactly four cards. Otherwise it collects fade, height and slide animators into a list that may
 * hold nulls, drops the nulls, and plays the rest together in one AnimatorSet. The order of steps
 * inside that parallel set comes only from each animator's start delay. startTracked ends every
 * earlier tracked set before starting the new one, so one set runs at a time. Two list helpers
 * compare battle lists by uid to detect one appended or one removed entry.
 */
package com.solrino.room.pk.pkanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.solrino.room.liveinteract.gridcard.PkGridCard
import com.solrino.room.pk.data.DataPkBattlesResp
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.pk.part.view.BasePKItemView
import com.solrino.sharedbox.ext.setGoneIfNeeded
import com.solrino.sharedbox.ext.setVisibleIfNeeded
import java.lang.ref.WeakReference

object PkBattleAnimator {

    /**
     * Start delay of the delayed height animators, and the base of several fade-in offsets; with
     * ANIM_DURATION a delayed height change runs from 150 to 400 ms.
     */
    private const val DEFAULT_DELAY = 150L
    private const val ANIM_DURATION = 250L

    private const val SLIDE_DURATION = 400L
    private const val FADE_DURATION = 150L

    private const val ALPHA_DURATION = 150L

    /**
     * Holds weak references to started sets so cancelAllRunning can end them; a finished set can
     * still be garbage collected while listed.
     */
    private val activeSets = arrayListOf<WeakReference<AnimatorSet>>()

    fun animateSwapA(
        cards: List<PkGridCard>?,
        listener: Animator.AnimatorListener? = null,
    ) {
        // When cards is null or does not hold four entries, nothing starts and the listener is
        // never called.
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = arrayListOf<Animator?>()

        // Fades out card 1's user view, card 2's secondary view and both cards' extra views from 1
        // to 0 between 0 and 150 ms.
        a += createAlphaAnimator(
            arrayOf(g[1].userView, g[2].secondaryView),
            arrayListOf(g[1].extraViews, g[2].extraViews),
            0, 1f, 0f, ALPHA_DURATION, null,
        )

        // Bringing card 2 to the front makes its sliding user view draw above the sibling cards.
        g[2].also { it.itemView?.bringToFront() }.let { c ->
            val h = c.itemView?.height ?: 0
            val w = c.itemView?.width ?: 0
            val v = c.userView
            // Width or height is zero before layout; the slide is then skipped and only the null
            // entry is added, which playTogether drops.
            if (w > 0 && h > 0 && v != null) {
                a += ObjectAnimator.ofFloat(
                    v, View.TRANSLATION_X, View.TRANSLATION_Y,
                    Path().apply {
                        moveTo(0f, 0f)
                        // The path moves the view one card width right and one card height up; for
                        // a 300x200 card it ends at translation (300, -200).
                        lineTo(w.toFloat(), -h.toFloat())
                    },
                ).apply {
                    duration = SLIDE_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                }
            } else
                a += null
        }

        // Doubles card 0's height, for example 100 to 200, between 150 and 400 ms.
        g[0].itemView?.let { v ->
            a += createHeightAnimatorWithCallback(
                v, v.height, v.height * 2, null,
            )
        }

        AnimatorSet().also {
            playTogether(it, a)
            listener?.let { l -> it.addListener(l) }
            startTracked(it)
        }
    }

    fun animateSwapB(
        cards: List<PkGridCard>?,
        listener: Animator.AnimatorListener? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        // Unlike animateSwapA, this fades only card 2's views and adds no slide.
        val a = createAlphaAnimator(
            arrayOf(g[2].userView, g[2].secondaryView), arrayListOf(g[2].extraViews),
            0, 1f, 0f, ALPHA_DURATION, null,
        )
        val b = g[0].itemView?.let { v ->
            createHeightAnimatorWithCallback(
                v, v.height, v.height * 2, null,
            )
        }

        AnimatorSet().also {
            // playAll drops a null b, which happens when card 0 has no item view.
            playAll(it, a, b)
            listener?.let { l -> it.addListener(l) }
            startTracked(it)
        }
    }

    fun animateSwapC(
        cards: List<PkGridCard>?,
        listener: Animator.AnimatorListener? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = createAlphaAnimator(
            arrayOf(g[3].userView, g[2].secondaryView),
            arrayListOf(g[2].extraViews, g[3].extraViews),
            0, 1f, 0f, ALPHA_DURATION, null,
        )
        val b = g[0].itemView?.let { v ->
            createHeightAnimatorWithCallback(
                v, v.height, v.height * 2, null,
            )
        }

        // Reads the width before the slide is built; the result is zero if card 2 is not laid out
        // yet.
        val w = g[2].itemView?.width ?: 0
        g[2].itemView?.bringToFront()
        // No slide is made without a width or a user view, so only the fade and the height change
        // run.
        val c = if (w <= 0 || g[2].userView == null)
            null
        else
            ObjectAnimator.ofFloat(g[2].userView, View.TRANSLATION_X, 0f, w.toFloat()).apply {
                duration = SLIDE_DURATION
                interpolator = AccelerateDecelerateInterpolator()
            }

        AnimatorSet().also {
            playAll(it, a, c, b)
            listener?.let { l -> it.addListener(l) }
            startTracked(it)
        }
    }

    fun animateEnter(
        cards: List<PkGridCard>?,
        listener: Animator.AnimatorListener? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = arrayListOf<Animator?>()
        // The views array is empty, so only card 3's extra views fade out.
        a += createAlphaAnimator(
            arrayOf(), arrayListOf(g[3].extraViews),
            0, 1f, 0f, ALPHA_DURATION, null,
        )

        // Stays 0 when card 0 has no item view, and then card 2's user view does not slide at all.
        var initialX = 0f
        g[0].itemView?.let { v ->
            a += createHeightAnimatorWithCallback(
                v, v.height, v.height / 2, null,
            )
            // The slide starts at card 0's width as measured before its height halves.
            initialX = v.width.toFloat()
        }

        g[2].also {
            // Card 2 is made visible and brought to the front before its views animate in.
            it.itemView?.visibility = View.VISIBLE
            it.itemView?.bringToFront()
        }.let { c ->
            c.secondaryView?.apply {
                visibility = View.VISIBLE
                alpha = 0f
                a += ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
                    duration = SLIDE_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                }
            }
            c.userView?.apply {
                visibility = View.VISIBLE
                alpha = 1f
                // The start offset is set before the set starts, so the view does not show at its
                // resting place before the first frame.
                translationX = initialX
                a += ObjectAnimator.ofFloat(this, View.TRANSLATION_X, initialX, 0f).apply {
                    duration = SLIDE_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                }
            }
            // Card 2's extra views are hidden here and no animator in this set fades them back in.
            c.extraViews?.filter { it != null }?.forEach {
                it?.alpha = 0f
            }
        }

        // Card 3's user view is hidden first and then fades in from 550 to 700 ms, after the 400
        // ms slide has finished.
        g[3].also { it.userView?.alpha = 0f }
        a += createDurationAlphaAnimator(
            arrayOf(g[3].userView), null,
            550L, FADE_DURATION, 0f, 1f, null,
        )

        AnimatorSet().also {
            playTogether(it, a)
            listener?.let { l -> it.addListener(l) }
            startTracked(it)
        }
    }

    fun animateExit(
        cards: List<PkGridCard>?,
        listener: Animator.AnimatorListener? = null,
        listener2: Animator.AnimatorListener? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = arrayListOf<Animator?>()
        // Card 1 fades out from 0 to 150 ms, and card 2 fades out from 150 to 300 ms on the next
        // step.
        a += createAlphaAnimator(arrayOf(g[1].itemView), null, 0, 1f, 0f, ALPHA_DURATION, null)
        a += createAlphaAnimator(
            arrayOf(g[2].itemView), null, ALPHA_DURATION, 1f, 0f, ALPHA_DURATION, null,
        ).also { if (listener2 != null) it?.addListener(listener2) }

        g[0].itemView?.let { v ->
            a += createHeightAnimatorWithCallback(
                v, v.height, v.height * 2, null,
            )
        }
        // DEFAULT_DELAY + 250 gives a 400 ms delay, so card 1 fades back in from 400 to 550 ms,
        // once card 0's height change ends.
        a += createDurationAlphaAnimator(
            arrayOf(g[1].itemView), null,
            DEFAULT_DELAY + 250L, FADE_DURATION, 0f, 1f, null,
        )

        AnimatorSet().also {
            playTogether(it, a)
            listener?.let { l -> it.addListener(l) }
            startTracked(it)
        }
    }

    fun animateExitAlt(
        cards: List<PkGridCard>?,
        listener: Animator.AnimatorListener? = null,
        listener2: Animator.AnimatorListener? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        // Same timing as animateExit, but card 3 takes the place of card 1.
        val a = createAlphaAnimator(arrayOf(g[3].itemView), null, 0, 1f, 0f, ALPHA_DURATION, null)
        val b = createAlphaAnimator(
            arrayOf(g[2].itemView), null, ALPHA_DURATION, 1f, 0f, ALPHA_DURATION, null,
        ).also { if (listener2 != null) it?.addListener(listener2) }
        val c = g[0].itemView?.let { v ->
            createHeightAnimatorWithCallback(
                v, v.height, v.height * 2, null,
            )
        }
        val d = createDurationAlphaAnimator(
            arrayOf(g[3].itemView), null,
            DEFAULT_DELAY + 250L, FADE_DURATION, 0f, 1f, null,
        )

        AnimatorSet().also {
            playAll(it, a, b, c, d)
            listener?.let { l -> it.addListener(l) }
            startTracked(it)
        }
    }

    fun animateMatch(
        cards: List<PkGridCard>?,
        target: PkAnimTarget?,
        data: DataRoomPkResp?,
        listener: (() -> Unit)?,
        listener1: (() -> Unit)?,
        listener2: (() -> Unit)? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = arrayListOf<Animator?>()
        // Card 1 fades out from 0 to 150 ms.
        a += createAlphaAnimator(arrayOf(g[1].itemView), null, 0, 1f, 0f, ALPHA_DURATION, null)
        // Cards 0 and 3 fade to 0.1 from 300 to 450 ms; when that fade ends, cards 0 and 1 get
        // height 120 and their anchor views are hidden before listener1 runs.
        a += createAlphaAnimator(
            arrayOf(g[0].itemView), arrayListOf(listOf(g[3].itemView)), 300L, 1f,
            .1f, FADE_DURATION,
            createEndListener { resizeItemsThenInvoke(g, listener1) },
        )
        // Cards 0 and 1 fade back from 0.1 to 1 between 450 and 600 ms, starting right after the
        // resize.
        a += createDurationAlphaAnimator(
            arrayOf(g[0].itemView), arrayListOf(listOf(g[1].itemView)),
            DEFAULT_DELAY + 300L, FADE_DURATION, .1f, 1f, null,
        )
        // The optional target view joins the same set and fades in between 450 and 600 ms.
        addItemAnimation(target, a)

        AnimatorSet().also {
            playTogether(it, a)
            // listener2 is passed as the start hook, so it runs when the set starts, and listener
            // runs when the set ends.
            it.addListener(createAnimatorListener(listener2) { runCallback(listener) })
            startTracked(it)
        }
    }

    fun animateMatchFinish(
        cards: List<PkGridCard>?,
        target: PkAnimTarget?,
        data: DataRoomPkResp?,
        listener: (() -> Unit)?,
        listener2: (() -> Unit)? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = arrayListOf<Animator?>()
        a += createAlphaAnimator(arrayOf(g[3].itemView), null, 0, 1f, 0f, ALPHA_DURATION, null)
        // Cards 0 and 1 dip to 0.1 from 300 to 450 ms and are resized when the dip ends, with no
        // callback.
        a += createAlphaAnimator(
            arrayOf(g[0].itemView), arrayListOf(listOf(g[1].itemView)),
            DEFAULT_DELAY + 150L, 1f, .1f, FADE_DURATION,
            createEndListener { resizeItems(g) },
        )
        // ALPHA_DURATION + 300 makes the fade back to full alpha run from 450 to 600 ms.
        a += createDurationAlphaAnimator(
            arrayOf(g[0].itemView), arrayListOf(listOf(g[1].itemView)),
            ALPHA_DURATION + 300L, FADE_DURATION, .1f, 1f, null,
        )
        addItemAnimation(target, a)

        AnimatorSet().also {
            playTogether(it, a)
            // As in animateMatch, listener2 runs when the set starts and listener runs when it
            // ends.
            it.addListener(createAnimatorListener(listener2) { runCallbackAlt(listener) })
            startTracked(it)
        }
    }

    fun animateReveal(
        cards: List<PkGridCard>?,
        listener: (() -> Unit)?,
        listener1: Animator.AnimatorListener? = null,
        listener2: (() -> Unit)? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = arrayListOf<Animator?>()
        a += createAlphaAnimator(arrayOf(g[1].itemView), null, 0, 1f, 0f, ALPHA_DURATION, null)
        // This fade only gets the listener; it is not added to the set below.
        createAlphaAnimator(
            arrayOf(g[3].itemView), null, ALPHA_DURATION, 1f, 0f, ALPHA_DURATION, null,
        )?.addListener(listener1)
        // Halves card 0's height, for example 200 to 100, between 150 and 400 ms.
        g[0].itemView?.let { v ->
            a += createHeightAnimatorWithCallback(
                v, v.height, v.height / 2, null,
            )
        }

        AnimatorSet().also {
            playTogether(it, a)
            it.addListener(createAnimatorListener(listener2) { runCallbackAlt(listener) })
            startTracked(it)
        }
    }

    fun animateShrink(
        cards: List<PkGridCard>?,
        listener: Animator.AnimatorListener? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = arrayListOf<Animator?>()
        // Fades out card 3's user view and the extra views of cards 0, 1 and 3 from 1 to 0 over
        // 150 ms.
        a += createAlphaAnimator(
            arrayOf(g[3].userView),
            arrayListOf(g[0].extraViews, g[1].extraViews, g[3].extraViews),
            0, 1f, 0f, ALPHA_DURATION, null,
        )
        g[0].itemView?.let { v ->
            a += createHeightAnimatorWithCallback(
                v, v.height, v.height / 2, null,
            )
        }
        // Collapses card 3 to zero height between 150 and 400 ms, while card 0 halves.
        g[3].itemView?.let { v ->
            a += createHeightAnimatorWithCallback(v, v.height, 0, null)
        }

        AnimatorSet().also {
            playTogether(it, a)
            listener?.let { l -> it.addListener(l) }
            startTracked(it)
        }
    }

    fun animateFadeIn(
        cards: List<PkGridCard>?,
        listener: Animator.AnimatorListener? = null,
    ) {
        val g = cards ?: return
        if (g.size != 4)
            return

        val a = arrayListOf<Animator?>()
        var height = 0
        // height stays 0 if card 0 has no item view, and card 3 then animates from 0 to 0.
        g[0].itemView?.let { v ->
            height = v.height
            // This height animator has no start delay, so card 0 doubles between 0 and 250 ms.
            a += createHeightAnimator(v, height, height * 2)
        }

        g[3].apply {
            // Card 3's secondary view is shown at once and is not faded.
            secondaryView?.visibility = View.VISIBLE
            userView?.apply {
                visibility = View.VISIBLE
                alpha = 0f
            }
            extraViews?.filter {
                it != null
            }?.forEach {
                it?.alpha = 0f
            }
            // The new card grows to the first card's original height.
            itemView?.let {
                it.visibility = View.VISIBLE
                a += createHeightAnimator(it, 0, height)
            }
        }

        // Card 3's user view and extra views fade in from 250 to 400 ms, once both height changes
        // have ended.
        a += createDurationAlphaAnimator(
            arrayOf(g[3].userView), arrayListOf(g[3].extraViews),
            ANIM_DURATION, FADE_DURATION, 0f, 1f, null,
        )

        AnimatorSet().also {
            playTogether(it, a)
            listener?.let { l -> it.addListener(l) }
            startTracked(it)
        }
    }

    /**
     * Returns true only if newList is exactly one longer than dataList and shares its uids in
     * order; old [A,B] against new [A,B,C] gives true, and against [B,A,C] gives false.
     */
    fun isPrefixUnchanged(dataList: List<DataPkBattlesResp>, newList: List<DataPkBattlesResp>): Boolean {
        try {
            if (dataList.size + 1 != newList.size) {
                return false
            }
            for (i in dataList.indices) {
                if (newList[i].uid != dataList[i].uid) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Returns the index of the first old entry whose uid is absent from newList, or -1 unless
     * newList is exactly one shorter; old [A,B,C] against new [A,C] gives 1.
     */
    fun findRemovedIndex(oldList: List<DataPkBattlesResp>, newList: List<DataPkBattlesResp>): Int {
        try {
            if (newList.size != oldList.size - 1) {
                return -1
            }
            oldList.forEachIndexed { index, o ->
                newList.forEach {
                    if (it.uid == o.uid) {
                        // Leaves only the inner loop for this old entry, so the outer scan goes on
                        // to the next one.
                        return@forEachIndexed
                    }
                }
                // Reached only when no new entry matched this uid.
                return index
            }
            // Every old uid was found, as when a uid is repeated, so no index can be named.
            return -1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    private fun addItemAnimation(
        target: PkAnimTarget?,
        a: MutableList<Animator?>,
    ) {
        // A null target adds nothing; otherwise the target is prepared, its view is set to alpha 0
        // and made visible, and a fade from 0.1 to 1 over 450 to 600 ms is appended.
        target?.apply {
            prepare()
            view?.alpha = 0f
            setVisibleIfNeeded(view)
            a += createDurationAlphaAnimator(
                arrayOf(view), null,
                450L, FADE_DURATION, .1f, 1f, null,
            )
        }
    }

    /**
     * Returns null for a null view; the callback gets the animator on every frame.
     */
    private fun createHeightAnimatorWithCallback(
        v: View?,
        s: Int,
        e: Int,
        callback: ((ValueAnimator) -> Unit)?,
    ) = if (v == null)
        null
    else
        v.layoutParams.let { p ->
            ValueAnimator.ofInt(s, e).apply {
                addUpdateListener {
                    p.height = animatedValue as Int
                    v.layoutParams = p
                    callback?.invoke(it)
                }
                duration = ANIM_DURATION
                startDelay = DEFAULT_DELAY
                interpolator = AccelerateDecelerateInterpolator()
            }
        }

    /**
     * Sets a fixed item height of 120 on cards 0 and 1 when they are BasePKItemView, hides their
     * anchor views, and then calls listener.
     */
    private fun resizeItemsThenInvoke(g: List<PkGridCard>, listener: (() -> Unit)?) {
        val v0 = g[0].itemView as? BasePKItemView
        val v2 = g[1].itemView as? BasePKItemView
        v0?.also { setGoneIfNeeded(it.getAnchorView()) }?.setItemViewHeight(120)
        v2?.also { setGoneIfNeeded(it.getAnchorView()) }?.setItemViewHeight(120)
        listener?.invoke()
    }

    /**
     * Called from animateMatch's end hook; a null listener does nothing.
     */
    private fun runCallback(listener: (() -> Unit)?) {
        listener?.invoke()
    }

    /**
     * Same as createHeightAnimatorWithCallback, but with no start delay and no per-frame callback.
     */
    private fun createHeightAnimator(v: View?, s: Int, e: Int) = if (v == null)
        null
    else
        v.layoutParams.let { p ->
            ValueAnimator.ofInt(s, e).apply {
                addUpdateListener {
                    p.height = animatedValue as Int
                    v.layoutParams = p
                }
                duration = ANIM_DURATION
                interpolator = AccelerateDecelerateInterpolator()
            }
        }

    /**
     * Same resize as resizeItemsThenInvoke, without a callback.
     */
    private fun resizeItems(g: List<PkGridCard>) {
        val v0 = g[0].itemView as? BasePKItemView
        val v2 = g[1].itemView as? BasePKItemView
        v0?.also { setGoneIfNeeded(it.getAnchorView()) }?.setItemViewHeight(120)
        v2?.also { setGoneIfNeeded(it.getAnchorView()) }?.setItemViewHeight(120)
    }

    /**
     * Matches createAlphaAnimator except for argument order: delay, duration, start, end here,
     * against delay, start, end, duration there.
     */
    private fun createDurationAlphaAnimator(
        views: Array<View?>,
        extra: List<List<View?>?>?,
        delay: Long,
        dur: Long,
        s: Float,
        e: Float,
        listener: Animator.AnimatorListener?,
    ) = arrayListOf<View>().apply {
        // Null views and null extra lists are skipped, and all remaining views share one animator.
        addAll(views.filterNotNull())
        extra?.forEach { it?.filterNotNull()?.let { t -> addAll(t) } }
    }.let { s0 ->
        if (s0.isEmpty())
            null
        else
            ValueAnimator.ofFloat(s, e).apply {
                duration = dur
                addUpdateListener {
                    val v = it.animatedValue as Float
                    // Writes alpha straight to every collected view on each frame.
                    s0.forEach { it1 -> it1.alpha = v }
                }
                startDelay = delay
                interpolator = AccelerateDecelerateInterpolator()
                if (listener != null)
                    addListener(listener)
            }
    }

    /**
     * Collects the views and extra views into one list and animates their alpha from s to e after
     * delay; it returns null if the list is empty.
     */
    private fun createAlphaAnimator(
        views: Array<View?>,
        extra: List<List<View?>?>?,
        delay: Long,
        s: Float,
        e: Float,
        dur: Long,
        listener: Animator.AnimatorListener?,
    ) = arrayListOf<View>().apply {
        addAll(views.filterNotNull())
        extra?.forEach { it?.filterNotNull()?.let { t -> addAll(t) } }
    }.let { s0 ->
        if (s0.isEmpty())
            null
        else
            ValueAnimator.ofFloat(s, e).apply {
                duration = dur
                addUpdateListener {
                    val v = it.animatedValue as Float
                    s0.forEach { it1 -> it1.alpha = v }
                }
                startDelay = delay
                interpolator = AccelerateDecelerateInterpolator()
                if (listener != null)
                    addListener(listener)
            }
    }

    /**
     * Called from the end hooks of animateMatchFinish and animateReveal; a null listener does
     * nothing.
     */
    private fun runCallbackAlt(listener: (() -> Unit)?) {
        listener?.invoke()
    }

    /**
     * Wraps a single end action with no start action.
     */
    fun createEndListener(onEnd: () -> Unit): AnimatorListenerAdapter = createAnimatorListener(null, onEnd)

    /**
     * listener1 runs when the animation starts and onEnd when it ends.
     */
    fun createAnimatorListener(
        listener1: (() -> Unit)?,
        onEnd: () -> Unit,
    ): AnimatorListenerAdapter = AnimatorCallbacks(listener1, onEnd)

    /**
     * Forwards only the start and end events; repeat and cancel events do nothing here.
     */
    private class AnimatorCallbacks(
        private val onStart: (() -> Unit)?,
        private val onEnd: () -> Unit,
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd.invoke()
        }
    }

    /**
     * Added to every tracked set; when any set ends, it drops references whose set has been
     * collected or no longer reports running.
     */
    private class CacheCleanupListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            activeSets.removeAll { it.get() == null || it.get()?.isRunning != true }
        }
    }

    /**
     * Null entries from failed builders are dropped before the set is filled.
     */
    private fun playTogether(set: AnimatorSet, animators: List<Animator?>) {
        set.playTogether(animators.filterNotNull())
    }

    /**
     * Vararg form of playTogether, also dropping nulls.
     */
    private fun playAll(set: AnimatorSet, vararg animators: Animator?) {
        set.playTogether(animators.filterNotNull())
    }

    // Ends every tracked set before the new one starts.
    private fun startTracked(set: AnimatorSet) {
        cancelAllRunning()

        // The set is listed before it starts, so a later call can end it mid-run.
        activeSets.add(WeakReference(set))
        set.addListener(CacheCleanupListener())
        set.start()
    }

    /**
     * Returns true if at least one tracked set was still running when it was ended.
     */
    fun cancelAllRunning(): Boolean {
        var cancelled = false
        // Iterates over a copy because end() fires CacheCleanupListener, which removes entries
        // from activeSets during the loop.
        activeSets.toList().forEach { ref ->
            ref.get()?.also {
                if (it.isRunning)
                    cancelled = true
                // end() jumps each animator to its final value and fires the end listeners; the
                // listeners are removed only after that.
                it.end()
                it.removeAllListeners()
            }
        }
        // Clears references to sets that have been collected, along with the ones just ended.
        activeSets.clear()
        return cancelled
    }
}
