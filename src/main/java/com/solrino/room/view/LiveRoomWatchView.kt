/*
 * A small badge that alternates between the live watch count and a "plug" count. It flips the
 * whole view around the Y axis every eleven seconds while a warm-pack response is present. setData
 * updates both numbers and then updatePack, which builds the animators and arms a handler message.
 * Each message runs one flip and re-arms itself. The flip stops once the pack is empty and the
 * watch side is showing. While the plug side is visible, its frame image spins continuously.
 * release cancels the timer and animators and drops them; a later non-null pack builds them again.
 */
package com.solrino.room.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import account.ServiceHub
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.rank.DataAdvWarmPackResp
import com.solrino.room.R

/**
 * 牵手中和在线人数view
 */
class LiveRoomWatchView(context: Context) : FrameLayout(context), View.OnClickListener {

    /**
     * Receives taps on the watch side and the plug side.
     */
    var listener: LiveRoomGuardRankView.LiveRoomGuardRankListener? = null

    // 牵手中和在线人数共用一个View，中间会进行一个翻转
    // 在线人数
    private var watchView: View? = null
    private var watchCountView: TextView? = null

    // 牵手中
    private var plugView: View? = null
    private var plugFrameView: View? = null
    private var plugCountView: TextView? = null

    // 中间会进行一个翻转
    private var animatorSet: AnimatorSet? = null
    private var flipOutAnimator: ObjectAnimator? = null
    private var flipInAnimator: ObjectAnimator? = null
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Starts true, so the first non-null pack counts as a change from empty and starts the timer.
     */
    private var isEmptyPack: Boolean = true

    /**
     * The account id is read on first use and reused for the life of this view.
     */
    private val accountIdLazy: Lazy<Long> = lazy { getCurrentAccountId() }

