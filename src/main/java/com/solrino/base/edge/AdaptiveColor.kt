/*
 * Pairs a light and a dark color with a detector that maps Resources to a dark-mode flag. The
 * constructor is private, so every instance comes from a companion factory. ofAuto delegates to
 * ofDetector with the uiMode check, so both give mode 0, while the fixed-light and fixed-dark
 * factories supply constant detectors with modes 1 and 2. The detector is public, so a caller can
 * run it against Resources and pass the result to colorFor or resolveColor.
 */
package com.solrino.base.edge

import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.ColorInt

/**
 * 自适应颜色模型：同时持有日间和夜间两套颜色，根据当前主题动态调整。
 *
 * 用于同一控件在日间和夜间模式下需要使用不同颜色的场景。
 *
 * [mode] 表示创建方式：
 *
 * - 0：由 [detectDarkMode] 检测者判断，此时 [resolveColor] 返回 0。
 * - 1：检测者始终判定为日间。
 * - 2：检测者始终判定为夜间。
 */
class AdaptiveColor private constructor(
    @ColorInt private val lightColor: Int,
    @ColorInt val darkColor: Int,
    val mode: Int,
    val detectDarkMode: (Resources) -> Boolean,
) {

    /**
     * Ignores mode: an ofAlwaysDark(c) instance holds c in both fields, so any flag returns c.
     */
    fun colorFor(isDarkMode: Boolean): Int = if (isDarkMode) darkColor else lightColor

    /**
     * Differs from colorFor only for mode 0: ofAuto(light, dark).resolveColor(true) gives 0, where
     * colorFor(true) gives dark.
     */
    fun resolveColor(isDarkMode: Boolean): Int = if (mode == 0) 0 else if (isDarkMode) darkColor else lightColor

    companion object {
        /**
         * 创建自适应颜色，通过系统 UiMode 自动检测当前主题。
         *
         * @param lightColor 日间模式颜色
         * @param darkColor 夜间模式颜色
         */
        @JvmStatic
        @JvmOverloads
        fun ofAuto(
            @ColorInt lightColor: Int,
            @ColorInt darkColor: Int,
        ): AdaptiveColor = ofDetector(lightColor, darkColor, ::isNightMode)

        /**
         * 创建自适应颜色，使用自定义检测者判断当前是否为夜间模式。
         *
         * @param lightColor 自定义检测为假时的颜色
         * @param darkColor 自定义检测为真时的颜色
         * @param detectDarkMode 自定义检测者，入参为 [Resources]
         */
        @JvmStatic
        @JvmOverloads
        fun ofDetector(
            @ColorInt lightColor: Int,
            @ColorInt darkColor: Int,
            detectDarkMode: (Resources) -> Boolean,
        ): AdaptiveColor = AdaptiveColor(lightColor, darkColor, 0, detectDarkMode)

        /**
         * 创建始终判定为夜间的 AdaptiveColor，日间和夜间使用同一颜色。
         *
         * @param color 颜色
         */

        @JvmStatic
        fun ofAlwaysDark(
            @ColorInt color: Int,
        ): AdaptiveColor = AdaptiveColor(color, color, 2, ::alwaysTrue)
        /**
         * 创建始终判定为日间的 AdaptiveColor。
         *
         * @param lightColor 日间模式颜色
         * @param darkColor 夜间模式颜色
         */
        @JvmStatic
        fun ofAlwaysLight(
            @ColorInt lightColor: Int,
            @ColorInt darkColor: Int,
        ): AdaptiveColor = AdaptiveColor(lightColor, darkColor, 1, ::alwaysFalse)

        /**
         * Masking keeps only the night bits of uiMode, so the device-type bits are ignored;
         * NIGHT_NO and NIGHT_UNDEFINED both yield false.
         */
        private fun isNightMode(res: Resources): Boolean =
            (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

        private fun alwaysTrue(res: Resources): Boolean = true

        private fun alwaysFalse(res: Resources): Boolean = false
    }
}
