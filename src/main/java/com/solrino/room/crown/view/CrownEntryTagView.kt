package com.solrino.room.crown.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.basemodule.utils.ImageTransitionAnimUtil
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils
import com.solrino.room.R
import com.solrino.room.crown.data.DataWinCrownTask
import com.solrino.room.timer.MainTimer
import com.solrino.room.timer.TimerListener

/**
 * 顶部的皇冠信息部分
 */
class CrownEntryTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TimerListener {
    /**
     * Each spacing value is converted from dp to pixels with DisplayUtils.dip2px on first use and
     * then cached for the life of the view.
     */
    private val dp28: Int by lazy { dp28Px(context) }
    private val dp13: Int by lazy { dp13Px(context) }
    private val dp10: Int by lazy { dp10Px(context) }
    private val dp1: Int by lazy { dp1Px(context) }
    private val dp5: Int by lazy { dp5Px(context) }
    private val dp11: Int by lazy { dp11Px(context) }
    private val dp4: Int by lazy { dp4Px(context) }
    /**
     * These child references are filled once in init from the inflated layout and stay null if the
     * layout has no view with that id, so every use goes through a safe call.
     */
    private var giftIcon: ImageView? = null
    private var avatarImage: ImageView? = null
    private var avatarGroup: View? = null
    private var bgView: View? = null
    private var flowContent: View? = null
    private var crownCarousel: CrownCarouseView? = null
    /**
     * Set by startTimer and cleared by stopTimer, so the view is added as an observer of the timer
     * at most once per start.
     */
    private var timerActive = false
    /**
     * Supplied through setLiveMainTimer; until then startTimer and stopTimer only flip timerActive
     * and nothing receives onTime.
     */
    private var liveMainTimer: MainTimer? = null

    private fun dp28Px(context: Context): Int {
        return DisplayUtils.dip2px(context, 28f)
    }

    private fun dp13Px(context: Context): Int {
        return DisplayUtils.dip2px(context, 13f)
    }

    private fun dp10Px(context: Context): Int {
        return DisplayUtils.dip2px(context, 10f)
    }

    private fun dp1Px(context: Context): Int {
        return DisplayUtils.dip2px(context, 1f)
    }

    private fun dp5Px(context: Context): Int {
        return DisplayUtils.dip2px(context, 5f)
    }

    private fun dp11Px(context: Context): Int {
        return DisplayUtils.dip2px(context, 11f)
    }

    private fun dp4Px(context: Context): Int {
        return DisplayUtils.dip2px(context, 4f)
    }

    init {
        // The layout is inflated with this view as its parent and attached to it, so findViewById
        // below searches the inflated children.
        LayoutInflater.from(context).inflate(R.layout.live_room_crown_entry_tag, this, true)
        giftIcon = findViewById(R.id.iv_gift)
        avatarImage = findViewById(R.id.iv_avatar)
        avatarGroup = findViewById(R.id.group_avatar)
        bgView = findViewById(R.id.iv_bg1)
        flowContent = findViewById(R.id.flow_content)
        crownCarousel = findViewById(R.id.layout_crown)
        crownCarousel?.apply {
            // The callback reads the carousel's current crownData. It updates tag visibility only
            // when isVisible is true. It loads an image only while the task is running or in its
            // result state, and it ties the timer to the running state.
            onDataChangeCallback = { isVisible ->
                val dataWinCrownTask = crownData
                val isRunning = dataWinCrownTask?.isRunning() == true
                if (isVisible) {
                    updateTagVisibility(dataWinCrownTask, isRunning)
                }
                if (isRunning || dataWinCrownTask?.isInResult() == true) {
                    // For example, a running task shows its goods cover in giftIcon, and a task in
                    // its result state shows the holder's portrait in avatarImage.
                    val overlayUrl: String? = if (isRunning) {
                        dataWinCrownTask?.goodsInfo?.goodsCover
                    } else {
                        dataWinCrownTask?.holder?.headPortraitUrl
                    }
                    loadAvatarImage(overlayUrl, if (isRunning) giftIcon else avatarImage)
                }
                stopTimer()
                if (isRunning) {
                    startTimer()
                }
            }
        }
    }

    /**
     * Detaches the carousel's animation listeners and stops the timer. It leaves the carousel's
     * data and the child visibilities unchanged.
     */
    fun reset() {
        crownCarousel?.clearAnimationListeners()
        stopTimer()
    }

    private fun updateTagVisibility(
        dataWinCrownTask: DataWinCrownTask?, isRunning: Boolean
    ) {
        val isLeaderShipOver = (dataWinCrownTask != null && dataWinCrownTask.isInResult())
        // The padding is 4dp when either the gift icon or the avatar group will be shown, and 11dp
        // otherwise.
        val padding = if (isRunning || isLeaderShipOver) {
            dp4
        } else {
            dp11
        }

        crownCarousel?.setPadding(padding, 0, padding, 0)
        avatarGroup?.visibility = if (isLeaderShipOver) View.VISIBLE else View.GONE
        giftIcon?.visibility = if (isRunning) View.VISIBLE else View.GONE
        // This has to run after the visibility changes above, because updateLayoutMargins and
        // applyLayoutRules decide their values by reading those visibilities.
        updateLayoutMargins()
    }

