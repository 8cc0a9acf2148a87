/*
 * Shows a follow/unfollow button as a Lottie view stacked under a static icon, with the icon drawn
 * on top. A click does not change state. It is debounced and then reports the current state to
 * onToggleListener. The caller must then call setFocusStatus, which either swaps the icon directly
 * or plays a transition. Each transition ends in showStaticIcon using whatever followed holds at
 * that moment. Detaching from the window cancels any running animation and restores the static
 * icon.
 */
package com.solrino.sharedbox.attention

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.solrino.sharedbox.R
import com.solrino.sharedbox.utils.LanguageUrlHelper

/**
 * 无请求逻辑的关注按钮。
 *
 * 点击后通过 [onToggleListener] 将当前关注状态通知外部，
 * 由外部调用 [setFocusStatus] 刷新 UI，可选择是否播放切换动画。
 *
 * 状态：
 *  - 已关注（followed = true）：切换时播放 lottie 动画，结束后显示已关注图标
 *  - 未关注（followed = false）：默认显示加关注图标，切换时播放缩放渐隐动画，结束后显示加关注图标
 */
class AttentionButtonNoLogic @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "AttentionButtonNoLogic"

        /**
         * A click less than 300 ms after the last accepted one is dropped. For example, clicks at
         * 1000 and 1200 keep only the first, while one at 1300 passes because 300 is not less than
         * 300.
         */
        private const val CLICK_INTERVAL_MS = 300L

        /** Lottie 动画资源。 */
        const val LOTTIE_JSON_NAME = "lottie_data_attention_button.json"

        /** 已关注状态图标。 */
        val FOLLOWED_RES: Int = R.drawable.base_live_recommendation_followed

        /** 未关注状态图标，对应加关注按钮。 */
        val FOLLOW_RES: Int = R.drawable.base_live_recommendation_follow

    }

    // ===================== 内部状态 =====================

    private var followed = false        // 当前关注状态
    /**
     * Starting at zero lets the first click always pass, since the current wall-clock time is far
     * above 300.
     */
    private var lastClickTime = 0L

    // ===================== View =====================

    private val lottieView = LottieAnimationView(context)
    private val iconView = ImageView(context)
    /**
     * Built lazily on the first unfollow animation and reused after that.
     */
    private var animatorSet: AnimatorSet? = null

    // ===================== 回调 =====================

    /**
     * 点击回调。
     *
     * @param view 当前按钮
     * @param currentFollowed 当前关注状态（true=已关注，false=未关注）
     */
    var onToggleListener: ((view: AttentionButtonNoLogic, currentFollowed: Boolean) -> Unit)? = null

    init {
        // 加入 lottieView
        addView(lottieView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 加入 iconView 展示静态图标
        addView(iconView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The initial icon matches followed = false, so a later setFocusStatus(false) can return
        // early and the UI is still correct.
        iconView.setImageResource(FOLLOW_RES)
        // 初始状态不展示 lottie
        lottieView.visibility = GONE
        // Attributes are applied last so both child views and the Lottie listener already exist
        // when setFocusStatus runs.
        setupLottie()
        setupClickListener()
        applyAttributes(attrs)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any half-finished scale, alpha or Lottie state is reset so a reattached button shows the
        // final state's icon.
        animatorSet?.cancel()
        lottieView.cancelAnimation()
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
        showStaticIcon(followed)
    }

    // ===================== 公开方法 =====================

    /** 当前是否已关注。 */
    val isFollowed: Boolean get() = followed

    /**
     * 刷新按钮 UI 状态。
     *
     * @param followed 关注状态
     * @param animate 是否播放状态切换动画，默认 false
     */
    fun setFocusStatus(followed: Boolean, animate: Boolean = false) {
        // A repeated state is a no-op and does not replay the animation.
        if (this.followed == followed) {
            return
        }
        this.followed = followed
        if (animate) {
            playToggleAnimation(followed)
        } else {
            showStaticIcon(followed)
        }
    }

    /**
     * 设置 lottie 动画资源。
     *
     * @param lottieJson Lottie JSON 文件名
     * @param imageFolder Lottie 动画图片资源文件夹
     */
    fun setLottieJson(lottieJson: String, imageFolder: String? = null) {
        // In edit mode no Lottie animation or asset folder is loaded.
        if (isInEditMode) return
        val localizedJson = LanguageUrlHelper.localizeJsonName(context, lottieJson)
        lottieView.setAnimation(localizedJson)
        val localizedFolder = LanguageUrlHelper.appendLanguage(context, imageFolder)
        // A null or empty localized folder leaves the Lottie view's image folder unchanged.
        if (!TextUtils.isEmpty(localizedFolder)) {
            lottieView.imageAssetsFolder = localizedFolder
        }
    }

    // ===================== 内部方法 =====================

    private fun playToggleAnimation(targetFollowed: Boolean) {
        // 取消正在播放的动画，避免竞争。
        animatorSet?.cancel()
        // The transform is reset before either branch because a cancelled scale animation can
        // leave the button partly shrunk or faded.
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
        lottieView.cancelAnimation()
        when {
            // Only the Lottie view is visible while it plays; its end listener from setupLottie
            // brings back the static icon.
            targetFollowed -> {
                lottieView.visibility = VISIBLE
                iconView.visibility = GONE
                lottieView.playAnimation()
            }
            else -> {
                // The shared listener reads isFollowed when the animation ends rather than
                // capturing the target, so the latest state is shown.
                if (animatorSet == null) {
                    // The whole button shrinks to zero and fades out, then returns to full size
                    // and opacity over 400 ms. The old icon stays during this and is swapped only
                    // at the end.
                    val scaleX = ObjectAnimator.ofFloat(
                        this, "scaleX", 1f, 0f, 1f
                    )
                    val scaleY = ObjectAnimator.ofFloat(
                        this, "scaleY", 1f, 0f, 1f
                    )
                    val alpha = ObjectAnimator.ofFloat(
                        this, "alpha", 1f, 0f, 1f
                    )
                    animatorSet = AnimatorSet().apply {
                        playTogether(scaleX, scaleY, alpha)
                        duration = 400L
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                showStaticIcon(this@AttentionButtonNoLogic.isFollowed)
                            }
                        })
                    }
                }
                animatorSet?.start()
            }
        }
    }

    private fun applyAttributes(set: android.util.AttributeSet?) {
        // With no XML attributes the button keeps its default unfollowed state.
        set ?: return
        val ta = context.obtainStyledAttributes(set, R.styleable.AttentionButtonNoLogic)
        try {
            val isFollowed = ta.getBoolean(R.styleable.AttentionButtonNoLogic_isFollowed, false)
            // The XML state goes through setFocusStatus without animation, so attribute false does
            // nothing.
            setFocusStatus(isFollowed, false)
        } finally {
            // Recycling happens in finally so the typed array is released even if reading fails.
            ta.recycle()
        }
    }

    private fun setupClickListener() {
        setOnClickListener { view ->
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_INTERVAL_MS) return@setOnClickListener
            lastClickTime = now
            // 点击时将当前关注状态通知外部，动画由 setFocusStatus 统一触发。
            onToggleListener?.invoke(this, this.followed)
        }
    }

    private fun setupLottie() {
        setLottieJson(
            lottieJson = LOTTIE_JSON_NAME,
            imageFolder = "lottie_data_attention_button/image"
        )
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showStaticIcon(isFollowed)
            }
        })
    }

    /**
     * Called from both animation end listeners and from detach, so it must restore the full idle
     * layout: icon visible and Lottie hidden and stopped.
     */
    private fun showStaticIcon(followed: Boolean) {
        iconView.visibility = VISIBLE
        iconView.setImageResource(
            if (followed) FOLLOWED_RES else FOLLOW_RES
        )
        // lottie 仅在动画执行期间展示，结束后隐藏
        lottieView.visibility = GONE
        lottieView.cancelAnimation()
    }

}
