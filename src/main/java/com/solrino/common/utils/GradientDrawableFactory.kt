package com.solrino.common.utils

import android.graphics.drawable.GradientDrawable
import com.solrino.base.utils.ResourceUtils

/**
 * 创建GradientDrawable
 */
object GradientDrawableFactory {
    /**
     * 创建一个 GradientDrawable 对象。
     *
     * @param shape 形状（默认为 GradientDrawable.RECTANGLE）
     * @param color 背景颜色（如果未设置渐变色，则使用此颜色）
     * @param colorRes 背景颜色资源（给出时代替 color）
     * @param strokeWidth 边框宽度（默认为 -1，不设置边框）
     * @param strokeColor 边框颜色
     * @param strokeColorRes 边框颜色资源（给出时代替 strokeColor）
     * @param radius 圆角半径（默认为 -1，不设置圆角）
     * @param topLeftRadius 左上角圆角半径（默认为 -1，不设置圆角）
     * @param topRightRadius 右上角圆角半径（默认为 -1，不设置圆角）
     * @param bottomLeftRadius 左下角圆角半径（默认为 -1，不设置圆角）
     * @param bottomRightRadius 右下角圆角半径（默认为 -1，不设置圆角）
     * @param colors 渐变颜色数组（如果设置，则使用渐变色，否则使用背景颜色）
     * @param gradientType 渐变类型（默认为 GradientDrawable.LINEAR_GRADIENT）
     * @param orientation 渐变方向（默认为 GradientDrawable.Orientation.LEFT_RIGHT）
     * @param gradientRadius 渐变半径（默认为 -1，不设置渐变半径）
     * @param centerX 渐变中心 X 坐标（默认为 -1，不设置渐变中心）
     * @param centerY 渐变中心 Y 坐标（默认为 -1，不设置渐变中心）
     * @return 创建的 GradientDrawable 对象
     */
    fun createGradientDrawable(
        shape: Int = GradientDrawable.RECTANGLE,
        color: Int? = null,
        colorRes: Int? = null,
        strokeWidth: Int = -1,
        strokeColor: Int? = null,
        strokeColorRes: Int? = null,
        radius: Float = -1F,
        topLeftRadius: Float = -1F,
        topRightRadius: Float = -1F,
        bottomLeftRadius: Float = -1F,
        bottomRightRadius: Float = -1F,
        colors: IntArray? = null,
        gradientType: Int = 0,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        gradientRadius: Float = -1F,
        centerX: Float = -1F,
        centerY: Float = -1F
    ): GradientDrawable {
        val solidColor = colorRes?.let { ResourceUtils.getColor(it) } ?: color
        val stroke = strokeColorRes?.let { ResourceUtils.getColor(it) } ?: strokeColor
        val drawable = GradientDrawable()
        drawable.shape = shape

        // A non-empty colors array takes precedence, and the fill color is then ignored; an empty
        // array falls back to solidColor.
        when {
            // 1. 处理渐变色
            colors?.isNotEmpty() == true -> {
                drawable.colors = colors
                drawable.gradientType = gradientType
                drawable.orientation = orientation
                if (gradientRadius >= 0) drawable.gradientRadius = gradientRadius
                // The center is applied only when both coordinates are non-negative; setting one
                // alone has no effect.
                if (centerX >= 0 && centerY >= 0) {
                    drawable.setGradientCenter(centerX, centerY)
                }
            }

            // 2. 处理单色背景
            solidColor != null -> drawable.setColor(solidColor)
        }

        // 3. 处理边框
        stroke?.let {
            // A stroke needs both a color and a non-negative width; a width of 0 is still passed
            // on.
            if (strokeWidth >= 0) {
                drawable.setStroke(strokeWidth, it)
            }
        }

        // 4. 处理圆角
        when {
            // A uniform radius must be above 0; when it is, the per-corner values are ignored.
            radius > 0 -> {
                // 统一圆角
                drawable.cornerRadius = radius
            }
            // Any corner at 0 or more switches to per-corner radii, and unset corners (-1) become
            // 0. The array holds x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, e.g. only topLeftRadius = 8 gives [8,8,0,0,0,0,0,0].
            topLeftRadius >= 0 ||
                    topRightRadius >= 0 ||
                    bottomLeftRadius >= 0 ||
                    bottomRightRadius >= 0 -> {
                // 独立圆角
                val radii = floatArrayOf(
                    topLeftRadius.coerceAtLeast(0f),
                    topLeftRadius.coerceAtLeast(0f),
                    topRightRadius.coerceAtLeast(0f),
                    topRightRadius.coerceAtLeast(0f),
                    bottomRightRadius.coerceAtLeast(0f),
                    bottomRightRadius.coerceAtLeast(0f),
                    bottomLeftRadius.coerceAtLeast(0f),
                    bottomLeftRadius.coerceAtLeast(0f)
                )
                drawable.cornerRadii = radii
            }
        }

        return drawable
    }

}