    /**
     * MSG_WATCH_ANIMATION is the only message handled here, and each one triggers one flip cycle.
     */
    private val leakHandler = LeakSafeHandler {
        if (it.what == MSG_WATCH_ANIMATION) {
            refreshWatchAnim()
        }
        true
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.live_item_watch_live_view, this)
        watchView = findViewById(R.id.view_watch)
        watchCountView = findViewById(R.id.tv_watch_count)
        plugView = findViewById(R.id.view_plug)
        plugFrameView = findViewById(R.id.iv_plug_frame)
        plugCountView = findViewById(R.id.tv_plug_count)
        watchView?.setOnClickListener(this)
        plugView?.setOnClickListener(this)
    }

    /**
     * Animators and the timer are created only for the first non-null pack, or the first one after
     * release. A non-null pack after a null one restarts the timer; other packs only update isEmptyPack.
     */
    private fun updatePack(resp: DataAdvWarmPackResp?) {
        val wasEmptyPack = isEmptyPack
        isEmptyPack = resp == null
        if (resp != null && animatorSet == null) {
            initAnimators()
            startRefreshTimer()
        } else if (resp != null && wasEmptyPack) {
            startRefreshTimer()
        }
    }

    private fun startRefreshTimer() {
        // Removing first keeps at most one pending flip message, so repeated starts do not stack
        // faster flips.
        leakHandler.removeMessages(MSG_WATCH_ANIMATION)
        leakHandler.sendEmptyMessageDelayed(MSG_WATCH_ANIMATION, 11_000L)
    }

    private fun isCurrentAccount(uid: Long): Boolean {
        return uid == accountIdLazy.value
    }

    private fun getCurrentAccountId(): Long {
        return ServiceHub.getInstance().accountService.getAccountId()
    }

    private fun updatePlugCount(resp: DataAdvWarmPackResp?, forceCount: Boolean) {
        // A null pack leaves the plug count showing its last value.
        if (resp == null) {
            return
        }
        plugCountView?.let {
            if (resp.isNonPlug) {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
                return
            }
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
            // For another user's pack without forceCount, the count text shows the take-effect
            // label at 6sp instead of a number.
            if (!forceCount && isCurrentAccount(resp.uid) == false) {
                // 不是自己
                val takeEffectText = ResourceUtils.getString(R.string.live_take_effect)
                if (TextUtils.equals(takeEffectText, it.text)) {
                    return
                }
                it.textSize = 6f
                it.text = takeEffectText
                return
            }
            // 强制显示数量或是自己
            val count = resp.deliveryNumber
            val countStr = count.toString()
            // Unchanged text returns early, which also skips resetting the size.
            if (TextUtils.equals(countStr, it.text)) {
                return
            }
            it.text = countStr
            // Size shrinks with digit count. For example, 12345 is above 9999 but not above 99999,
            // so it gets 7sp.
            when {
                count <= 9999L -> {
                    it.textSize = 8f
                }
                count <= 99999L -> {
                    it.textSize = 7f
                }
                else -> {
                    it.textSize = 6f
                }
            }
        }
    }

    /**
     * Each view is toggled on its own, and INVISIBLE is left untouched. The two views alternate
     * only if exactly one is VISIBLE and the other is GONE.
     */
    private fun toggleVisibility() {
        watchView?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            } else if (it.visibility == View.GONE) {
                it.visibility = View.VISIBLE
            }
        }
        plugView?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            } else if (it.visibility == View.GONE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun refreshWatchAnim() {
        // An empty pack with the watch side showing ends the cycle without re-arming. An empty
        // pack with the plug side showing still flips once more, back to the watch side.
        if (isEmptyPack && watchView?.visibility ?: View.GONE == View.VISIBLE) {
            return
        }
        animatorSet?.start()
        startRefreshTimer()
    }

    private fun setWatchNumber(watchCount: Int) {
        watchCountView?.let {
            val countString = NumberFormatUtil.formatIntCompact(watchCount)
            if (TextUtils.equals(countString, it.text)) {
                return
            }
            it.text = countString
            // The size follows the raw count, not the compact string. For example, 120000 is above
            // 99999 and gets 6sp.
            when {
                watchCount <= 9999 -> {
                    it.textSize = 8f
                }
                watchCount <= 99999 -> {
                    it.textSize = 7f
                }
                else -> {
                    it.textSize = 6f
                }
            }
        }
    }

    /**
     * The rotation is built only if the frame view exists. Without it, the flips still run, but
     * nothing spins.
     */
    fun initAnimators() {
        // 牵手中图片的旋转动画
        plugFrameView?.let {
            rotateAnimator = ObjectAnimator.ofFloat(it, View.ROTATION, 0f, 360f).setDuration(2000L)?.apply {
                repeatCount = ObjectAnimator.INFINITE
                // 保证一直匀速转动
                interpolator = LinearInterpolator()
            }
        }

        // 在线人数和牵手View之间进行翻转
        // 上半部分
        flipOutAnimator = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f).setDuration(500L)?.apply {
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    toggleVisibility()
                }
            })
        }
        // 下半部分
        flipInAnimator = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 270f, 360f).setDuration(500L)?.apply {
            addListener(object : AnimatorListenerAdapter() {

                // After the flip completes, the frame spin runs only while the plug side is
                // visible.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    plugView?.let { plugView ->
                        if (plugView.visibility == View.VISIBLE) {
                            rotateAnimator?.start()
                        } else {
                            rotateAnimator?.cancel()
                        }
                    }
                }
            })
        }
        // Played one after the other, so the swap happens between the two halves.
        animatorSet = AnimatorSet()
        animatorSet?.playSequentially(flipOutAnimator, flipInAnimator)
    }

    fun release() {
        leakHandler.removeCallbacksAndMessages(null)
        animatorSet?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.removeAllListeners()
        }
        // Nulling the set makes the next non-null pack in updatePack rebuild the animators and
        // restart the timer.
        animatorSet = null
        flipOutAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.removeAllListeners()
            it.removeAllUpdateListeners()
        }
        flipOutAnimator = null
        flipInAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.removeAllListeners()
            it.removeAllUpdateListeners()
        }
        flipInAnimator = null
        rotateAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.removeAllListeners()
            it.removeAllUpdateListeners()
        }
        rotateAnimator = null
        listener = null
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.view_watch -> {
                    listener?.onWatchLiveViewClick()
                }
                R.id.view_plug -> {
                    listener?.onTrafficCardPlugViewClick()
                }
            }
        }
    }

    /**
     * updatePack runs last, so isEmptyPack reflects this response before the next flip message
     * reads it.
     */
    fun setData(watchCount: Int, resp: DataAdvWarmPackResp?, forceCount: Boolean) {
        setWatchNumber(watchCount)
        updatePlugCount(resp, forceCount)
        updatePack(resp)
    }

    companion object {
        private const val MSG_WATCH_ANIMATION = 1
    }
}
