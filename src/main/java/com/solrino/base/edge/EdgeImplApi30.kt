/*
 * Replaces the API 28 cutout setup with a combined mode and inherits the API 29 colour handling.
 */
package com.solrino.base.edge

import android.view.Window
import android.view.WindowManager
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(30)
internal class EdgeImplApi30 : EdgeImplApi29() {

    @DoNotInline
    override fun setupWindow(window: Window) {
        // Both constants are merged with a bitwise or into one layoutInDisplayCutoutMode value.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES or
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
    }
}
