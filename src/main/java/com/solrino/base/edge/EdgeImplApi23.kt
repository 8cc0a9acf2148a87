/*
 * Draws content behind the bars, colours the status bar by statusAppearanceLight and sets matching
 * status icon appearance, which needs API 23.
 */
package com.solrino.base.edge

import android.view.View
import android.view.Window
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

@RequiresApi(23)
internal class EdgeImplApi23 : EdgeImplBase() {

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
        // The navigation bar always gets darkColor here, whatever navigationAppearanceLight says,
        // and its icon appearance is not changed.
        window.navigationBarColor = navigationBarStyle.darkColor
        val windowInsetsController = WindowInsetsControllerCompat(window, view)
        windowInsetsController.apply {
            // Inverted because statusAppearanceLight true means light icons, while
            // isAppearanceLightStatusBars true asks for dark icons.
            isAppearanceLightStatusBars = !statusAppearanceLight
        }
    }
}