    /**
     * 计算自己应该排在心愿视图或主播榜单锚点之后
     */
    @JvmOverloads
    fun updateAnchor(anchor: Boolean) {
        updateAnchorLayout(anchor)
    }

    /**
     * 更新锚点布局（使用 RelativeLayout.LayoutParams）
     */
    @JvmOverloads
    fun updateAnchorLayout(
        isInAnchorGroup: Boolean,
        layoutParams: RelativeLayout.LayoutParams? = null
    ) {
        // Uses the given params or falls back to this view's own. If neither is a
        // RelativeLayout.LayoutParams, it returns without changing the layout.
        val params = layoutParams ?: (this.layoutParams as? RelativeLayout.LayoutParams) ?: return
        applyLayoutRules(params)
        // Places this view after the wish view when it is in the anchor group, and after the host
        // rank anchor otherwise.
        params.addRule(RelativeLayout.END_OF, if (isInAnchorGroup) {
            R.id.live_room_wish_view
        } else {
            R.id.view_host_rank_anchor
        })
        setLayoutParams(params)
    }

    /**
     * 应用布局规则（RelativeLayout.LayoutParams）
     */
    private fun applyLayoutRules(params: RelativeLayout.LayoutParams) {
        val isRunning = avatarImage?.visibility == View.VISIBLE
        // When the gift icon is visible, a top margin of -5dp lifts the tag; otherwise the margin
        // is 0.
        params.topMargin = if (giftIcon?.visibility == View.VISIBLE) -dp5 else 0
        // Both top rules are removed first, so exactly one of them applies after this call however
        // often it runs.
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.removeRule(RelativeLayout.ALIGN_TOP)
        if (isRunning) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        } else {
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.host_rank_view_level_3)
        }
    }

    fun getCurrentStatus(): Int {
        // Returns 0 when there is no carousel.
        return crownCarousel?.currentStatus ?: 0
    }

    private fun startTimer() {
        if (timerActive) {
            return
        }
        timerActive = true
        // The timer is given this listener, so it receives onTime until stopTimer removes it.
        liveMainTimer?.addObserver(true, this)
    }

    private fun stopTimer() {
        timerActive = false
        liveMainTimer?.removeObserver(this)
    }

    override fun onTime() {
        // The running time is refreshed only when the carousel's current view is a TextView; any
        // other view makes the tick do nothing.
        val tvRunningTime =
            crownCarousel?.currentView as? TextView ?: return
        crownCarousel?.refreshRunningTime(tvRunningTime)
    }

    private fun loadAvatarImage(url: String?, imageView: ImageView?) {
        ImageTransitionAnimUtil.newInstance()
            .also {
                // 头像位：无地址时先显示默认头像，加载失败也回落到默认头像
                if (imageView != null && imageView.id == R.id.iv_avatar) {
                    // With an empty or null url the default avatar is set right away, and
                    // setErrorResId falls back to the same drawable if loading fails.
                    if (TextUtils.isEmpty(url)) {
                        imageView.setImageResource(R.drawable.pic_me_avatar)
                    }
                    it.setErrorResId(R.drawable.pic_me_avatar)
                }
            }
            .setUrl(url)
            .setImageView(imageView)
            .setWidth(dp28)
            .setHeight(dp28)
            .setSkipCache(true)
            .start()
    }

    /**
     * Sets the margins from the current visibilities and then reapplies the RelativeLayout rules,
     * so it relies on updateTagVisibility having set those visibilities first.
     */
    private fun updateLayoutMargins() {
        val isRunning = avatarImage?.visibility == View.VISIBLE
        val isLeaderShipOver = giftIcon?.visibility == View.VISIBLE
        (bgView?.layoutParams as? LayoutParams)?.marginStart = if (isRunning) {
            dp10
        } else if (isLeaderShipOver) {
            dp13
        } else {
            0
        }
        (flowContent?.layoutParams as? LayoutParams)?.bottomMargin = if (isLeaderShipOver) {
            -dp1
        } else {
            0
        }
        (layoutParams as? RelativeLayout.LayoutParams)?.let { layoutParams ->
            applyLayoutRules(layoutParams)
            // Reassigning the params makes the changed margins and rules take effect.
            setLayoutParams(layoutParams)
        }
    }

    /**
     * The view reacts to new data through the carousel's onDataChangeCallback, which is set in
     * init.
     */
    fun setData(dataWinCrownTask: DataWinCrownTask?, isUpdateVisible: Boolean) {
        crownCarousel?.setData(dataWinCrownTask, isUpdateVisible)
    }

    fun setLiveMainTimer(liveMainTimer: MainTimer) {
        this.liveMainTimer = liveMainTimer
    }
}
