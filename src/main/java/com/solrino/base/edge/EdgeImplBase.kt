/*
 * No-op defaults for EdgeToEdgeHandler; API-specific subclasses override setupWindow and
 * applyInsets, and anything they leave alone does nothing.
 */
package com.solrino.base.edge

import android.view.View
import android.view.Window

internal open class EdgeImplBase : EdgeToEdgeHandler {

    override fun setupWindow(window: Window){}

    override fun applyInsets(
        statusBarStyle: AdaptiveColor,
        navigationBarStyle: AdaptiveColor,
        window: Window,
        view: View,
        statusAppearanceLight: Boolean,
        navigationAppearanceLight: Boolean
    ) {
    }
}
