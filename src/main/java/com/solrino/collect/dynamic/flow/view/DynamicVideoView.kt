/*
 * Shows a video timeline item's cover picture and forwards taps on the cover to
 * onVideoTypeClickListener, together with the item last passed to setData. init inflates the
 * layout and looks up the cover before attaching the click handler, because bindClickListener does
 * nothing while coverView is null.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.sharedbox.dynamic.TimelineItemClickListener
import com.solrino.unitydata.TimelineItemResp

class DynamicVideoView @JvmOverloads constructor(
    context: Context,attrs: AttributeSet?=null,defStyleAttr:Int?=0
) :
    FrameLayout(context, attrs, defStyleAttr!!) {
    private var coverView: ImageView? = null
    private var timelineItem: TimelineItemResp? = null

    var onVideoTypeClickListener: TimelineItemClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.dynamic_layout_video_view, this, true)
        initCoverView()
        bindClickListener()
    }

    private fun bindClickListener() {
        coverView?.setOnClickListener { v: View -> handleClick(v) }
    }

    private fun handleClick(v: View) {
        // Passes the cover view rather than the tapped view. The item is whatever setData stored,
        // so it is null before setData is first called.
        onVideoTypeClickListener?.onItemClick(coverView, timelineItem)
    }

    /**
     * 初始化封面图片
     */
    private fun initCoverView() {
        coverView = findViewById(R.id.item_video_view)
    }

    fun setData(timelineItem: TimelineItemResp?) {
        this.timelineItem = timelineItem
        // The cover is requested at 140x140 dp. When the item, its video data or its cover is
        // missing, a null URL is passed to the loader.
        UxinImageLoader.getInstance().displayWithOptions(
            coverView, timelineItem?.videoResp?.coverPic,
            ImageLoadOptions
                .create()
                .setResizeSizeDp(
                    140, 140
                )
                .setPlaceholderAndErrorDrawable(com.solrino.collect.R.color.color_f4f4f4)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
        )
    }
}
