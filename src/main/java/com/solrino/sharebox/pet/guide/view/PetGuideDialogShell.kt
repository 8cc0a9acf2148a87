/*
 * Wraps caller content in a styled guide bubble: the inflated layout supplies a border background,
 * an optional blue glow image, a content frame and an optional right-side image. Callers choose a
 * background with setStyle, may set padding and a right image, place content with setContentView,
 * then call show and dismiss with an animation type. The dialogShown and animating flags carry
 * state between those calls. Each path that completes resets the visuals and clears animating, and
 * dismiss runs its endAction once the view is hidden. Measuring takes the width from the
 * background drawable and the height from the content.
 */
package com.solrino.sharebox.pet.guide.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ext.DimenUtils
import popup.AnimationType
import popup.ArrowStyle

/**
 * 宠物引导弹窗的 ConstraintLayout 外壳。
 *
 * 负责背景样式、显隐动画与内容区承载，不负责业务逻辑与文案。
 */
class PetGuideDialogShell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rootLayout: ConstraintLayout
    private val blueLightBg: AppCompatImageView
    private val borderBg: AppCompatImageView
    private val contentFrame: FrameLayout
    private val rightImage: AppCompatImageView

    /**
     * dialogShown becomes true only when a show completes, while animating stays true for the
     * whole of any running show or dismiss; together they let show interrupt a dismiss and dismiss
     * interrupt a show.
     */
    private var dialogShown = false
    private var animating = false
    /**
     * Records whether the current style uses the glow, so resetVisuals and the flash dismiss know
     * whether to make it visible.
     */
    private var blueLightVisible = false
    @DrawableRes
    private var backgroundRes = 0
    /**
     * Intrinsic width of the current background drawable; when it is positive, resolveWidth uses
     * it as the view width whatever the spec says.
     */
    private var arrowWidthPx = 0
    private var hasRightImage = false
    /**
     * Height added below the measured height while a right image is shown: 50 dp converted to px,
     * otherwise 0.
     */
    private var rightImageExtraPx = 0
    /**
     * These are converted on first use and then reused by onMeasure and setRightImageUrl.
     */
    private val rightImageWidthPx by lazy {
        DensityUtils2.dp2px(rightImageWidthDp)
    }
    private val rightImageHeightPx by lazy {
        DensityUtils2.dp2px(rightImageHeightDp)
    }
    private val rightImageContentGapPx by lazy {
        DensityUtils2.dp2px(rightImageGapDp)
    }

    /**
     * setContentView and clearContent both remove whatever this frame holds, including views added
     * through this getter.
     */
    val contentContainer: FrameLayout
        get() = contentFrame

    init {
        LayoutInflater.from(context).inflate(R.layout.pet_guide_dialog_shell, this, true)
        rootLayout = findViewById(R.id.cl_pet_guide_dialog_root)
        blueLightBg = findViewById(R.id.iv_pet_guide_dialog_blue_light_bg)
        borderBg = findViewById(R.id.iv_pet_guide_dialog_border_bg)
        contentFrame = findViewById(R.id.fl_pet_guide_dialog_content)
        rightImage = findViewById(R.id.iv_pet_guide_dialog_right_image)

        // Turning clipping off lets child views draw past their own bounds.
        clipChildren = false
        clipToPadding = false
    }

    fun show(animType: AnimationType) {
        // Returns early only when the shell is fully shown. If a show or dismiss is still
        // animating, the animation restarts from the new state.
        if (dialogShown && !animating) {
            return
        }
        // withEndAction does not run on a cancelled ViewPropertyAnimator, so a pending hideNow
        // cannot later set GONE over this show. A dismiss that is cut off this way never calls its
        // endAction.
        animate().cancel()
        blueLightBg.animate().cancel()
        clearAnimation()
        visibility = VISIBLE
        animating = true
        when (animType) {
            AnimationType.NONE -> {
                resetVisuals()
                dialogShown = true
                animating = false
            }
            AnimationType.OFFSET_Y_SHOW -> slideInShow()
            AnimationType.NORMAL_SHOW -> fadeInShow()
            else -> fadeInShow()
        }
    }

    fun dismiss(animType: AnimationType, isFlashing: Boolean, endAction: (() -> Unit)?) {
        // When nothing is shown or animating, endAction still runs at once, so callers can always
        // chain on it.
        if (!dialogShown && !animating) {
            endAction?.invoke()
            return
        }
        animate().cancel()
        blueLightBg.animate().cancel()
        clearAnimation()

        if (animType == AnimationType.NONE) {
            resetVisuals()
            visibility = GONE
            dialogShown = false
            animating = false
            endAction?.invoke()
            return
        }

        animating = true
        when (animType) {
            AnimationType.NONE -> hideNow(endAction)
            // isFlashing only has an effect with FLASHING_DISMISS; every other type ignores it.
            AnimationType.FLASHING_DISMISS -> flashThenDismiss(isFlashing, endAction)
            AnimationType.OFFSET_Y_DISMISS -> slideOutDismiss(endAction)
            AnimationType.NORMAL_DISMISS -> fadeOutDismiss(endAction)
            else -> fadeOutDismiss(endAction)
        }
    }

    fun setStyle(style: ArrowStyle) {
        applyStyle(style)
    }

    fun setContentView(contentView: View) {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        contentFrame.removeAllViews()
        contentFrame.addView(contentView, createContentLayoutParams())
    }

    fun clearContent() {
        contentFrame.removeAllViews()
    }

    /**
     * Null or blank clears and hides the image. In both cases requestLayout makes onMeasure apply
     * the changed content width and extra height.
     */
    fun setRightImageUrl(url: String?) {
        if (!url.isNullOrBlank()) {
            rightImageExtraPx = DimenUtils.dpToPx(rightImageExtraDp)
            hasRightImage = true
            rightImage.visibility = VISIBLE
            rightImage.scaleType = ImageView.ScaleType.CENTER_CROP
            UxinImageLoader.getInstance().displayWithOptions(
                rightImage,
                url,
                ImageLoadOptions.create()
                    .setResizeSizeDp(rightImageWidthPx, rightImageHeightPx)
            )
        } else {
            rightImageExtraPx = 0
            hasRightImage = false
            rightImage.visibility = GONE
            rightImage.setImageDrawable(null)
        }
        requestLayout()
    }

    fun isDialogShown(): Boolean = dialogShown

    /**
     * Everything is reset on detach, so a reattached shell starts hidden with no content or right
     * image, and setContentView must be called again.
     */
    override fun onDetachedFromWindow() {
        animate().cancel()
        blueLightBg.animate().cancel()
        clearAnimation()
        rightImage.setImageDrawable(null)
        contentFrame.removeAllViews()
        hasRightImage = false
        rightImageExtraPx = 0
        resetVisuals()
        visibility = GONE
        dialogShown = false
        animating = false
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 宽度优先取背景图宽度；有右侧图片时内容区扣除图片宽度与间距
        val targetWidth = resolveWidth(widthMeasureSpec)
        // Example at density 1: a 300 px background with a right image leaves 300 - (120 + 20) =
        // 160 px for content. The result is floored at 0.
        val contentWidth = (targetWidth - if (hasRightImage) rightImageWidthPx + rightImageContentGapPx else 0)
            .coerceAtLeast(0)
        val contentWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY)
        // With no padding this gives AT_MOST of the parent height under EXACTLY or AT_MOST, and
        // UNSPECIFIED otherwise, so the content is measured at its wrapped height.
        val contentHeightSpec = ViewGroup.getChildMeasureSpec(
            heightMeasureSpec,
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentFrame.measure(contentWidthSpec, contentHeightSpec)
        // The height is the tallest of the content, the minimum height and the background
        // drawable, so short content still shows the whole bubble image.
        val targetHeight = maxOf(
            contentFrame.measuredHeight,
            suggestedMinimumHeight,
            drawableHeight(borderBg.drawable)
        )
        val resolvedHeight = resolveSize(targetHeight, heightMeasureSpec)
        val rootWidthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY)
        val rootHeightSpec = MeasureSpec.makeMeasureSpec(resolvedHeight, MeasureSpec.EXACTLY)
        rootLayout.measure(rootWidthSpec, rootHeightSpec)
        // The right-image extra height is added after the root is measured, so the root layout
        // never includes it.
        setMeasuredDimension(targetWidth, resolvedHeight + rightImageExtraPx)
    }

    private fun applyStyle(style: ArrowStyle) {
        val showBlue = style == ArrowStyle.BLUE_BG_ARROW_LEFT_DOWN
        blueLightVisible = showBlue
        blueLightBg.visibility = if (showBlue) VISIBLE else GONE
        backgroundRes = when (style) {
            ArrowStyle.BLUE_BG_ARROW_LEFT_DOWN -> R.drawable.pet_guide_dialog_bg_blue
            ArrowStyle.RED_BG_ARROW_DOWN -> R.drawable.pet_guide_dialog_bg_red
            ArrowStyle.GREEN_BG_ARROW_DOWN -> R.drawable.pet_guide_dialog_bg_green
            ArrowStyle.BLUE_BG_ARROW_RIGHT -> R.drawable.pet_guide_dialog_bg_blue_right
            ArrowStyle.BLUE_BG_NO_ARROW -> R.drawable.pet_guide_dialog_bg_blue_plain
        }
        borderBg.setImageResource(backgroundRes)
        // Gives 0 when the drawable is missing or has no intrinsic width, and resolveWidth then
        // falls back to the measure spec.
        arrowWidthPx = drawableWidth(borderBg.drawable)
        requestLayout()
    }

    private fun createContentLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
    }

    /**
     * When govern is false, the existing padding of the content frame is left as it is. For the
     * down-arrow styles the bottom becomes 21 + 6 = 27 dp; for the right arrow the right side
     * becomes 19 + 12 = 31 dp, which keeps content clear of the arrow tip.
     */
    fun applyPadding(govern: Boolean, style: ArrowStyle) {
        if (!govern) {
            return
        }
        var left = DensityUtils2.dp2px(paddingLeftDp)
        var top = DensityUtils2.dp2px(paddingTopDp)
        var right = DensityUtils2.dp2px(paddingRightDp)
        var bottom = DensityUtils2.dp2px(paddingBottomDp)
        val arrowGap = DensityUtils2.dp2px(arrowGapDp)
        when (style) {
            ArrowStyle.BLUE_BG_ARROW_LEFT_DOWN,
            ArrowStyle.RED_BG_ARROW_DOWN,
            ArrowStyle.GREEN_BG_ARROW_DOWN -> {
                bottom += arrowGap
            }
            ArrowStyle.BLUE_BG_ARROW_RIGHT -> {
                right += arrowGap * 2
            }
            ArrowStyle.BLUE_BG_NO_ARROW -> Unit
        }
        contentFrame.setPadding(left, top, right, bottom)
    }

    private fun drawableWidth(drawable: Drawable?): Int {
        return drawable?.intrinsicWidth?.takeIf { it > 0 } ?: 0
    }

    private fun drawableHeight(drawable: Drawable?): Int {
        return drawable?.intrinsicHeight?.takeIf { it > 0 } ?: 0
    }

    private fun resolveWidth(widthMeasureSpec: Int): Int {
        // A background width overrides even an EXACTLY spec; for example, a spec of 500 px with a
        // 300 px background gives 300.
        if (arrowWidthPx > 0) {
            return arrowWidthPx
        }
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val size = MeasureSpec.getSize(widthMeasureSpec)
        // UNSPECIFIED or a zero size carries no usable width, so suggestedMinimumWidth is used
        // instead.
        val fallback = if (mode == MeasureSpec.UNSPECIFIED || size <= 0) {
            suggestedMinimumWidth
        } else {
            size
        }
        return fallback.coerceAtLeast(0)
    }

    private fun resetVisuals() {
        alpha = 1f
        translationY = 0f
        borderBg.alpha = 1f
        // The glow keeps its visibility but starts transparent; only flashThenDismiss raises its
        // alpha.
        blueLightBg.alpha = 0f
        blueLightBg.visibility = if (blueLightVisible) VISIBLE else GONE
    }

    private fun slideInShow() {
        alpha = 0f
        // The view starts transparent and 136 dp below its resting place, then rises and fades in
        // over 300 ms.
        translationY = DensityUtils2.dp2px(slideOffsetDp).toFloat()
        animate()
            .alpha(shownAlpha)
            .translationY(0f)
            .setDuration(animDurationMs.toLong())
            .withEndAction {
                resetVisuals()
                dialogShown = true
                animating = false
            }
            .start()
    }

    private fun fadeInShow() {
        alpha = 0f
        animate()
            .alpha(shownAlpha)
            .setDuration(animDurationMs.toLong())
            .withEndAction {
                resetVisuals()
                dialogShown = true
                animating = false
            }
            .start()
    }

    private fun fadeOutDismiss(endAction: (() -> Unit)?) {
        animate()
            .alpha(hiddenAlpha)
            .setDuration(animDurationMs.toLong())
            .withEndAction {
                hideNow(endAction)
            }
            .start()
    }

    private fun slideOutDismiss(endAction: (() -> Unit)?) {
        animate()
            .alpha(hiddenAlpha)
            .translationY(DensityUtils2.dp2px(slideOffsetDp).toFloat())
            .setDuration(animDurationMs.toLong())
            .withEndAction {
                hideNow(endAction)
            }
            .start()
    }

    /**
     * The flash happens only when it is requested and the style has the glow. The glow fades in
     * over 500 ms, then the 300 ms fade-out follows, so endAction runs about 800 ms after dismiss.
     */
    private fun flashThenDismiss(isFlashing: Boolean, endAction: (() -> Unit)?) {
        if (!isFlashing) {
            fadeOutDismiss(endAction)
            return
        }
        if (!blueLightVisible) {
            fadeOutDismiss(endAction)
            return
        }

        blueLightBg.visibility = VISIBLE
        blueLightBg.alpha = 0f
        blueLightBg.animate()
            .alpha(shownAlpha)
            .setDuration(flashDurationMs.toLong())
            .withEndAction {
                fadeOutDismiss(endAction)
            }
            .start()
    }

    /**
     * Every dismiss path that runs to the end finishes here, so the state flags and endAction are
     * handled in one place.
     */
    private fun hideNow(endAction: (() -> Unit)?) {
        resetVisuals()
        visibility = GONE
        dialogShown = false
        animating = false
        endAction?.invoke()
    }

    companion object {
        /**
         * Durations are in milliseconds; the values ending in Dp are converted to px where they
         * are used.
         */
        private const val animDurationMs = 300
        private const val flashDurationMs = 500
        private const val slideOffsetDp = 136f
        private const val shownAlpha = 1f
        private const val hiddenAlpha = 0f
        private const val arrowGapDp = 6f
        private const val paddingLeftDp = 26f
        private const val paddingTopDp = 21f
        private const val paddingRightDp = 19f
        private const val paddingBottomDp = 21f
        private const val rightImageWidthDp = 120f
        private const val rightImageHeightDp = 120f
        private const val rightImageGapDp = 20f
        private const val rightImageExtraDp = 50f
    }
}
