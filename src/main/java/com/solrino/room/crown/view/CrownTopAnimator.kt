/*
 * Animates a crown panel's switch from its data layout to its end header, and runs a flashing star
 * view next to it. playTransition plays an exit, an enter and a fade-in animator together in one
 * AnimatorSet, then starts the stars. resetViews puts the data layout back. startStarAnim,
 * hideStarAnim and release all share the starAnimRunning flag, so the star flashing is started at
 * most once until it is stopped.
 */
package com.solrino.room.crown.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solrino.gift.view.AlphaAlternateAnimView
import com.solrino.room.R

class CrownTopAnimator(
    private val dataLayout: ConstraintLayout? = null,
    private val endLayout: ConstraintLayout? = null,
    private var countDownText: TextView? = null,
    private var endHeaderLayout: ConstraintLayout? = null,
    private var starAnimView: AlphaAlternateAnimView? = null
) {
    /**
     * Kept across calls so that playTransition can see a run still in progress and skip starting
     * an overlapping one.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Guards startFlashing and stopFlashing so the star view is never started twice in a row.
     */
    private var starAnimRunning = false

    init {
        starAnimView?.setImageResources(
            R.drawable.live_bg_crown_star_one,
            R.drawable.live_bg_crown_star_two,
            STAR_ANIM_DURATION
        )
        // The faded-in view starts transparent, so it appears only through createFadeInAnimator.
        countDownText?.setAlpha(0f)
    }

    private fun createExitAnimator(view: View?): ObjectAnimator? {
        if (view == null) {
            return null
        }
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.5f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.5f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        ).apply {
            // Scales down to half size while fading out, over 300 ms and with no delay.
            duration = 300
        }
    }

    private fun createEnterAnimator(view: View?): ObjectAnimator? {
        if (view == null) {
            return null
        }
        // Overshoots from scale 1.5 down to 0.8 and back to 1 while fading in. With a 200 ms delay
        // plus 300 ms duration it ends at 500 ms.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).apply {
            duration = 300
            startDelay = 200
        }
    }

    private fun createFadeInAnimator(view: View?): ObjectAnimator? {
        if (view == null) {
            return null
        }
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).apply {
            duration = 150
            // Starts at 350 ms and runs 150 ms, so it also ends at 500 ms, together with the enter
            // animation.
            startDelay = 350
        }
    }

    fun playTransition() {
        if (animatorSet?.isStarted == true) {
            return
        }
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
        }
        val exitAnim = createExitAnimator(dataLayout)
        val enterAnim = createEnterAnimator(endHeaderLayout)
        val fadeInAnim = createFadeInAnimator(countDownText)
        animatorSet?.let {
            it.playTogether(exitAnim, enterAnim, fadeInAnim)
            it.start()
        }
        // The stars start with the transition; the running flag makes this a no-op if they are
        // already flashing.
        startStarAnim()
    }

    fun startStarAnim() {
        if (starAnimRunning) {
            return
        }
        starAnimView?.visibility = View.VISIBLE
        starAnimRunning = true
        starAnimView?.startFlashing()
    }

    /**
     * Cancels the transition and stops flashing, but leaves visibility, scale and alpha as they
     * are; resetViews restores the data layout.
     */
    fun release() {
        animatorSet?.cancel()
        starAnimView?.stopFlashing()
        starAnimRunning = false
    }

    fun resetViews() {
        endLayout?.visibility = View.GONE
        dataLayout?.apply {
            visibility = View.VISIBLE
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
        }
        // Makes the faded-in view transparent again, so the next transition starts it from
        // invisible.
        countDownText?.alpha = 0f
    }

    fun hideStarAnim() {
        // Acts only while flashing; release, by contrast, stops the flashing without hiding the
        // view.
        if (starAnimRunning) {
            starAnimView?.visibility = View.GONE
            starAnimRunning = false
            starAnimView?.stopFlashing()
        }
    }

    companion object {
        private const val STAR_ANIM_DURATION = 1200L
    }
}
