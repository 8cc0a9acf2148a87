/*
 * Shows a guide bubble that grows from zero scale when show() is called. It shrinks back after ten
 * seconds or when its close button is tapped. show() makes the view visible and posts both the
 * grow animation and the delayed hide, and a close tap also cancels that pending hide. Hiding only
 * animates the scale to zero, so visibility stays VISIBLE.
 */
package com.solrino.radio.play.stick

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.radio.R
import com.solrino.sharedbox.utils.UserTypeChecker

class StickDramaGuidePop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val animDuration = 600L
    private val hideDelay = 10000L

    private var closeButton: ImageView? = null

    init {
        inflate(context, R.layout.radio_collect_hint_pop, this)
        initView()
        bindCloseClick()
    }

    fun show() {
        visibility = View.VISIBLE
        // The work is posted so that the pivot uses the width and height read on a later turn of
        // the message queue, not at the moment show() is called.
        post {
            scaleIn()
            scheduleHide()
        }
    }

    private fun scaleIn() = animateScale(true)

    private fun scaleOut() = animateScale(false)

    private fun animateScale(scale: Boolean) {
        // If isCurrentCode14 is true the bubble scales from its left edge, otherwise from its
        // horizontal center. Setting pivotY to the full height anchors it to the bottom edge.
        pivotX = if (UserTypeChecker.instance.isCurrentCode14()) {
            0f
        } else {
            (width / 2).toFloat()
        }
        pivotY = height.toFloat()
        val start = if (scale) 0f else 1f
        val end = if (scale) 1f else 0f
        val animX = ObjectAnimator.ofFloat(this, "scaleX", start, end)
        val animY = ObjectAnimator.ofFloat(this, "scaleY", start, end)
        AnimatorSet().apply {
            play(animX).with(animY)
            duration = animDuration
            start()
        }
    }

    private fun scheduleHide() {
        postDelayed(hideRunnable, hideDelay)
    }

    private val hideRunnable = Runnable {
        scaleOut()
    }

    private fun bindCloseClick() {
        closeButton?.setOnClickListener {
            scaleOut()
            // Cancels the pending ten-second hide so that scaleOut does not run a second time.
            removeCallbacks(hideRunnable)
        }
    }

    private fun initView() {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The bubble starts at zero scale so it stays unseen until scaleIn runs.
        scaleX = 0f
        scaleY = 0f
        closeButton = findViewById(R.id.iv_close)
    }
}
