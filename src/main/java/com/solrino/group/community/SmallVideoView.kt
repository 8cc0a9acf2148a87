/*
 * Video card for a timeline item. It inflates its layout in init, looks up the cover player, anime
 * tag, update count and play count views, and wires click handlers that report a video click and
 * forward taps to onVideoTypeClickListener. setData defers all binding with post, so the item and
 * reporter are stored, and the cover is sized, only once the runnable runs. bindVideoContent sizes
 * the cover from the video's aspect ratio against this view's own width and height, pins a 2dp
 * progress bar to the bottom, and hands the data and track callback to the player.
 */
package com.solrino.group.community

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.group.R
import com.solrino.sharedbox.dynamic.AnimeTagView
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView
import com.solrino.sharedbox.dynamic.DynamicStatReporter
import com.solrino.sharedbox.dynamic.VideoDynamicHolder
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.round.RCFrameLayout
import com.solrino.unitydata.TimelineItemResp
import media.listener.NoOpTrackListener
import ui.click.DebouncedClickListener

class SmallVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : FrameLayout(context, attrs, defStyleAttr!!) {

    /** 动漫更新数 */
    private var updateCountView: AnimeUpdateTextView? = null

    /** 动漫名称 */
    private var animeTagView: AnimeTagView? = null

    /** 视频封面播放器 */
    var videoPlayer: YocaBaseVideoController? = null
        get() = simpleCoverVideo
    private var playCountView: TextView? = null

    var onVideoTypeClickListener: VideoDynamicHolder? = null
    private var timelineItem: TimelineItemResp? = null
    var flVideoContainer: RCFrameLayout? = null

    /**
     * As with videoPlayer, the getter always returns another field, here flVideoContainer, so
     * values assigned to this property are never read back.
     */
    var videoContainer: RCFrameLayout? = null
        get() = flVideoContainer

    private var playAction: DynamicStatReporter? = null

    var simpleCoverVideo: SimpleCoverVideoView? = null

    /**
     * Inflation must come before findViews, and findViews before bindClickListeners, because the
     * listeners attach to the views that were looked up.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.group_layout_video_view, this)
        findViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        animeTagView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (onVideoTypeClickListener != null) {
                    onVideoTypeClickListener?.onAnimeClick(v, timelineItem?.videoResp)
                }
            }

        })
        // timelineItem and playAction are read at click time, so a tap before the posted setData
        // runnable has run sees null or the previous item's values.
        simpleCoverVideo?.setOnClickListener {
            if (playAction != null) {
                playAction!!.reportContentVideoClick()
            }
            if (onVideoTypeClickListener != null) {
                onVideoTypeClickListener!!.onItemClick(simpleCoverVideo, timelineItem)
            }
        }
    }

    private fun findViews() {
        updateCountView = findViewById(R.id.update_count_tv)
        animeTagView = findViewById(R.id.anime_tag_tv)
        simpleCoverVideo = findViewById(R.id.simple_cover_video)
        playCountView = findViewById(R.id.tv_video_play_count)
        flVideoContainer = findViewById(R.id.fl_video_container)
    }

    /**
     * Overload with no stat reporter; position is non-null here, so the video content always gets
     * bound.
     */
    fun setData(itemResp: TimelineItemResp, dataCallback: NoOpTrackListener, position: Int) {
        setData(itemResp, dataCallback, position, null)
    }

    fun setData(
        itemResp: TimelineItemResp?,
        dataCallback: NoOpTrackListener?,
        position: Int?,
        playAction: DynamicStatReporter?
    ) {
        // Posted so that width and height are already measured when bindVideoContent reads them. A
        // null item or missing videoResp still updates timelineItem and playAction but leaves the
        // views unchanged.
        post(Runnable {
            timelineItem = itemResp
            this.playAction = playAction
            val videoResp = itemResp?.videoResp ?: return@Runnable
            // A null position skips sizing and player setup but still refreshes the update count
            // and anime tag.
            if (position != null) {
                bindVideoContent(videoResp, dataCallback, position)
            }
            updateCountView?.setData(videoResp)
            animeTagView?.setData(videoResp)
        })
    }

    /**
     * 视频内容
     */
    private fun bindVideoContent(
        videoContentBean: DataHomeVideoContent?,
        vplayCallBack: NoOpTrackListener?,
        position: Int
    ) {
        if (videoContentBean == null) {
            return
        }
        // Example: with this view at 600x400, a 1920x1080 video gets width 1920*400/1080 = 711 and
        // height 400, wider than the view. A 720x1280 video gets width 600 and height 1280*600/720
        // = 1066. A zero dimension simply fills the view.
        if (videoContentBean.height == 0 || videoContentBean.width == 0) {
            simpleCoverVideo?.layoutParams?.width = width
            simpleCoverVideo?.layoutParams?.height = height
        } else if (videoContentBean.height < videoContentBean.width) {
            simpleCoverVideo?.layoutParams?.width =
                (videoContentBean.width.toFloat() * height / videoContentBean.height.toFloat()).toInt()
            simpleCoverVideo?.layoutParams?.height = height
        } else {
            simpleCoverVideo?.layoutParams?.width = width
            simpleCoverVideo?.layoutParams?.height =
                (videoContentBean.height.toFloat() * width / videoContentBean.width.toFloat()).toInt()
        }
        // Full-width, 2dp-tall params aligned to the parent bottom, applied only when the player
        // exposes a progress bar; the cover itself is centered by gravity.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.ONE_DP * 2
        )
        layoutParams.bottomMargin = 0
        (simpleCoverVideo?.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        if (simpleCoverVideo?.progressBar != null) {
            simpleCoverVideo?.progressBar?.setMax(100)
            simpleCoverVideo?.progressBar?.setLayoutParams(layoutParams)
        }
        simpleCoverVideo?.setVideoData(videoContentBean)
        simpleCoverVideo?.setVideoPlayerCallBack(vplayCallBack)
        setPlayCount(videoContentBean)
    }

    private fun setPlayCount(videoContentBean: DataHomeVideoContent) {
        // playCount is widened to Long before it is formatted.
        playCountView?.text = NumberFormatUtil.format(videoContentBean.playCount.toLong())
    }
}
