/*
 * Same colour and icon flow as the API 26 path, but colours come from resolveColor and system
 * contrast enforcement is set explicitly; the API 28 cutout setup is inherited.
 */
package com.solrino.base.edge

import android.view.View
import android.view.Window
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

@RequiresApi(29)
internal open class EdgeImplApi29 : EdgeImplApi28() {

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
        window.statusBarColor = statusBarStyle.resolveColor(statusAppearanceLight)
        window.navigationBarColor = navigationBarStyle.resolveColor(navigationAppearanceLight)
        // With enforcement off, the system adds no contrast scrim behind the status bar.
        window.isStatusBarContrastEnforced = false
        // Navigation contrast is enforced only when the style's mode is 0.
        window.isNavigationBarContrastEnforced = navigationBarStyle.mode == 0
        val windowInsetsController = WindowInsetsControllerCompat(window, view)
        windowInsetsController.apply {
            isAppearanceLightStatusBars = !statusAppearanceLight
            isAppearanceLightNavigationBars = !navigationAppearanceLight
        }
    }
}
