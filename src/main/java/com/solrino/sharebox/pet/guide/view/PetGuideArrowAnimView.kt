package com.solrino.sharebox.pet.guide.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.sharedbox.R

/**
 * 宠物引导链路右侧提示箭头。
 *
 * 通过图片加载器以 res:// 地址加载本地箭头静图，并按显隐状态触发加载。
 */
class PetGuideArrowAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var imageUrl: String = buildResUrl(arrowDrawableRes)
    /**
     * Set as soon as a load is requested, not when it completes, so later startAnim calls skip the
     * loader; only force = true requests it again.
     */
    private var imageLoaded = false
    private var animEnabled = true

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
        if (isInEditMode) {
            setImageResource(arrowDrawableRes)
        }
    }

    private fun buildResUrl(@DrawableRes res: Int): String {
        return "res://${context.packageName}/$res"
    }

    private fun loadImage(force: Boolean) {
        if (isInEditMode) {
            setImageResource(arrowDrawableRes)
            imageLoaded = true
            return
        }
        // Attach and visibility callbacks can both fire for the same showing of the view, so this
        // guard keeps a single request.
        if (!force && imageLoaded) {
            return
        }
        UxinImageLoader.getInstance().displayPath(this, imageUrl)
        imageLoaded = true
    }

    /**
     * 启动观察/显隐触发。
     * 这里不产生真实动画，仅负责箭头图的加载。
     */
    fun startAnim() {
        loadImage(force = false)
    }

    /**
     * 停止观察/显隐触发。
     * 当前为空实现。
     */
    fun stopAnim() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached while hidden is loaded later, when onVisibilityChanged reports VISIBLE.
        if (animEnabled && visibility == VISIBLE) {
            startAnim()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted size is 11 x 9 dp plus padding. With no padding at density 2 this is 22 x 18
        // px, which resolveSize caps under AT_MOST or replaces under EXACTLY.
        val desiredWidth = paddingLeft + paddingRight +
            DensityUtils.dpToPx(context, arrowWidthDp)
        val desiredHeight = paddingTop + paddingBottom +
            DensityUtils.dpToPx(context, arrowHeightDp)
        val measuredWidth = resolveSize(desiredWidth, widthMeasureSpec)
        val measuredHeight = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * changedView may be this view or an ancestor, and visibility is that view's new value, so an
     * ancestor becoming visible also triggers the load.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (!animEnabled) {
            return
        }
        if (visibility == VISIBLE) {
            startAnim()
        } else {
            stopAnim()
        }
    }

    companion object {
        private const val arrowWidthDp = 11f
        private const val arrowHeightDp = 9f

        @DrawableRes
        private val arrowDrawableRes = R.drawable.live_icon_pet_guide_right_arrow
    }
}
