package com.solrino.gift.groupgift.view

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

/**
 * Ends one flying image of GroupGiftHomeProgressAnim: when its slide ends the image is hidden and
 * put back in the layout's pool, from which the next item reuses it.
 */
class ProgressAnimListener(
    private val view: ImageView,
    private val progressAnim: GroupGiftHomeProgressAnim
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
        progressAnim.views.add(view)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
