/*
 * Shows one participant slot in a multi-player PK screen by inflating a fixed layout into itself.
 * Each bindUserInfo call loads the avatar, restarts the looping snow-flower animations, and picks
 * either a matching state or a name state. The matching state is used for another user who has no
 * match yet: it shows a mask and text, and cycles a dot label through a main-looper handler task
 * that reposts itself every 800 ms. Detaching cancels the flower animators and clears every
 * pending handler task. Reattaching restarts the flower animators, but the dot ticking only starts
 * again through bindUserInfo.
 */
package com.solrino.room.pk.view

import account.ServiceHub
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkUserInfo
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.identify.avatar.AvatarImageView

class PkMultiUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarBg: ImageView? = null
    private var matchedBg: ImageView? = null
    private var snowFlowerLayout: RelativeLayout? = null
    private var selfAvatar: AvatarImageView? = null
    private var avatarMask: ImageView? = null
    private var avatarMatchText: TextView? = null
    private var userNameText: TextView? = null
    private var dotText: TextView? = null

    /**
     * Index of the dot label to show next; it stays in 0..2 because tickDots advances it modulo 3.
     */
    private var dotStep = 0
    /**
     * Holds one AnimatorSet per snow-flower child, so the sets can be cancelled on rebind or
     * detach and started again on attach.
     */
    private val flowerAnimators = mutableListOf<AnimatorSet>()
    /**
     * Every dot tick is posted here, and bindUserInfo and stopSnowFlowers clear it with
     * removeCallbacksAndMessages(null), so only one tick loop is ever queued.
     */
    private var mainHandler = LeakSafeHandler(
        Looper.getMainLooper()
    )

    init {
        bindViews()
    }

    private fun bindViews() {
        // With attachToRoot true the inflated children are added to this ConstraintLayout, and the
        // returned view is this view, so the lookups below search those new children.
        val view = LayoutInflater.from(context).inflate(R.layout.live_view_multi_pk_userinfo, this, true)
        avatarBg = view.findViewById(R.id.iv_avatar_bg)
        matchedBg = view.findViewById(R.id.iv_matched_bg)
        snowFlowerLayout = view.findViewById(R.id.iv_snow_flower)
        selfAvatar = view.findViewById(R.id.aiv_self)
        avatarMask = view.findViewById(R.id.iv_pk_avatar_mask)
        avatarMatchText = view.findViewById(R.id.tv_pk_avatar_match)
        userNameText = view.findViewById(R.id.tv_pk_user_name)
        dotText = view.findViewById(R.id.tv_pk_dot)
    }

    /**
     * A null info leaves the current display untouched, including any dot ticks and flower
     * animations already running.
     */
    fun bindUserInfo(info: DataPkUserInfo?) {
        if (info == null) {
            return
        }
        // An id of 0 puts the bundled default head in both the avatar and the backdrop instead of
        // loading a URL.
        if (info.id == 0L) {
            selfAvatar?.setImageResource(R.drawable.ke_register_default_head)
            avatarBg?.setImageResource(R.drawable.ke_register_default_head)
        } else {
            // The avatar view takes a DataLogin, so a new one is built that carries only the head
            // portrait URL.
            val avatar = DataLogin()
            avatar.headPortraitUrl = info.headPortraitUrl
            selfAvatar?.setData(avatar)
            UxinImageLoader.getInstance().displayWithOptions(
                avatarBg,
                info.headPortraitUrl,
                ImageLoadOptions.create().setResizeSizeDp(77, 77).setFadeDuration(350)
            )
        }
        startSnowFlowers(snowFlowerLayout)
        // Clears any tick loop from an earlier bind before deciding whether to start a new one, so
        // repeated binds do not stack loops and speed up the dots.
        mainHandler.removeCallbacksAndMessages(null)
        val isSelf = isSelf(info.id)
        // The matching state applies only to another user whose isHasMatch is false; the current
        // account always gets the name state, even without a match.
        if (!isSelf && !info.isHasMatch) {
            show(avatarMask)
            show(avatarMatchText)
            show(dotText)
            hide(userNameText)
            matchedBg?.setBackgroundResource(R.drawable.kl_bj_live_other)
            // Posted with no delay, so the first dot label appears on the next main-looper pass
            // and tickDots then reschedules itself.
            mainHandler.post(dotTickTask)
        } else {
            hide(avatarMask)
            hide(avatarMatchText)
            hide(dotText)
            show(userNameText)
            if (isSelf) {
                matchedBg?.setBackgroundResource(R.drawable.kl_bj_live_me)
            } else {
                matchedBg?.setBackgroundResource(R.drawable.kl_bj_live_other)
            }
            userNameText?.text = info.nickname
        }
    }

    /**
     * Reads the signed-in account id on every call, so the comparison uses whatever account is
     * current at bind time.
     */
    private fun isSelf(userId: Long) =
        userId == ServiceHub.getInstance().accountService.getAccountId()

    /**
     * Cancels and drops the previous sets first, so a rebind replaces the flower loops instead of
     * adding to them. Each child gets the snow-flower drawable, starts fully transparent, and is
     * staggered by 1000 ms per index: children 0, 1 and 2 begin at 0, 1000 and 2000 ms.
     */
    private fun startSnowFlowers(layout: RelativeLayout?) {
        if (layout == null) {
            return
        }
        flowerAnimators.forEach { it.cancel() }
        flowerAnimators.clear()
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            child?.clearAnimation()
            child.background = ResourceUtils.getDrawable(R.drawable.snow_flower)
            child.alpha = 0f
            startFlowerAnimation(child!!, i * 1000)
        }
    }

    /**
     * Cancels the sets but keeps them in flowerAnimators so onAttachedToWindow can start them
     * again, and drops every pending handler task, which ends the dot loop.
     */
    private fun stopSnowFlowers() {
        for (i in 0 until (snowFlowerLayout?.childCount ?: 0)) {
            snowFlowerLayout?.getChildAt(i)?.clearAnimation()
        }
        flowerAnimators.forEach { it.cancel() }
        mainHandler.removeCallbacksAndMessages(null)
    }

    // 循环显示 1~3 个点，每 800ms 刷新一次
    private fun tickDots() {
        when (dotStep) {
            0 -> dotText?.setText(R.string.pk_matching_dot)
            1 -> dotText?.setText(R.string.pk_matching_dot_dot)
            2 -> dotText?.setText(R.string.pk_matching_dot_dot_dot)
        }
        // Example: dotStep 2 shows three dots, then (2 + 1) % 3 = 0, so the next tick shows one
        // dot again.
        dotStep = (dotStep + 1) % 3
        // Removing before reposting keeps a single pending tick even if tickDots runs while
        // another tick is queued.
        mainHandler.removeCallbacks(dotTickTask)
        mainHandler.postDelayed(dotTickTask, 800L)
    }

    /**
     * Each flower grows from 1x to 2.5x while fading 0 → 1 → 0 over 2000 ms. The set's startDelay
     * applies when the set starts, and the endless looping comes from each child animator's
     * INFINITE repeatCount.
     */
    private fun startFlowerAnimation(view: View, delay: Int) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 2.5f).apply {
            duration = 2000L
        }
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 2.5f).apply {
            duration = 2000L
        }
        // The decelerate curve moves through the 0 → 1 part quickly and the 1 → 0 part slowly
        // within each 2000 ms cycle.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0f).apply {
            duration = 2000L
            interpolator = DecelerateInterpolator()
        }

        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleX.repeatMode = ValueAnimator.RESTART
        scaleY.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatMode = ValueAnimator.RESTART
        alpha.repeatCount = ValueAnimator.INFINITE
        alpha.repeatMode = ValueAnimator.RESTART

        flowerAnimators += AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            startDelay = delay.toLong()
            start()
        }
    }

    /**
     * Restarts flower animations cancelled by an earlier detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        flowerAnimators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSnowFlowers()
    }

    private fun runTick(view: PkMultiUserInfoView) {
        view.tickDots()
    }

    /**
     * Declared after the init block, so it is still unset while init runs and only exists for
     * calls made after construction.
     */
    private val dotTickTask = Runnable { runTick(this) }
}
