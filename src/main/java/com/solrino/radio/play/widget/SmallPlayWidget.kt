/*
 * Supplies BasePlayWidget with what sets this widget apart: its own component name, its layout, a
 * 6dp corner radius, a 48dp cover and the radio placeholder cover.
 */
package com.solrino.radio.play.widget

import android.content.ComponentName
import android.content.Context
import com.solrino.base.utils.DensityUtils
import com.solrino.radio.R

/**
 * The small playback widget (radio_layout_small_play_widget). Its taps report widget URL type 2.
 */
class SmallPlayWidget : BasePlayWidget() {

    override val fromTypeCode: Int
        get() = WidgetClickTracker.URL_TYPE_2

    /**
     * Without a context there is no component to name, so null comes back.
     */
    override fun getWidgetComponent(context: Context?): ComponentName? {
        return context?.let { ComponentName(it, SmallPlayWidget::class.java) }
    }

    /**
     * Context is ignored; both sizes come from DensityUtils alone.
     */
    override fun getCornerRadius(context: Context?): Int {
        return DensityUtils.dp2pxInt(6)
    }

    override fun getCoverSize(context: Context?): Int {
        return DensityUtils.dp2pxInt(48)
    }

    override fun getDefaultCoverRes(): Int {
        return R.drawable.base_bg_default_placeholder_radio
    }

    override fun getLayoutId(): Int {
        return R.layout.radio_layout_small_play_widget
    }
}
