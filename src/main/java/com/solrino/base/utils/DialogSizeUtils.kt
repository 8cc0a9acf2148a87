/*
 * Computes pixel sizes for dialogs and content panels from screen metrics and device type. One
 * compute pass fills the content width, left margin and height fields together. Each of their
 * getters reruns compute when its field is unset, when the last pass ran in big-screen mode, or
 * when the context is in big-screen mode now. So only a normal-mode result is ever reused. compute
 * picks one of three layouts from the ratio that computeScreenRatio returns, and the remaining
 * getters keep no state.
 */
package com.solrino.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.solrino.base.utils.device.DeviceUtils

/**
 * 弹窗尺寸适配工具类
 */
object DialogSizeUtils {
    /**
     * Cached outputs of compute; 0 means not yet computed and forces a compute on the next get.
     */
    private var contentMarginLeft = 0
    private var contentWidth = 0
    private var contentHeight = 0
    /**
     * True when the cached values came from big-screen mode, which makes every getter recompute
     * instead of reusing them.
     */
    private var computedInBigScreen = false

    @JvmStatic
    fun getContentWidth(context: Context): Int {
        if (contentWidth <= 0 || computedInBigScreen || isBigScreen(context)) {
            compute(context)
        }
        return contentWidth
    }

    @JvmStatic
    fun getContentMarginLeft(context: Context): Int {
        if (contentMarginLeft <= 0 || computedInBigScreen || isBigScreen(context)) {
            compute(context)
        }
        return contentMarginLeft
    }

    @JvmStatic
    fun getDialogMaxWidth(context: Context?): Int {
        // Uses 310dp unless the screen width minus 80dp is smaller; for example, a 300dp-wide
        // screen yields 220dp.
        val fixDialogWidth = DensityUtils2.dp2pxInt(310)
        val marginLeftRight = DensityUtils.getScreenWidth(context) - DensityUtils2.dp2pxInt(80)
        return if (fixDialogWidth > marginLeftRight) marginLeftRight else fixDialogWidth
    }

    @JvmStatic
    fun getContentHeight(context: Context): Int {
        if (contentHeight <= 0 || computedInBigScreen || isBigScreen(context)) {
            compute(context)
        }
        return contentHeight
    }

    @JvmStatic
    fun getScaledWidth(context: Context?): Int {
        val minScreenSize = DensityUtils.getScreenHeight(context)
        // Scales the screen height by 720/1360; for example, 1360px tall gives 720 and 2720px
        // gives 1440.
        return (720f * minScreenSize / 1360f).toInt()
    }

    @JvmStatic
    fun getScaledSize(context: Context?, scale: Float, defaultSize: Int): Int {
        if (context == null) {
            return defaultSize
        }
        // Non-tablets fall through to defaultSize. On a big screen, a width/height ratio under
        // 0.32 returns 1.55 times the width and ignores scale, and other ratios multiply the
        // height by scale. Tablets that are not in big-screen mode scale the shorter side.
        if (DeviceUtils.isTabletDevice2(context)) {
            var baseWidth: Float
            val screenWidth = DensityUtils.getScreenWidth(context).toFloat()
            val screenHeight = DensityUtils.getScreenHeight(context).toFloat()
            return if (isBigScreen(context)) {
                baseWidth = screenWidth
                if (screenWidth / (screenHeight * 1.0f) < 0.32f) {
                    baseWidth *= 1.55f
                    baseWidth.toInt()
                } else {
                    (screenHeight * scale).toInt()
                }
            } else {
                baseWidth = screenWidth.toInt().coerceAtMost(screenHeight.toInt()).toFloat()
                (baseWidth * scale).toInt()
            }
        }
        return defaultSize
    }

    @JvmStatic
    fun getCappedWidth(context: Context?): Int {
        if (context == null) {
            // Returns -1 when there is no context; otherwise tablets are capped at 375dp and
            // phones keep the full screen width.
            return -1
        }
        var width = DensityUtils.getScreenWidth(context)
        if (DeviceUtils.isTabletDevice2(context)) {
            val defaultWidth = DensityUtils.dpToPx(context, 375f)
            if (width > defaultWidth) {
                width = defaultWidth
            }
        }
        return width
    }

    private fun computeScreenRatio(context: Context, bigScreen: Boolean): Float {
        // The ratio is set only in big-screen mode. Otherwise it stays 0, so compute takes the
        // 375dp fallback branch.
        var aspectRatio = 0f
        // Divides the shorter side by the longer one; for example, 1200×1920 gives 0.625.
        if (bigScreen) {
            val size = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
            val screenWidth = size.x
            val screenHeight = size.y
            if (screenWidth > screenHeight && screenWidth > 0) {
                aspectRatio = screenHeight / screenWidth.toFloat()
            } else if (screenHeight > screenWidth && screenHeight > 0) {
                aspectRatio = screenWidth / screenHeight.toFloat()
            } else {
                // 方形或无效尺寸时不缓存比例
                return 1.0f
            }
        }
        return aspectRatio
    }

    private fun compute(context: Context) {
        val bigScreen = isBigScreen(context)
        val ratio = computeScreenRatio(context, bigScreen)
        computedInBigScreen = bigScreen
        // 获取 WindowManager
        val size = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        display.getSize(size)
        var screenWidth = size.x
        var screenHeight = size.y
        // Swaps the values so screenWidth is always the longer side, which makes the layout the
        // same in either orientation.
        if (screenWidth <= screenHeight) {
            val temp = screenWidth
            screenWidth = screenHeight
            screenHeight = temp
        }
        // A ratio of 0.6 to 0.7 (such as 0.625) reserves 280dp on each side. Above 0.7, including
        // the 1.0 for a square, the panel is square at 56% of the short side. Below 0.6, including
        // the 0 from normal mode, it uses a fixed 375×340dp.
        if (ratio >= 0.6f && ratio <= 0.7f) {
            contentWidth = screenWidth - DensityUtils2.dp2pxInt(280) * 2
            contentMarginLeft = DensityUtils2.dp2pxInt(360)
            contentHeight = (screenHeight * 0.65f).toInt()
        } else if (ratio > 0.7f) {
            contentWidth = (screenHeight * 0.56f).toInt()
            // Centres the panel on the long side, then shifts it 80dp to the right.
            contentMarginLeft = (screenWidth - contentWidth) / 2 + DensityUtils2.dp2pxInt(80)
            contentHeight = contentWidth
        } else {
            val width = 375
            contentWidth = DensityUtils2.dp2pxInt(width)
            contentMarginLeft = (screenWidth - contentWidth) / 2 + DensityUtils2.dp2pxInt(80)
            contentHeight = DensityUtils2.dp2pxInt(340)
        }
    }

    /**
     * Returns true in magic-window mode, or in multi-window mode when the context is an Activity;
     * any other context gets only the first check.
     */
    private fun isBigScreen(context: Context): Boolean {
        if (ScreenUtils.isMagicWindowMode2(context)) {
            return true
        }
        // Multi-window mode is checked only for an Activity context.
        if (context is Activity && ScreenUtils.isInMultiWindow(context)) {
            return true
        }
        return false
    }
}
