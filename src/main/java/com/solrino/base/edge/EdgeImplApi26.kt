/*
 * Extends the API 23 path to the navigation bar: each bar's colour comes from colorFor with its
 * own flag, and both icon appearances are set, since light navigation icons need API 26.
 * EdgeImplApi28 inherits this method.
 */
package com.solrino.base.edge

import android.view.View
import android.view.Window
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

@RequiresApi(26)
internal open class EdgeImplApi26 : EdgeImplBase() {

    @DoNotInline
    override fun applyInsets(
        statusBarStyle: AdaptiveColor,
        navigationBarStyle: AdaptiveColor,
        window: Window,
        view: View,
        statusAppearanceLight: Boolean,
        navigationAppearanceLight: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.colorFor(statusAppearanceLight)
        window.navigationBarColor = navigationBarStyle.colorFor(navigationAppearanceLight)
        val windowInsetsController = WindowInsetsControllerCompat(window, view)
        windowInsetsController.apply {
            isAppearanceLightStatusBars = !statusAppearanceLight
            // Same inversion as the status bar: navigationAppearanceLight true yields light
            // buttons.
            isAppearanceLightNavigationBars= !navigationAppearanceLight
        }
    }
}
