/*
 * Draws the bottom strip of a group-gift screen from a current-user response: a progress bar,
 * reward markers placed along a frame, the user's avatar and value text, and an acceleration label
 * with a moving-icon view. setData drives everything. It works out a pixels-per-unit step from the
 * frame's width and the maximum, styles the views for the logged-out, accelerated or plain state,
 * rebuilds the markers and animates the bar. When that animation ends, a state kept in shared
 * preferences is compared with the current one, and on a change from 0 to 1 the last accelerator
 * reward marker is clicked. setData must run after layout, because a zero frame width makes it
 * return early.
 */
package com.solrino.gift.groupgift.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.gift.groupgift.MilestoneView
import com.solrino.gift.network.data.DataCurrentUserResp
import com.solrino.gift.network.data.DataMilestoneNodeResp
import com.solrino.gift.utils.SharedPrefsUtils
import com.solrino.giftmodule.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils
import kotlin.math.abs

class GroupGiftHomeBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Holds one GroupGiftMileRewardView per milestone node, and its width is the pixel length that
     * the maximum value maps onto.
     */
    var flMile: FrameLayout? = null
    var ivAvatar: AvatarImageView? = null
    var progressBar: ProgressBar? = null
    /**
     * While acceleration is on, its width is set to the user's value in pixels, so the moving
     * icons cover only the filled part of the bar.
     */
    private var accelerationAnim: GroupGiftHomeProgressAnim? = null
    var tvMyMile: TextView? = null
    private var tvEnableAcceleration: TextView? = null
    private var progressAnimator: ObjectAnimator? = null
    private val interpolator = DecelerateInterpolator()
    /**
     * Keeps the last argument to setData, even when it is null; the progress animation's end
     * listener reads its state and node list from here.
     */
    var userResp: DataCurrentUserResp? = null
    /**
     * Handed on to every reward view and called when the avatar is clicked.
     */
    var mileRewardCallback: MilestoneView? = null

    /**
     * One throttled handler is shared by the avatar and, only while logged out, the acceleration
     * label; the label's branch currently does nothing.
     */
    private var clickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(v: View) {
            when (v.id) {
                R.id.tv_enable_acceleration -> {
                }

                R.id.iv_avatar -> {
                    mileRewardCallback?.refreshMilestone()
                }
            }
        }
    }

    init {
        // Inflating with attach=true must come before the findViewById calls, since they search
        // the inflated children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_group_gift_home_bottom, this, true)
        // Children may draw outside their own bounds, so markers pushed left by their negative
        // offset are not cut off.
        clipChildren = false
        flMile = findViewById(R.id.fl_mile)
        ivAvatar = findViewById(R.id.iv_avatar)
        progressBar = findViewById(R.id.progress_bar)
        accelerationAnim = findViewById(R.id.view_acceleration_anim)
        tvMyMile = findViewById(R.id.tv_my_mile)
        tvEnableAcceleration = findViewById(R.id.tv_enable_acceleration)
        ivAvatar?.setOnClickListener(clickListener)
    }

    fun setData(data: DataCurrentUserResp?) {
        userResp = data
        // A null response is still stored in userResp, but the views keep their previous content.
        data ?: return
        val startX: Int = flMile?.width ?: 0
        // A zero maximum becomes 1 so the division and the bar maximum stay valid. For example, a
        // 600 px frame and a maximum of 300 give a step of 2.0 px per unit, so a value of 120 maps
        // to 240 px.
        val maxMile = if (data.maxSeaNum == 0L) 1L else data.maxSeaNum
        progressBar?.max = maxMile.toInt()
        val step = startX * 1.0f / maxMile
        // The step is zero while the frame is unmeasured (width 0); only the bar maximum has been
        // updated by this point.
        if (step == 0f) {
            return
        }
        val loginUtil = LoginFactory.getInstance().getLoginUtil()
        // Logged-out styling applies only when a login util exists and reports not logged in; a
        // null util falls through to the logged-in branch.
        if (loginUtil != null && !loginUtil.isLogin()) {
            // 未登录
            ivAvatar?.setData(null)
            tvMyMile?.text = "一"
            tvMyMile?.setTextColor(ContextCompat.getColor(context, R.color.gift_color_dadada))
            tvEnableAcceleration?.text = context.getString(R.string.gift_group_login)
            tvEnableAcceleration?.setTextColor(
                ContextCompat.getColor(
                    context, R.color.gift_color_FFF4CD
                )
            )
            tvEnableAcceleration?.background = ContextCompat.getDrawable(
                context, R.drawable.gift_rect_1affffff_c10
            )
            tvEnableAcceleration?.setOnClickListener(clickListener)
            tvEnableAcceleration?.setCompoundDrawables(null, null, null, null)
            accelerationAnim?.visibility = GONE
            progressBar?.progressDrawable = ContextCompat.getDrawable(
                context, R.drawable.gift_group_home_bottom_progress_mile
            )
        } else {
            // Logged in, the label is not clickable; only the logged-out branch attaches the
            // listener.
            tvEnableAcceleration?.setOnClickListener(null)
            val userBean = DataLogin()
            userBean.id = data.uid
            userBean.nickname = data.nickname
            userBean.headPortraitUrl = data.headPortraitUrl
            userBean.gender = data.gender
            ivAvatar?.setData(userBean)

            tvMyMile?.text = context?.getString(
                R.string.gift_group_my_mile, data.seaNumberValue
            )
            tvMyMile?.setTextColor(ContextCompat.getColor(context, R.color.gift_color_fff4cd))
            // Any state other than 1 gets the not-enabled styling and hides the icon animation.
            if (data.acceleratState == 1) {
                // 已开通加速
                tvEnableAcceleration?.text =
                    context?.getString(R.string.gift_group_acceleration_enabled)
                tvEnableAcceleration?.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.gift_color_fff4cd
                    )
                )
                val drawable = ContextCompat.getDrawable(
                    context, R.drawable.gift_icon_enable_acceleration
                )
                // setCompoundDrawables draws a drawable only at the bounds it already has, so the
                // intrinsic size is set first.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                tvEnableAcceleration?.setCompoundDrawables(drawable, null, null, null)
                tvEnableAcceleration?.compoundDrawablePadding = DisplayUtils.dpToPxInt(4)
                progressBar?.progressDrawable = ContextCompat.getDrawable(
                    context, R.drawable.gift_group_home_bottom_progress_mile_acceleration
                )
                val layoutParams = accelerationAnim?.layoutParams
                // With the numbers above, a value of 120 at step 2.0 gives a 240 px wide animation
                // area.
                layoutParams?.width = (data.seaNumberValue * step).toInt()
                accelerationAnim?.layoutParams = layoutParams
                accelerationAnim?.visibility = VISIBLE
            } else {
                tvEnableAcceleration?.setCompoundDrawables(null, null, null, null)
                tvEnableAcceleration?.text =
                    context.getString(R.string.gift_group_acceleration_not_enabled)
                tvEnableAcceleration?.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.gift_color_80fff4cd
                    )
                )
                accelerationAnim?.visibility = GONE
                progressBar?.progressDrawable = ContextCompat.getDrawable(
                    context, R.drawable.gift_group_home_bottom_progress_mile
                )
            }
        }
        // The markers and the progress are refreshed in the logged-out state as well.
        addMileRewardViews(data.milestoneNodeList, data.seaNumberValue, step)
        setProgress(data.seaNumberValue.toInt())
    }

    /**
     * Clears the frame and adds one marker per node in list order, each 60 dp tall. A marker's
     * left edge is the node's pixel position minus 15 dp; for example, node 100 at step 2.0 sits
     * at 200 px minus 15 dp.
     */
    private fun addMileRewardViews(
        data: List<DataMilestoneNodeResp>?, seaNumberValue: Long, step: Float
    ) {
        flMile?.removeAllViews()
        data?.forEach {
            val layoutParams = FrameLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPxInt(60)
            )
            val v = GroupGiftMileRewardView(context)
            layoutParams.leftMargin =
                (it.nodeValue * step - DisplayUtils.dpToPxInt(15)).toInt()
            flMile?.addView(v, layoutParams)
            v.setData(it, seaNumberValue)
            v.mileRewardCallback = mileRewardCallback
            // An accelerator reward the user has not reached yet stays enabled; every other marker
            // is enabled only if its node is flagged as clicked.
            if (it.isAcceleratorReward) {
                v.isEnabled = if (it.nodeValue > seaNumberValue)
                    true
                else
                    it.isClicked
            } else {
                v.isEnabled = it.isClicked
            }
        }
    }

    /**
     * Clamps the target to the bar maximum and animates from the current progress at 8 ms per
     * unit, so going from 0 to 120 takes 960 ms. setAutoCancel stops an earlier animator on the
     * same property. Each call adds a new end listener.
     */
    fun setProgress(progress: Int) {
        progressBar?.let {
            val toProgress = if (progress > it.max) it.max else progress
            progressAnimator = ObjectAnimator.ofInt(
                it, "progress", it.progress, toProgress
            )
            progressAnimator?.setAutoCancel(true)
            progressAnimator?.duration = (abs(toProgress - it.progress) * 8).toLong()
            progressAnimator?.interpolator = interpolator
            progressAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // isNewlyAccelerating rewrites the stored state on every call, so the click
                    // fires only on the first animation end after the state changes from 0 to 1.
                    if (isNewlyAccelerating(userResp?.acceleratState ?: 0)) {
                        // If no node is an accelerator reward, the index stays -1, getChildAt
                        // returns null and nothing is clicked.
                        var index = -1
                        userResp?.milestoneNodeList?.forEachIndexed { i, bean ->
                            if (bean.isAcceleratorReward) {
                                index = i
                            }
                        }
                        // The child index matches the list index because addMileRewardViews adds
                        // the markers in list order.
                        flMile?.getChildAt(index)?.performClick()
                    }
                }
            })
            progressAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel, because cancel still calls onAnimationEnd, which
        // would otherwise write preferences and click a marker.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    companion object {
        const val MAX_NODE_COUNT = 8
    }

    /**
     * Logged out, it returns false and leaves preferences alone. If the stored state is 0 and the
     * current one is 1, it returns true and stores 1; the next call with 1 then returns false.
     */
    private fun isNewlyAccelerating(currentState: Int): Boolean {
        val loginUtil = LoginFactory.getInstance().getLoginUtil()
        if (loginUtil != null && !loginUtil.isLogin()) {
            return false
        }
        // 从上次绘制的状态开始判断是否开启加速
        val lastState = SharedPrefsUtils.get(context, "LAST_ACCELERATING_STATE", 0)
        SharedPrefsUtils.put(context, "LAST_ACCELERATING_STATE", currentState)
        return lastState == 0 && currentState == 1
    }
}
