/*
 * Shows the first content entry of a partition as a picture at full screen width less 24dp,
 * keeping the entry's width to height ratio, and opens the entry's scheme when tapped. setData
 * stores that entry in mData, or hides the view when the partition has none, and then calls
 * updatePicture to size and load the image. The click listener reads mData at click time, so it
 * always acts on the latest bound entry.
 */
package com.solrino.radio.active.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import account.ServiceHub
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp
import com.solrino.radio.network.data.DataActivityPartitionContentResp
import com.solrino.sharedbox.utils.DensityUtils
import ui.click.DebouncedClickListener

class RadioActiveCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var pictureView: ImageView? = null
    var mData: DataActivityPartitionContentResp? = null
    private var pictureMaxWidth = 0

    init {
        // Computed once at construction. Example: a 1080px screen at 3x density gives 1080 - 72 =
        // 1008px.
        pictureMaxWidth = DisplayUtils.getScreenWidth(context) - DensityUtils.dpToPxInt(24)
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.radio_view_active_center_view, this)
        pictureView = findViewById(R.id.iv_picture)
        if (pictureView != null) {
            pictureView!!.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    val data = mData
                    if (data != null) {
                        // A tap does nothing without an entry or a scheme, and the analytics event
                        // is sent only after the scheme is opened.
                        if (!TextUtils.isEmpty(data.scheme)) {
                            RouteUtils.openScheme(context, data.scheme)
                            trackClickEvent()
                        }
                    }
                }
            })
        }
    }

    fun trackClickEvent() {
        val eventParam: MutableMap<String, String> = HashMap(2)
        // With no account, the null member type becomes the string "null".
        eventParam["member_type"] =
            ServiceHub.getInstance().accountService?.account?.memberType.toString()
        eventParam["type"] = "3"
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "consume",
            "click_event_pic"
        ).setEventType("1").setParams(eventParam).send()
    }

    fun setData(data: DataActivePartitionResp?) {
        if (data == null || data.partitionContentRespList == null || data.partitionContentRespList.isEmpty()) {
            visibility = GONE
            mData = null
        } else {
            // Binding an entry equal to the current one skips reloading the picture.
            if (mData == data.partitionContentRespList[0]) return
            mData = data.partitionContentRespList[0]
            visibility = VISIBLE
            if (mData != null) {
                updatePicture(true)
            }
        }
    }

    fun updatePicture(hasData: Boolean) {
        if (hasData) {
            val data = mData
            if (data != null) {
                val options = ImageLoadOptions.create().skipMemoryCache()
                // Without a positive size, no resize size is set and the layout ratio is left
                // unchanged.
                if (data.height > 0 && data.width > 0 && pictureMaxWidth > 0) {
                    // Scales the server height to the display width. Example: width 750, height
                    // 300 and max 1008 give 300 / (750 / 1008.0) ≈ 403, so the ratio becomes
                    // "h,1008:403".
                    val height = (data.height / (data.width.toFloat() / pictureMaxWidth)).toInt()
                    options.setResizeSizePx(pictureMaxWidth, height)
                    val set = ConstraintSet()
                    set.clone(this)
                    set.setDimensionRatio(
                        R.id.iv_picture,
                        "h," + pictureMaxWidth + ":" + height
                    )
                    set.applyTo(this)
                }
                UxinImageLoader.getInstance()
                    .displayWithOptions(pictureView, data.picUrl, options)
            }
        } else {
            // Only updatePicture(false) clears the image. setData never takes this branch, even
            // when it hides the view.
            pictureView?.setImageBitmap(null)
        }
    }
}
