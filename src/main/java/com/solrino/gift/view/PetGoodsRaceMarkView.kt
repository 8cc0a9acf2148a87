/*
 * A ConstraintLayout that shows a pet goods race icon and, when allowed, a background that slides
 * in, a scrolling bonus label and an extra animated icon. bind picks the target state from the
 * response and the hasOptionalResources flag. expand and collapse animate only when moving from
 * the opposite visible state on a laid-out view; otherwise they jump straight to the final look.
 * Every transition first runs cancelAnimation, so at most one AnimatorSet is held and a stale end
 * callback cannot undo a newer state.
 */
package com.solrino.gift.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.data.gift.goods.DataPetGoodsResp
import com.solrino.giftmodule.R

/**
 * 宠物商品种族标记：
 * - Hidden：整体隐藏
 * - Collapsed：只显示种族图标，背景滑出后隐藏
 * - Expanded：背景滑入 + bonus 跑马灯 + 图标动画
 */
class PetGoodsRaceMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val bgView: View
    private val raceIcon: ImageView
    private val bonusText: TextView
    private val raceIconAnim: AppCompatImageView

    /**
     * Always a local drawable reference built by buildResUrl; loadAnimIcon passes it to the image
     * loader.
     */
    private var iconUrl: String = buildResUrl(R.drawable.gift_bg_race_anim_mark)
    /**
     * Last applied state. expand and collapse read it to decide whether to animate, and it starts
     * as Hidden, so the first bind never animates.
     */
    private var state: State = State.Hidden
    private var animatorSet: AnimatorSet? = null

    /**
     * Lazy because the dp conversion needs context. The expanded offset is 0 dp, the resting
     * place; the hidden offset is 60 dp to the right.
     */
    private val expandedBgTranslationX: Float by lazy {
        dpToPx(EXPANDED_TRANSLATION_DP).toFloat()
    }
    private val hiddenBgTranslationX: Float by lazy {
        dpToPx(HIDDEN_TRANSLATION_DP).toFloat()
    }
    /**
     * Built once and reused for every load: 20 by 20 dp with WebP disabled.
     */
    private val raceIconConfig by lazy {
        ImageLoadOptions.create()
            .setResizeSizeDp(RACE_ICON_SIZE_DP, RACE_ICON_SIZE_DP)
            .disableWebp()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.gift_view_pet_goods_race_mark, this, true)
        bgView = findViewById(R.id.v_pet_goods_race_bg)
        raceIcon = findViewById(R.id.iv_pet_goods_race_icon)
        bonusText = findViewById(R.id.tv_pet_goods_race_bonus)
        raceIconAnim = findViewById(R.id.iv_pet_goods_race_icon_anim)
    }

    fun bind(data: DataPetGoodsResp?, hasOptionalResources: Boolean) {
        // Null data hides the view, and so does a null or empty raceIcon, even when a bonus is
        // present.
        val resp = data ?: return hide()
        val bonus = resp.raceBonus.formatBonus()
        val icon = resp.raceIcon
        if (icon.isNullOrEmpty()) {
            return hide()
        }

        // Expanding needs both conditions: for example, hasOptionalResources true with a blank
        // raceBonus gives the collapsed icon-only look.
        val shouldExpand = hasOptionalResources && bonus.isNotEmpty()
        visibility = View.VISIBLE
        loadRaceIcon(resp.raceIcon)

        if (shouldExpand) {
            expand(bonus)
        } else {
            collapse()
        }
    }

    fun hide() {
        // Cancels first so that a pending end callback cannot show the background or bonus again
        // after the reset.
        cancelAnimation()
        visibility = View.GONE
        state = State.Hidden
        hideBg()
        clearRaceIcon()
        hideRaceIconAnim()
        resetBonusText()
    }

    override fun onDetachedFromWindow() {
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    private fun expand(bonus: String) {
        // Read before the cancel and the state change. Only Collapsed to Expanded on a laid-out
        // view slides; from Hidden, or before the first layout, the view jumps straight to the
        // expanded look.
        val shouldAnimate = state == State.Collapsed && isLaidOut
        cancelAnimation()
        // Set before the slide, but on the animated path it becomes visible only when
        // showBonusAfterExpand runs at the slide's end.
        bonusText.text = bonus
        if (shouldAnimate) {
            slideBgIn()
        } else {
            showBgExpanded()
            showBonusText()
        }
        // The animated icon appears at once on both paths, not after the slide.
        loadAnimIcon()
        state = State.Expanded
    }

    private fun collapse() {
        // Mirrors expand: it slides out only from Expanded on a laid-out view, and calling it
        // again while Collapsed simply hides things again.
        val shouldAnimate = state == State.Expanded && isLaidOut
        cancelAnimation()
        if (shouldAnimate) {
            slideBgOut()
        } else {
            hideBg()
            resetBonusText()
        }
        hideRaceIconAnim()
        state = State.Collapsed
    }

    private fun cancelAnimation() {
        // Listeners are removed before cancel because AnimatorSet reports end on cancel; otherwise
        // cancelling a slide-in would still show the bonus.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }

    private fun slideBgIn() {
        bgView.isVisible = true
        // The bonus stays hidden during the slide; alpha is set back to 1 because resetBonusText
        // leaves it at 0.
        bonusText.isVisible = false
        bonusText.alpha = 1f

        // Always starts from the 60 dp offset and moves linearly to 0 over 200 ms, whatever
        // position the background had before.
        bgView.translationX = hiddenBgTranslationX
        val slideIn = ObjectAnimator.ofFloat(
            bgView, View.TRANSLATION_X,
            hiddenBgTranslationX, expandedBgTranslationX
        ).apply {
            duration = ANIM_DURATION
            interpolator = LinearInterpolator()
        }
        animatorSet = AnimatorSet().apply {
            play(slideIn)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    showBonusAfterExpand(this@PetGoodsRaceMarkView)
                }
            })
            start()
        }
    }

    private fun slideBgOut() {
        bgView.isVisible = true
        bgView.translationX = expandedBgTranslationX

        // The bonus is cleared before the slide, so only the bare background moves out.
        resetBonusText()

        val slideOut = ObjectAnimator.ofFloat(
            bgView, View.TRANSLATION_X,
            expandedBgTranslationX, hiddenBgTranslationX
        ).apply {
            duration = ANIM_DURATION
            interpolator = LinearInterpolator()
        }
        animatorSet = AnimatorSet().apply {
            play(slideOut)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hideBgAfterCollapse(this@PetGoodsRaceMarkView)
                }
            })
            start()
        }
    }

    private fun showBgExpanded() {
        bgView.isVisible = true
        bgView.translationX = expandedBgTranslationX
    }

    private fun hideBg() {
        bgView.isVisible = false
        bgView.translationX = hiddenBgTranslationX
    }

    /**
     * Stops the marquee, empties the text and leaves alpha at 0, which is why both show paths
     * restore alpha to 1.
     */
    private fun resetBonusText() {
        stopBonusMarquee()
        bonusText.text = ""
        bonusText.alpha = 0f
        bonusText.isVisible = false
    }

    private fun showBonusText() {
        bonusText.alpha = 1f
        bonusText.isVisible = true
        showBonusMarquee()
    }

    /**
     * A TextView marquee scrolls only when single-line and selected or focused; a repeat limit of
     * -1 loops it without end, and it moves only when the text is wider than the view.
     */
    private fun showBonusMarquee() {
        bonusText.isSelected = true
        bonusText.ellipsize = TextUtils.TruncateAt.MARQUEE
        bonusText.setSingleLine(true)
        bonusText.marqueeRepeatLimit = -1
        bonusText.isFocusable = true
        bonusText.isFocusableInTouchMode = true
        bonusText.setHorizontallyScrolling(true)
        bonusText.requestFocus()
    }

    private fun stopBonusMarquee() {
        bonusText.isSelected = false
        // Returns to end ellipsis; the single-line setting is left in place.
        bonusText.ellipsize = TextUtils.TruncateAt.END
        bonusText.setHorizontallyScrolling(false)
        bonusText.clearFocus()
    }

    private fun loadRaceIcon(url: String?) {
        if (url.isNullOrEmpty()) {
            clearRaceIcon()
            return
        }
        raceIcon.isVisible = true
        UxinImageLoader.getInstance().displayWithOptions(raceIcon, url, raceIconConfig)
    }

    private fun loadAnimIcon() {
        UxinImageLoader.getInstance().displayPath(raceIconAnim, iconUrl)
        raceIconAnim.isVisible = true
    }

    private fun clearRaceIcon() {
        raceIcon.setImageDrawable(null)
        raceIcon.isVisible = false
    }

    private fun hideRaceIconAnim() {
        raceIconAnim.isVisible = false
    }

    /**
     * Trims the raw value and formats it into the string resource, so "  15 " is passed as "15";
     * null or blank gives "", which bind treats as no bonus.
     */
    private fun String?.formatBonus(): String {
        val value = this?.trim().orEmpty()
        if (value.isEmpty()) return ""
        return context.getString(R.string.gift_pet_goods_race_bonus_without_percent, value)
    }

    private fun dpToPx(dp: Float): Int = DensityUtils.dp2px(context, dp)

    private fun buildResUrl(@DrawableRes resId: Int): String =
        "res://${context.packageName}/$resId"

    private enum class State {
        Hidden,
        Collapsed,
        Expanded,
    }

    companion object {
        private const val RACE_ICON_SIZE_DP = 20
        private const val EXPANDED_TRANSLATION_DP = 0f
        private const val HIDDEN_TRANSLATION_DP = 60f
        private const val ANIM_DURATION = 200L

        /**
         * Called from the end listeners in slideBgOut and slideBgIn, and they only forward to the
         * private members.
         */
        private fun hideBgAfterCollapse(view: PetGoodsRaceMarkView) {
            view.hideBg()
        }

        private fun showBonusAfterExpand(view: PetGoodsRaceMarkView) {
            view.showBonusText()
        }
    }
}
