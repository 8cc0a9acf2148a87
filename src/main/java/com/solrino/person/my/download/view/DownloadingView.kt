/*
 * Shows a centred download icon over a rounded background and animates it while the state is
 * downloading. setState picks the icon drawable and either starts or resets the animation.
 * Starting posts startRunnable, which builds a three-step AnimatorSet that slides the icon out of
 * the bottom, jumps it above the view and slides it back in. animatorListener then reposts
 * resumeRunnable after RESTART_DELAY, which restarts the same set, so the pass repeats until
 * resetAnimation cancels the set on pause or detach.
 */
package com.solrino.person.my.download.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.person.R
import skin.support.SkinCompat

class DownloadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * These are the only states setState reacts to; any other non-null value is stored but
         * leaves the icon and the animation as they were.
         */
        const val STATE_DOWNLOADING = 1
        const val STATE_PAUSED = 2

        /**
         * Used for each of the two sliding steps, so one pass moves for 1200 ms before the
         * RESTART_DELAY pause.
         */
        const val ANIM_DURATION = 600L
        const val RESTART_DELAY = 800L
    }

    private var iconView: ImageView? = null
    /**
     * Stays null until the first non-null setState call, so that first call is never skipped by
     * the equality check.
     */
    private var state: Int? = null
    private var animatorSet: AnimatorSet? = null

    /**
     * Properties are initialized in declaration order, so this runs before startRunnable,
     * resumeRunnable and animatorListener exist, and initViews must not use them.
     */
    init {
        initViews()
    }

    private fun initViews() {
        setBackgroundResource(R.drawable.person_rect_389b9898_c100)
        iconView = ImageView(context)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.startToStart = LayoutParams.PARENT_ID
        params.endToEnd = LayoutParams.PARENT_ID
        params.topToTop = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID
        iconView?.layoutParams = params
        addView(iconView)
    }

    /**
     * Clearing the field matters because resumeRunnable reads animatorSet when it runs, so a
     * restart that is already posted does nothing once the field is null.
     */
    private fun cancelAnimation() {
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startAnimation() {
        if (animatorSet?.isRunning == true) {
            return
        }

        // Posting moves the height reads in runLoopAnimation out of the current call; if both
        // heights are still zero there, off is 0 and the icon does not move.
        post(startRunnable)
    }

    /**
     * Slides the icon down out of the view, jumps it above the view, then slides it back to the centre.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun runLoopAnimation(view: DownloadingView) {
        val iconHeight = iconView?.height?:0
        // With a view height of 100 and an icon height of 40, the icon top sits at 30 and off =
        // 100 - 30 = 70, which puts the icon just below the bottom edge; -70 puts it just above
        // the top edge.
        val off = (view.height - (view.height - iconHeight) / 2).toFloat()
        val animatorSet1 =
            ObjectAnimator.ofFloat(iconView, "TranslationY", 0f, off)
                .apply {
                    duration = ANIM_DURATION
                }
        val animatorSet2 =
            ObjectAnimator.ofFloat(iconView, "TranslationY", off, -off)
                .apply {
                    // A zero duration makes this step an instant jump from below the view to above
                    // it, so the icon reappears at the top.
                    duration = 0
                }
        val animator3 =
            ObjectAnimator.ofFloat(iconView, "TranslationY", -off, 0f)
                .apply {
                    duration = ANIM_DURATION
                }

        animatorSet = AnimatorSet().apply {
            playSequentially(animatorSet1, animatorSet2, animator3)
        }
        // Linear timing keeps the speed constant across both slides, so the exit and the entry
        // meet without a visible slowdown at the jump.
        animatorSet?.interpolator = LinearInterpolator()
        animatorSet?.addListener(animatorListener)
        animatorSet?.start()
    }

    private val startRunnable = Runnable {
        runLoopAnimation(this)
    }

    /**
     * This restarts the same set, so off keeps the value computed on the first pass even if the
     * view is later resized.
     */
    private val resumeRunnable = Runnable {
        animatorSet?.start()
    }

    private val animatorListener = object: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Each finished pass schedules the next after RESTART_DELAY, which is what makes the
            // animation loop.
            postDelayed(resumeRunnable, RESTART_DELAY)
        }
    }

    /**
     * Translation is zeroed explicitly so a cancelled pass does not leave the icon off-centre or
     * hidden outside the view.
     */
    private fun resetAnimation() {
        iconView?.translationY = 0f
        cancelAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetAnimation()
    }

    /**
     * Null and repeated states are ignored; STATE_PAUSED stops the loop and puts the icon back
     * before swapping the drawable.
     */
    fun setState(newState: Int?) {
        if (newState == state) {
            return
        }

        if (newState != null) {
            state = newState
        } else return
        if (newState == STATE_DOWNLOADING) {
            SkinCompat.setBackground(iconView, R.drawable.person_icon_downloading)
            startAnimation()
        } else if (newState == STATE_PAUSED) {
            resetAnimation()
            SkinCompat.setBackground(iconView, R.drawable.person_icon_download_pause)
        }
    }
}
