/*
 * Lets content draw behind both bars by turning off decor fitting and marking the status and
 * navigation bars translucent; the colour styles and appearance flags play no part in this path.
 */
package com.solrino.base.edge

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat

@RequiresApi(21)
internal class EdgeImplApi21 : EdgeImplBase() {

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
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}
