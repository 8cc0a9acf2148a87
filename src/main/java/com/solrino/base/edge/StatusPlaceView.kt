/*
 * Status bar counterpart of the navigation placeholder: zero height at first, then, for a
 * BaseActivity context with isEdgeToEdge, the status bar height on every inset pass.
 */
package com.solrino.base.edge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import com.solrino.base.baseclass.BaseActivity
import kotlin.jvm.JvmOverloads

/**
 * 状态栏占位
 */
class StatusPlaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Unlike the navigation placeholder, params already present keep their width; only newly
        // created params get MATCH_PARENT.
        if (layoutParams != null) {
            layoutParams.height = 0
        } else {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
        (context as? BaseActivity)?.let { activity ->
            if (activity.isEdgeToEdge) {
                setOnApplyWindowInsetsListener { statusView: View, windowInsets: WindowInsets ->
                    statusView.apply {
                        this.layoutParams.height = windowInsets.getStatusBarHeight()
                        // Assigning layoutParams again requests a layout, so the height change is
                        // applied.
                        this.layoutParams = this.layoutParams
                    }
                    windowInsets
                }
            }
        }
    }
}
