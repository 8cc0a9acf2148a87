/*
 * Placeholder view that starts at full width and zero height and, when its context is itself a
 * BaseActivity with isEdgeToEdge set, takes the navigation bar height each time window insets
 * arrive.
 */
package com.solrino.base.edge

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solrino.base.baseclass.BaseActivity
import kotlin.jvm.JvmOverloads

/**
 * 导航栏占位,通过解决该占位类来实现导航栏适配
 */
class NavigationPlaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        if (layoutParams != null) {
            layoutParams.width = LayoutParams.MATCH_PARENT
            layoutParams.height = 0
        } else {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
        (context as? BaseActivity)?.let { activity ->
            if (activity.isEdgeToEdge) {
                // The insets are returned as they came, so views dispatched after this one still
                // receive them.
                setOnApplyWindowInsetsListener { navigationView, windowInsets ->
                    //设置布局高度与底部信息栏相同
                    navigationView.apply {
                        this.layoutParams.height =
                            windowInsets.getNavigationBarHeight()
                        // Assigning the same params again requests a layout, so the new height
                        // takes effect.
                        this.layoutParams = this.layoutParams
                    }
                    windowInsets
                }
            }
        }
    }
}
