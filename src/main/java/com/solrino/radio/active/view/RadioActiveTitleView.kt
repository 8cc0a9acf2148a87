/*
 * Shows a partition's title as a single image whose on-screen shape follows the width and height
 * carried by the partition. setData hides the view for null data and skips a partition equal to
 * the current one. Otherwise it loads titlePicUrl through UxinImageLoader and sets a
 * ConstraintLayout aspect ratio on the image from the same two numbers.
 */
package com.solrino.radio.active.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp

/**
 * ============================================================
 *
 * 电台活动标题
 *
 * ============================================================
 */
class RadioActiveTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last bound partition, compared in setData to skip redundant loads.
     */
    private var partitionResp: DataActivePartitionResp? = null

    private var titleImage: ImageView? = null

    private var iconSize = 0

    private var defaultWidth = 0

    private var defaultHeight = 0

    private var maxWidth = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.radio_view_active_title, this, true)
        iconSize = DensityUtils.dip2px(context, 53f)
        maxWidth = DensityUtils.dip2px(context, 375f)
        bindViews()
    }

    private fun bindViews() {
        titleImage = findViewById(R.id.iv_title_image)
    }

    fun setData(data: DataActivePartitionResp?) {
        // Null hides the view and forgets the partition, so the next non-null bind always loads.
        if (data == null){
            visibility = View.GONE
            partitionResp = null
            return
        }
        if (partitionResp == data) {
            return
        }
        partitionResp = data
        visibility = View.VISIBLE

        if (null != partitionResp) {
            // Requests the picture at the partition's width and height in pixels, with circle
            // cropping enabled.
            val ratio = ImageLoadOptions.create()
                .setResizeSizePx(partitionResp!!.width, partitionResp!!.height)
                .enableCircle()

            UxinImageLoader.getInstance()
                .displayWithOptions(titleImage, partitionResp!!.titlePicUrl, ratio)
            if (null != titleImage) {
                // The cast needs iv_title_image to sit directly in a ConstraintLayout; otherwise
                // it throws ClassCastException.
                val layoutParams = titleImage!!.layoutParams as LayoutParams
                // For example, width 750 and height 120 give "750:120", so ConstraintLayout can
                // size the image to that shape.
                layoutParams.dimensionRatio = "${partitionResp!!.width}:${partitionResp!!.height}"
            }
        }

    }
}
