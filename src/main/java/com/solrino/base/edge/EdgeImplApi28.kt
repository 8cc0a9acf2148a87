/*
 * Keeps the API 26 colour handling and adds a setupWindow that lets the window extend into
 * short-edge display cutouts.
 */
package com.solrino.base.edge

import android.view.Window
import android.view.WindowManager
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(28)
internal open class EdgeImplApi28 : EdgeImplApi26() {

    @DoNotInline
    override fun setupWindow(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
