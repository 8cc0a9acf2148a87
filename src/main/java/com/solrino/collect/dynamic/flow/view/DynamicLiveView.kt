package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DynamicLiveViewBinding

/**
 * The "living" badge on a double-column dynamic card (layout_dynamic_live_view): shown while the
 * author's room is live, hidden otherwise (DoubleDynamicBaseView.updateLiveVisibility).
 */
class DynamicLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: DynamicLiveViewBinding = DynamicLiveViewBinding.inflate(LayoutInflater.from(context), this)

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
