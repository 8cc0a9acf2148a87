/*
 * Base layout for ad unlock views. It holds the plan, view type and playback callback set through
 * setAdClickCallback. It calls onReset each time the view is detached so that subclasses can stop
 * their work.
 */
package com.solrino.collect.ad.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import advert2.PlaybackControl
import app.log.AppLogger
import com.solrino.data.adv.DataAdvertPlan
import kotlin.jvm.JvmOverloads

open class AdBaseUnlockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    ConstraintLayout(context, attrs, defStyle) {
    var dataAdvertPlan: DataAdvertPlan? = null
    var viewType: Int = 0
    var adCallback: PlaybackControl? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs on every detach, so a reattached subclass must be set up again.
        onReset()
    }

    open fun onReset() {
    }

    /**
     * Subclasses call this first so the fields are set before they read them.
     */
    open fun setAdClickCallback(viewType: Int, planData: DataAdvertPlan?, callBack: PlaybackControl?) {
        this.viewType = viewType
        this.dataAdvertPlan = planData
        this.adCallback = callBack
        AppLogger.common(TAG, "data = $planData")
    }

    companion object {
        const val TAG = "AdBaseUnlockView"
    }
}
