/*
 * Overlays a one-shot level-up frame animation of eleven drawables at 150 ms each, then hides
 * itself and calls onAnimStop on an optional FoxAnimCallback. Starting while a run is in progress
 * stops that run and begins again. A manual stop or a detach hides the view without calling
 * onAnimStop, and a detach also drops the callback.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.solrino.collect.miniplayer.fox.FoxAnimCallback
import com.solrino.room.R
import com.solrino.room.view.LiveFrameAnimationView
import app.log.AppLogger

class PetLevelUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        const val TAG = "PetLevelUpgradeView"

        /**
         * Milliseconds per frame, giving 11 × 150 = 1650 ms per play. These companion values are
         * shared by all instances but are read only in bindViews, so a later change reaches only
         * views built afterwards.
         */
        var frameDuration = 150

        var levelUpFrames = intArrayOf(
            R.drawable.live_icon_pet_level_up_1, R.drawable.live_icon_pet_level_up_2,
            R.drawable.live_icon_pet_level_up_3, R.drawable.live_icon_pet_level_up_4,
            R.drawable.live_icon_pet_level_up_5, R.drawable.live_icon_pet_level_up_6,
            R.drawable.live_icon_pet_level_up_7, R.drawable.live_icon_pet_level_up_8,
            R.drawable.live_icon_pet_level_up_9, R.drawable.live_icon_pet_level_up_10,
            R.drawable.live_icon_pet_level_up_11
        )
    }

    private var frameView: LiveFrameAnimationView? = null

    private var frameAnimListener: FoxAnimCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_container_pet_level_upgrade, this, true)
        bindViews()
    }

    private fun bindViews() {
        frameView = findViewById(R.id.frame_view_level_upgrade)
        frameView?.setDefaultResourceImages(levelUpFrames, frameDuration)
        // On Android, setting even a null click listener marks the view clickable. As a result,
        // touches on the overlay are consumed instead of passing to views beneath it.
        setOnClickListener(null)
    }

    private fun isFrameAnimRunning(): Boolean {
        return frameView?.isRunning ?: false
    }

    /**
     * 清除帧动画监听器
     */
    fun clearFrameAnimListener() {
        frameAnimListener = null
    }

    fun startUpgradeAnim() {
        // If the layout lacks the frame view, the call returns without showing anything.
        val view = frameView ?: return

        // A run already in progress is stopped so the new one starts from the first frame.
        if (isFrameAnimRunning()) {
            stopUpgradeAnim()
        }

        this.visibility = VISIBLE
        // The completion lambda receives the view and this overlay and passes them to
        // onAnimationComplete.
        view.setAnimOnce {
            onAnimationComplete(view, this)
        }
        AppLogger.liveInfo(TAG, "startUpgradeAnim")
    }

    fun stopUpgradeAnim() {
        frameView?.apply {
            stop()
            clearFrameListener()
            AppLogger.liveInfo(TAG, "stopUpgradeAnim")
        }

        // Stopping hides the view without calling onAnimStop.
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpgradeAnim()

        //清除帧动画监听器
        clearFrameAnimListener()
    }

    fun setFrameAnimListener(l: FoxAnimCallback?) {
        frameAnimListener = l
    }

    /**
     * Runs only after a full play. It detaches the frame listener, hides the overlay, and then
     * notifies the callback, if one is set.
     */
    private fun onAnimationComplete(
        view: LiveFrameAnimationView,
        levelUpgradeView: PetLevelUpgradeView
    ) {
        view.clearFrameListener()

        levelUpgradeView.visibility = View.GONE

        levelUpgradeView.frameAnimListener?.run {
            onAnimStop()
        }
        AppLogger.liveInfo(TAG, "onAnimationComplete")
    }
}
