/*
 * Shows the cover image of an item's advInfoResp inside a skinnable ConstraintLayout and forwards
 * taps to a TimelineItemListener. The layout is inflated and the click handler installed once, in
 * init. bindTimelineItem then sizes the cover to the image's aspect ratio and loads it, or hides
 * the whole view when there is no adv info. The click handler reads timelineItemResp and
 * clickListener at tap time, so both can be set after construction.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatConstraintLayout
import timeline2.TimelinePositionInfo
import ui.click.DebouncedClickListener

/**
 * description 动态媒体区域视图
 */

class DoubleActiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    var timelineItemResp: TimelineItemResp? = null

    /**
     * 点击事件监听
     */
    var clickListener: TimelineItemListener? = null

    var ivDynamicCover: ShapeableImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_dynamic_double_active, this)
        ivDynamicCover = findViewById(R.id.iv_dynamic_cover)

        // Corner shaping applies only when the hosting context implements TimelinePositionInfo
        // with a positive count, which is passed as the shape-appearance argument with no overlay.
        if (context is TimelinePositionInfo) {
            val dynamicCardRadius = context.count
            if (dynamicCardRadius > 0) {
                ivDynamicCover?.shapeAppearanceModel = ShapeAppearanceModel.builder(context, dynamicCardRadius, 0).build()
            }
        }

        ivDynamicCover?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The position is always reported as -1; taps before binding pass a null adv info.
                if (clickListener != null) {
                    clickListener!!.onActiveClick(v, -1, timelineItemResp?.advInfoResp)
                }
            }
        })

    }

    fun bindTimelineItem(resp: TimelineItemResp?) {
        // Equal items skip rebinding even if their contents changed. Binding null while nothing is
        // bound also returns here, leaving visibility untouched.
        if (timelineItemResp == resp) return
        timelineItemResp = resp

        if (resp != null && resp.advInfoResp != null) {
            visibility = VISIBLE
            val radioDramaResp = resp.advInfoResp!!
            val picWidth: Int = radioDramaResp.width
            val picHeight: Int = radioDramaResp.height

            var imageLoadOptions: ImageLoadOptions? = null
            val params = ivDynamicCover?.layoutParams
            // If the params are not ConstraintLayout params, no ratio is set and the options
            // passed to the loader stay null.
            if (params is ConstraintLayout.LayoutParams) {
                val layoutParams = params
                // The server size drives both the ratio and the decode size; e.g. 600x800 gives
                // "600:800". Missing sizes fall back to 3:4 at 516x688.
                if (picWidth > 0 && picHeight > 0) {
                    layoutParams.dimensionRatio = "$picWidth:$picHeight"
                    imageLoadOptions = ImageLoadOptions.create()
                        .setResizeSizePx(picWidth, picHeight)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
                } else {
                    layoutParams.dimensionRatio = "3:4"
                    imageLoadOptions = ImageLoadOptions.create()
                        .setResizeSizePx(516, 688)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
                }
            }
            // Reassigning the params makes the view request layout, so the new ratio takes effect.
            ivDynamicCover?.layoutParams = params
            UxinImageLoader.getInstance().displayWithOptions(ivDynamicCover, radioDramaResp.picUrl, imageLoadOptions)
        } else {
            visibility = GONE
        }
    }

}
