/*
 * Draws one of two drawables, found by resource name at construction, depending on whether the
 * drawable state holds state_checked. onStateChange tracks that flag and redraws, and
 * onBoundsChange fits both images into the same centred rectangle sized from the normal image.
 * Alpha and color filter are forwarded to both images.
 */
package com.solrino.markdown.spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * 圆形任务列表 Drawable 实现
 * 按勾选状态绘制 normal / checked 两个资源图标
 */
class CircularTaskListDrawable(
    private val context: Context,
    private val normalDrawableName: String,
    private val checkedDrawableName: String
) : Drawable() {

    private var normalDrawable: Drawable? = null
    private var checkedDrawable: Drawable? = null
    private var isChecked = false
    private val verticalOffset = DisplayUtils.dpToPxCached(1.0f) // 垂直偏移1dp，使图标略微上移

    init {
        try {
            // 获取资源 ID
            val packageName = context.packageName
            // getIdentifier returns 0 when no drawable of that name exists in the app package.
            // That case leaves the field null and is logged below, and draw then paints nothing
            // for that state.
            val normalResId = context.resources.getIdentifier(
                normalDrawableName,
                "drawable",
                packageName
            )
            val checkedResId = context.resources.getIdentifier(
                checkedDrawableName,
                "drawable",
                packageName
            )

            // 加载 Drawable
            if (normalResId != 0) {
                normalDrawable = ContextCompat.getDrawable(context, normalResId)
            }
            if (checkedResId != 0) {
                checkedDrawable = ContextCompat.getDrawable(context, checkedResId)
            }

            if (normalDrawable == null) {
                Log.e("CircularTaskListDrawable", "Failed to load $normalDrawableName, resId=$normalResId")
            }
            if (checkedDrawable == null) {
                Log.e("CircularTaskListDrawable", "Failed to load $checkedDrawableName, resId=$checkedResId")
            }
        } catch (e: Exception) {
            Log.e("CircularTaskListDrawable", "Error loading drawables", e)
            e.printStackTrace()
        }
    }

    override fun draw(canvas: Canvas) {
        // 根据任务完成状态选择绘制哪个 drawable
        val drawable = if (isChecked) {
            checkedDrawable
        } else {
            normalDrawable
        }
        drawable?.draw(canvas)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // 按容器尺寸等比缩放图片并居中
        // normal drawable 未加载时按 24x24 计算
        val origWidth = normalDrawable?.intrinsicWidth ?: 24
        val origHeight = normalDrawable?.intrinsicHeight ?: 24
        
        // The scale fits the image inside the bounds while keeping its aspect ratio. For example,
        // bounds of 48x40 with a 24x24 image give scale min(2, 1.67) = 1.67 and a 40x40 image
        // placed 4 px from the left and flush with the top before the upward offset.
        val scale = minOf(bounds.width().toFloat() / origWidth, bounds.height().toFloat() / origHeight) * 1.0f
        val scaledWidth = (origWidth * scale).toInt()
        val scaledHeight = (origHeight * scale).toInt()
        val left = bounds.left + (bounds.width() - scaledWidth) / 2
        val top = bounds.top + (bounds.height() - scaledHeight) / 2 - verticalOffset
        val rect = android.graphics.Rect(left, top, left + scaledWidth, top + scaledHeight)
        // Both images share the rectangle computed from the normal image's size, so a checked
        // image with another aspect ratio is stretched to fit it.
        normalDrawable?.bounds = rect
        checkedDrawable?.bounds = rect
    }

    override fun onStateChange(state: IntArray): Boolean {
        // 根据 state_checked 更新勾选状态
        val newCheckedState = state.contains(android.R.attr.state_checked)
        if (newCheckedState != isChecked) {
            isChecked = newCheckedState
            invalidateSelf()
            // Returning true tells the caller the look changed; an unchanged flag returns false
            // and skips the redraw.
            return true
        }
        return false
    }

    override fun setAlpha(alpha: Int) {
        normalDrawable?.alpha = alpha
        checkedDrawable?.alpha = alpha
    }

    override fun setColorFilter(filter: android.graphics.ColorFilter?) {
        normalDrawable?.colorFilter = filter
        checkedDrawable?.colorFilter = filter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Reports itself as stateful so views hosting the drawable pass their state to it, which is
     * what feeds onStateChange.
     */
    override fun isStateful(): Boolean = true
}
