/*
 * Computes card image sizes in pixels. computeFitSize keeps the given width and clamps the aspect
 * ratio, computeScaledSize fits a source size inside a box, and computeThumbnailSize takes its
 * width from computeAvailableWidth and clamps its height to 30..8000 px. The methods keep no
 * state, and the companion holds a lazily created shared instance.
 */
package com.solrino.collect.dynamic.flow.utils

import android.content.Context

import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.sharedbox.utils.DisplayUtils

import kotlin.jvm.JvmStatic

/**
 * 卡片尺寸工具类
 *
 * - Bitmap 缩略计算：根据原图宽高比和目标边界计算最终缩略尺寸
 * - 屏幕尺寸适配：根据屏幕类型动态调整显示宽度
 * - 图片占位适配：根据图片宽高比计算合适的展示尺寸
 */
class CardSizeHelper {


    /**
     * 根据原图宽高计算裁剪后适配尺寸
     *
     * 最小比例 3:4（竖图），最大比例 3:2（横图）
     *
     * @param targetWidth 目标基准宽
     * @param bmpWidth 原图宽
     * @param bmpHeight 原图高
     * @return [适配后宽, 适配后高]
     */
    fun computeFitSize(targetWidth: Int, bmpWidth: Int, bmpHeight: Int): IntArray {
        if (bmpWidth <= 0 || bmpHeight <= 0) return intArrayOf(0, 0)
        val targetHeight: Float
        val aspectRatio = (bmpWidth * 1.0f) / bmpHeight
        // A square image goes to the landscape branch and gets height equal to width. With
        // targetWidth 300, a 300x600 image (ratio 0.5) is clamped to 0.75 and gets height 400, not
        // 600. A 900x300 image (ratio 3.0) is clamped to 1.5 and gets height 200.
        if (bmpWidth < bmpHeight) {
            // 竖图
            targetHeight = if (aspectRatio < MIN_RATIO) {
                targetWidth.toFloat() / MIN_RATIO
            } else {
                targetWidth.toFloat() / aspectRatio
            }
        } else {
            // 横图
            targetHeight = if (aspectRatio > MAX_RATIO) {
                targetWidth.toFloat() / MAX_RATIO
            } else {
                targetWidth.toFloat() / aspectRatio
            }
        }
        return intArrayOf(targetWidth, targetHeight.toInt())
    }

    /**
     * 按宽高比等比缩放计算目标尺寸，适配矩形边界。
     *
     * @param srcWidth 缩放前的原始宽度
     * @param srcHeight 缩放前的原始高度
     * @param dstWidth 裁剪矩形的宽度
     * @param dstHeight 裁剪矩形的高度
     * @return [缩放后的尺寸:IntArray]
     */
    fun computeScaledSize(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int): IntArray {
        if (dstWidth <= 0 || dstHeight <= 0) return intArrayOf(0, 0)

        val ratio = (srcWidth * 1.0f) / srcHeight
        val dstRatio = (dstWidth * 1.0f) / dstHeight

        // A source wider than the box is pinned to the box width, and any other source to the box
        // height. For example, 400x200 (ratio 2.0) fitted into 300x300 (ratio 1.0) gives [300,
        // 150].
        return if (ratio > dstRatio) {
            intArrayOf(dstWidth, (dstWidth / ratio).toInt())
        } else {
            intArrayOf((dstHeight * ratio).toInt(), dstHeight)
        }
    }

    /**
     * 根据图片原图宽高计算缩略图尺寸
     *
     * @param context Context
     * @param bmpWidth 图片宽度
     * @param bmpHeight 图片高度
     * @return [宽, 高] 单位 px
     */
    fun computeThumbnailSize(context: Context, bmpWidth: Int, bmpHeight: Int): IntArray {
        val baseWidth = computeAvailableWidth(
            ScreenUtils.isLargeScreenDevice3(context),
            context
        )
        val scaledHeight = if (bmpWidth > 0 && bmpHeight > 0) {
            // The product is taken before the integer division, which keeps precision. A 600x900
            // image with baseWidth 1044 gives 900*1044/600 = 1566.
            bmpHeight * baseWidth / bmpWidth
        } else {
            // When the dimensions are unknown, the thumbnail falls back to a square of baseWidth.
            baseWidth
        }
        val finalHeight = if (scaledHeight > MAX_SIZE_PX) {
            MAX_SIZE_PX
        } else if (scaledHeight < MIN_SIZE_PX) {
            MIN_SIZE_PX
        } else {
            scaledHeight
        }
        return intArrayOf(baseWidth, finalHeight)
    }


    /**
     * The screen width is halved before the 36dp margin is subtracted. On a 1080 px screen at
     * density 3 this gives 1080-108 = 972, or 540-108 = 432 on a large screen.
     */
    fun computeAvailableWidth(isLargeScreen: Boolean, context: Context): Int {
        return if (isLargeScreen) {
            DensityUtils.getScreenWidth(context) / 2 -
                    DisplayUtils.dpToPxCached(36f)
        } else {
            DensityUtils.getScreenWidth(context) -
                    DisplayUtils.dpToPxCached(36f)
        }
    }

    companion object {

        @JvmStatic
        val instance: CardSizeHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CardSizeHelper()
        }

        const val MAX_SIZE_PX = 8000
        const val MIN_SIZE_PX = 30
        const val MIN_RATIO = 0.75f
        const val MAX_RATIO = 1.5f
    }
}
