/*
 * Shows a follow button that sends a follow request when clicked. When the request reports success
 * with animation, it plays a sequence that fades the label, draws a check mark and fades the whole
 * view, then hides it. Clicks pass through a throttled listener into requestFollow, which checks
 * the lock flag, any running animation and the uid before calling FollowRequester. The requester's
 * FollowView callbacks clear the lock and route to setFollowed or setFollowedWithAnim, and
 * setFollowed is where follow, visibility and child state are set together. Detaching drops the
 * requester and cancels animations.
 */
package com.solrino.room.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.room.R
import com.solrino.room.usercard.UserCardManager
import com.solrino.sharedbox.attention.FollowRequester
import com.solrino.sharedbox.attention.FollowView
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class PKAttentionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), FollowView {

    var follow: Boolean = false // 是否已关注
        private set
    private var mUid: Long = 0
    /**
     * Set before each request and cleared by every requester callback, so further clicks are
     * ignored while a request is pending.
     */
    private var reqLocked = false // 防抖
    private var requestFollowCallback: UserCardManager.CardStateCallback? = null

    private var mAnimatorSet: AnimatorSet? = null
    private val alphaAnimator: ObjectAnimator by lazy { createAlphaAnimator() }
    private val viewFadeOut: ObjectAnimator by lazy { createViewFadeOutAnimator() }

    private var tvFollow: PKAttentionTextView? = null // 关注文字

    private var mFollowPresenter: FollowRequester? = null // 请求关注的

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_line_attention_view, this, true)
        // Stays null if the inflated layout has no PKAttentionTextView with this id; the follow
        // animation then never builds.
        tvFollow = findViewById<View>(R.id.attention_tv_follow) as? PKAttentionTextView

        clipToOutline = true
        setOnClickListener(object : ThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                requestFollow()
            }
        })

        mFollowPresenter = FollowRequester(this)
    }

    /**
     * 关注接口
     */
    private fun requestFollow() {
        if (reqLocked || isAnimating() || mUid <= 0) {
            AppLogger.liveInfo(
                "isAnimating:" + isAnimating() + ", isReqLocked:" + reqLocked + ", mUid:" + mUid
            )
            return
        }
        // The card callback is told to close before the request goes out.
        requestFollowCallback?.onClose()
        reqLocked = true
        // After detach the requester is null, so a click falls through to onRequestFailed, which
        // unlocks and shows the unfollowed state.
        mFollowPresenter?.run {
            followDirect(mUid)
        } ?: onRequestFailed()
    }

    /**
     * @return 是否正在执行动画
     */
    private fun isAnimating(): Boolean = mAnimatorSet?.isRunning ?: false

    /**
     * 设置目标关注UID
     */
    private fun setFollowTo(uid: Long) {
        // Zero or the same uid keeps the current target, so setFollowed(false) without a uid
        // leaves it unchanged.
        if (uid == 0L || mUid == uid) {
            return
        }
        AppLogger.liveInfo(TAG, "followTo uid:$uid")
        mUid = uid
    }

    /**
     * @param followed :是否已关注
     * @param uid : 目标关注UID
     */
    @JvmOverloads
    fun setFollowed(followed: Boolean, uid: Long = 0) {
        setFollowTo(uid)
        this.follow = followed
        this.visibility = if (followed) View.GONE else View.VISIBLE
        // A hidden, followed view resets without requesting layout, while a visible one requests
        // it.
        resetFollowState(this.visibility == View.VISIBLE)
    }

    /**
     * 显示关注
     */
    private fun setFollowedWithAnim(followed: Boolean) {
        if (followed) {
            // The set is built once and reused for later follows.
            mAnimatorSet = mAnimatorSet ?: getAnimatorSet()
            startAnimation()
        } else {
            setFollowed(false)
        }
    }

    /**
     * 设置关注动画
     */
    private fun getAnimatorSet(): AnimatorSet? {
        if (null == tvFollow) {
            AppLogger.liveInfo(TAG, "getAnimatorSet bgView == null or tvFollow == null")
            return null
        }
        return AnimatorSet().apply {
            // Runs the text fade (300 ms), the check-mark stroke (500 ms) and the view fade (150
            // ms) one after another, about 950 ms in total.
            playSequentially(
                tvFollow?.getTextFadeOut(),
                tvFollow?.getPathValueAnimator(),
                viewFadeOut
            )
            addListener(object : AnimatorListenerAdapter() {
                // End and cancel both lead to the followed state, so an interrupted animation
                // still hides the view.
                override fun onAnimationEnd(animation: Animator) {
                    setFollowed(true)
                }

                override fun onAnimationCancel(animation: Animator) {
                    setFollowed(true)
                }
            })

        }
    }

    /**
     * 整体透明度渐隐动画
     */
    private fun createAlphaAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            .apply {
                duration = ALPHA_ANIMATION_DURATION_MS
            }
    }

    private fun createViewFadeOutAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply {
            duration = VIEW_FADE_DURATION_MS
        }
    }

    private fun cancelAnimations() {
        if (isAnimating()) {
            // Cancelling a running set calls its listener before the listeners are removed, so
            // detaching mid-animation still calls setFollowed(true).
            mAnimatorSet?.cancel()
        }
        mAnimatorSet?.removeAllListeners()
        mAnimatorSet = null

        if (alphaAnimator.isRunning) {
            alphaAnimator.cancel()
        }
        alphaAnimator.removeAllListeners()
        alphaAnimator.removeAllUpdateListeners()
    }

    private fun resetFollowState(requestLayout: Boolean) {
        this.alpha = 1f
        tvFollow?.resetPathState(requestLayout)
    }

    /**
     * 更新关注文字透明度
     */
    private fun updateFollowTextAlpha(x: Float, alpha: Float) {
        if (null == tvFollow) {
            return
        }
        // When x is left of the label's left padding the label gets the inverse alpha, for example
        // 0.3 becomes 0.7; otherwise the label is hidden.
        val isRatio = (x < tvFollow?.paddingLeft ?: 0)
        tvFollow?.alpha = if (isRatio) abs(alpha - 1) else 0f
    }

    /**
     * 开始动画
     */
    private fun startAnimation() {
        AppLogger.liveInfo(
            TAG,
            "start animation isRunning:" + isAnimating() + ", mAnimatorSet == null:" + (null == mAnimatorSet)
        )
        mAnimatorSet?.apply {
            // A running set is cancelled first, which triggers the followed state, and is then
            // started again from the beginning.
            if (isAnimating()) {
                cancel()
            }
            start()
        }
    }

    /**
     * 关注回调
     */
    override fun onFollowStatus(isFollowed: Boolean) {
        this.reqLocked = false
        setFollowed(isFollowed)
    }

    override fun onUnfollowResult() {
        this.reqLocked = false
        setFollowed(false)
    }

    override fun onFollowAnimate(isFollowed: Boolean) {
        this.reqLocked = false
        setFollowedWithAnim(isFollowed)
        // The card callback is told the new state right after the animation or reset begins.
        requestFollowCallback?.onStateChanged(isFollowed)
    }

    override fun isDestoryed(): Boolean {
        val ctx = context ?: return true
        // Only a BaseView context can report being destroyed; other contexts count as alive, and a
        // missing context counts as destroyed.
        return if (ctx is BaseView) ctx.isDestoryed else false
    }

    override fun getRequestPage(): String {
        val simpleName = context?.javaClass?.simpleName ?: PKAttentionView::class.simpleName
        // For example, a context of class RoomActivity yields "Android_RoomActivity".
        return "Android_$simpleName"
    }

    override fun showToast(strResId: Int) {
        val txtResId: String? = resources?.getString(strResId)
        ToastUtils.show(txtResId)
    }

    override fun onRequestFailed() {
        this.reqLocked = false
        setFollowed(false)
    }

    override fun onDialogDismissed() {
        // Dismissing the dialog only releases the lock and leaves visibility as it is.
        this.reqLocked = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mFollowPresenter = null
        cancelAnimations()
    }

    fun isNotFollowed(): Boolean = !follow

    fun setRequestFollowCallback(callback: UserCardManager.CardStateCallback) {
        requestFollowCallback = callback
    }

    companion object {
        const val ALPHA_ANIMATION_DURATION_MS = 300L
        const val VIEW_FADE_DURATION_MS = 150L
        private const val TAG = "PKAttentionView"
    }
}
