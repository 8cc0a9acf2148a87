/*
 * Shows one video card in a two-column feed: it inflates its layout, binds the cover, title, play
 * icon, user bar and live-state view, and hides itself for anything that is not a video item. When
 * the hosting Context implements TimelinePositionInfo, its status and type values are used once,
 * at construction, as resource ids for the cover shape and the bottom mask background. bindData
 * then fills the card from a TimelineItemResp, using itemWidth to size the cover and request a
 * matching resized image.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.unitydata.TimelineItemResp
import timeline2.TimelinePositionInfo

/**
 * DoubleDynamicVideoView - 双排布局的视频卡片View
 *
 * 专门用于双排（两列）显示的视频内容。
 */
class DoubleDynamicVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DoubleDynamicBaseView(context, attrs, defStyleAttr, defStyleRes) {

    private var titleView: TextView? = null
    private var viewPlay: ImageView? = null

    init {
        View.inflate(context, R.layout.item_dynamic_double_image_video, this)
        ivDynamicCover = findViewById(R.id.iv_dynamic_cover)
        ivDynamicLottery = findViewById(R.id.iv_dynamic_lottery)
        titleView = findViewById(R.id.tv_dynamic_title)
        bottomViewUser = findViewById(R.id.bottom_view_user)
        viewPlay = findViewById(R.id.iv_dynamic_play_icon)
        dynamicLiveView = findViewById(R.id.dynamic_live_view)
        // Only a positive value is applied; zero or less keeps the layout's default cover shape
        // and mask background.
        if (context is TimelinePositionInfo) {
            val positionInfo = context as TimelinePositionInfo
            if (positionInfo.status > 0) {
                // status is passed as the shape appearance resource to the Material builder, with
                // 0 as the default style.
                ivDynamicCover?.shapeAppearanceModel = ShapeAppearanceModel.builder(context, positionInfo.status, 0).build()
            }
            if (positionInfo.type > 0) {
                val bottomMask = findViewById<View>(R.id.v_bottom_bg)
                bottomMask.setBackgroundResource(positionInfo.type)
            }
        }
        // Listeners are bound after every view lookup above, so they can reach the assigned views.
        bindClickListeners()
    }

    fun bindData(timelineItemResp: TimelineItemResp?, position: Int) {
        // Binding the same item again is skipped entirely, so position is not updated in that case
        // either.
        if (this.timelineItemResp == timelineItemResp) {
            return
        }
        this.position = position
        this.timelineItemResp = timelineItemResp

        // 设置用户信息（双排模式）
        bottomViewUser?.setData(timelineItemResp, position)

        // 设置直播模式
        updateLiveVisibility(timelineItemResp)

        // 设置封面
        val layoutParams = ivDynamicCover?.layoutParams
        // A null or non-video item falls to the GONE branch, hiding the whole card rather than
        // showing an empty one.
        if (timelineItemResp != null && timelineItemResp.isItemTypeVideo) {
            visibility = View.VISIBLE
            viewPlay?.visibility = View.VISIBLE
            val videoResp = timelineItemResp.videoResp
            // 设置标题
            titleView?.text = videoResp?.title
            // 设置封面尺寸（竖版视频 3:4，否则 1:1）
            if (videoResp != null && videoResp.height > videoResp.width) {
                imageWidth = itemWidth
                imageHeight = itemWidth * 4f / 3f
            } else {
                imageWidth = itemWidth
                imageHeight = itemWidth
            }
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // The ratio string lets ConstraintLayout derive the cover height from its width;
                // other LayoutParams types keep their own sizing.
                layoutParams.dimensionRatio = "$imageWidth:$imageHeight"
            }
            ivDynamicCover?.layoutParams = layoutParams

            // 加载封面图
            UxinImageLoader.getInstance().displayWithOptions(
                ivDynamicCover,
                videoResp?.coverPic,
                ImageLoadOptions.create()
                    .setResizeSizePx(imageWidth.toInt(), imageHeight.toInt())
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
            )

            // 设置彩票图标
            updateLotteryIcon(videoResp?.lotteryStatus)
        } else {
            visibility = View.GONE
        }
    }

}
