/*
 * Holds the bar appearance flags and navigation colour and turns them into androidx.activity
 * SystemBarStyle objects. applyStyles, or both apply methods, must run before statusBarStyle or
 * navigationBarStyle is read, since both are lateinit. The update methods only change flags: the
 * detector lambdas read the flags when invoked, but the navigation choice between auto, light and
 * dark stays fixed until applyNavigationStyle runs again.
 */
package com.solrino.base.edge

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import androidx.activity.SystemBarStyle

data class EdgeStyleParams(
    /**
     * 状态栏前景色（文字 / 图标明暗）。
     * - null 表示跟随系统判断
     * - true 表示前景为浅色（浅色文字）
     */
    var statusAppearanceLight: Boolean? = false,

    /**
     * 导航栏前景色（按钮 / 手势条明暗）。
     * - null 表示跟随系统判断
     */
    var navigationAppearanceLight: Boolean? = null,

    /**
     * 导航栏背景色。
     */
    var navigationBarColor: Int = Color.BLACK
){
    lateinit var statusBarStyle: SystemBarStyle
    lateinit var navigationBarStyle: SystemBarStyle

    private fun Resources.resolveStatusDark(): Boolean {
        // A null flag falls back to night mode: with UI_MODE_NIGHT_YES set the detector reports
        // dark.
        return statusAppearanceLight ?: (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
    }

    private fun Resources.resolveNavigationDark(): Boolean {
        return navigationAppearanceLight
            ?: (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
    }

    fun applyStyles() {
        applyStatusStyle()
        applyNavigationStyle()
    }

    fun applyNavigationStyle() {
        val flag = navigationAppearanceLight

        when (flag) {
            null -> {
                navigationBarStyle = SystemBarStyle.auto(navigationBarColor, navigationBarColor) { it.resolveNavigationDark() }
            }
            true -> {
                navigationBarStyle = SystemBarStyle.light(navigationBarColor, navigationBarColor)
            }
            false -> {
                navigationBarStyle = SystemBarStyle.dark(navigationBarColor)
            }
        }
    }

    fun applyStatusStyle() {
        // The status bar is always transparent; only the dark-mode answer varies.
        statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { it.resolveStatusDark() }
    }

    fun updateNavigationAppearanceLight(light: Boolean? = null) {
        navigationAppearanceLight = light
    }

    fun updateStatusAppearanceLight(light: Boolean?) {
        statusAppearanceLight = light
    }
}
