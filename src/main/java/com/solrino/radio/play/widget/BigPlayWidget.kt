/*
 * Supplies BasePlayWidget with what sets this widget apart: its own component name, its layout, an
 * 8dp corner radius, a 64dp cover and the radio placeholder cover.
 */
package com.solrino.radio.play.widget

import android.content.ComponentName
import android.content.Context
import com.solrino.base.utils.DensityUtils
import com.solrino.radio.R

/**
 * The big playback widget (radio_layout_big_play_widget). Its taps report widget URL type 1.
 */
class BigPlayWidget : BasePlayWidget() {

    override val fromTypeCode: Int
        get() = WidgetClickTracker.URL_TYPE_1

    /**
     * Without a context there is no component to name, so null comes back.
     */
    override fun getWidgetComponent(context: Context?): ComponentName? {
        return context?.let { ComponentName(it, BigPlayWidget::class.java) }
    }

    /**
     * Context is ignored; the radius comes from DensityUtils alone.
     */
    override fun getCornerRadius(context: Context?): Int {
        return DensityUtils.dp2pxInt(8)
    }

    override fun getCoverSize(context: Context?): Int {
        return DensityUtils.dp2pxInt(64)
    }

    override fun getDefaultCoverRes(): Int {
        return R.drawable.base_bg_default_placeholder_radio
    }

    override fun getLayoutId(): Int {
        return R.layout.radio_layout_big_play_widget
    }
}
