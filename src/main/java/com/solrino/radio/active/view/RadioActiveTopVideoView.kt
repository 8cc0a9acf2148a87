/*
 * Custom ConstraintLayout that renders an activity partition's top recommendation: a background
 * image, a title, and either a looping muted video or a static cover image. setData stores the
 * response and chooses video or cover from the drama set's audio URLs, while attaching to and
 * detaching from the window resumes or pauses the player. Clicks on the cover or the video open
 * the stored response's scheme and then send click analytics built from that same stored response.
 */
package com.solrino.radio.active.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.yocamediaplayer.VideoData
import com.solrino.collect.yocamediaplayer.manager.PlayerManager
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleActiveVideoView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp
import account.ServiceHub
import app.log.AppLogger
import media.listener.NoOpTrackListener
import radio.RadioPlayReporter
import ui.click.DebouncedClickListener
import kotlin.jvm.JvmOverloads

class RadioActiveTopVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val TAG = RadioActiveTopVideoView::class.java.simpleName;

    private var backgroundView: ImageView? = null

    private var topVideoView: SimpleActiveVideoView? = null

    private var titleView: TextView? = null

    private var coverView: ImageView? = null

    private var margin = 0

    private var paddingLarge = 0

    private var minHeight = 0

    private var maxWidth = 0

    private var coverHeight = 0

    private var coverWidth = 0

    /**
     * Last response passed to setData; compared by equality to skip rebinding, and read by
     * onTopClick and reportClick.
     */
    private var partitionResp: DataActivePartitionResp? = null

    private var screenWidth = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.radio_view_top_video, this, true)
        // The view sets its own layout params: full width, wrapped height, 12dp margins on top,
        // left and right; params assigned later by a parent replace these.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        margin = DensityUtils.dip2px(context, 12f)
        paddingLarge = DensityUtils.dip2px(context, 24f)
        minHeight = DensityUtils.dip2px(context,190f)
        maxWidth = DensityUtils.dip2px(context,338f)
        coverHeight = DensityUtils.dip2px(context, 234f)
        coverWidth = DensityUtils.dip2px(context, 351f)
        layoutParams.topMargin = margin
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        this.layoutParams = layoutParams
        // Used as the resize width for the cover image in loadCover.
        screenWidth = DisplayUtils.getScreenWidth(context)
        initViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Playback follows window attachment, so a view scrolled out of a list pauses and picks up
        // again when reattached.
        setVideoStatus(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setVideoStatus(false)
    }

    private fun initViews() {
        backgroundView = findViewById(R.id.bg_top_view)
        topVideoView = findViewById(R.id.iv_top_video)
        titleView = findViewById(R.id.tv_top_title)
        coverView = findViewById(R.id.iv_top_img)
        coverView?.clipToOutline = true
        coverView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                onTopClick()
            }
        })

        topVideoView?.clipToOutline = true
        topVideoView?.setLooping(true)
        // The preview does not request audio focus, so starting it does not interrupt other audio.
        topVideoView?.setShouldRequestAudioFocus(false)
        topVideoView?.setOnClickListener {
            onTopClick()
        }
        topVideoView?.setVideoPlayerCallBack(object : NoOpTrackListener() {
            override fun onTrackStart(vararg args:Any?){
                AppLogger.videoInfo(TAG, "onPlayError")
            }
            override fun onTrackComplete(vararg args: Any?) {
                // On completion the shared player is muted again; looping is on, so playback
                // continues silently.
                PlayerManager.getInstance().setMute(true)
            }
        })
        // This debounced listener replaces the plain one set above, since a view holds a single
        // click listener.
        topVideoView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                onTopClick()
            }
        })
    }

    private fun loadCover(url: String?) {
        coverView?.setVisibility(VISIBLE)
        // A null or empty URL shows the placeholder drawable directly without calling the image
        // loader.
        if (TextUtils.isEmpty(url)) {
            coverView?.setImageResource(R.drawable.bg_placeholder_375_375)
        } else {
            UxinImageLoader.getInstance()
                .displayWithOptions(
                    coverView, url, ImageLoadOptions.create()
                        .setResizeMode(2)
                        .setResizeWidthPx(screenWidth)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_375)
                )
        }
    }


    fun onTopClick() {
        // Without a scheme no navigation happens, but reportClick still runs.
        partitionResp?.topVideoResp?.scheme?.let {
            RouteUtils.openScheme(context, it)
        }
        reportClick()

    }

    /**
     * Returns a playable URL only for video-type sets, trying normal, then high, then super
     * quality; with normal missing and high present, the high URL is returned. Null or non-video
     * sets give an empty string, which setData treats as a signal to show the cover instead.
     */
    private fun pickAudioUrl(radioDramaSet: DataRadioDramaSet?): String {
        var videoUrl = ""
        if (null == radioDramaSet || !radioDramaSet.isRadioVideoType) {
            return videoUrl
        }

        radioDramaSet.setAudioResp?.let {
            videoUrl = it.normalQualityResp?.audioUrl ?: ""
            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = it.highQualityResp?.audioUrl ?: ""
            }
            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = it.superQualityResp?.audioUrl ?: ""
            }
        }
        return videoUrl
    }

    fun setData(radioResp: DataActivePartitionResp?) {
        // The response is stored even when hiding, so a later different response passes the
        // equality check below and rebinds.
        if (null == radioResp || null == radioResp.topVideoResp) {
            visibility = GONE
            partitionResp = radioResp
            return
        }
        // An equal response returns early, so rebinding the same data does not reload images or
        // reset the player. A null or a response without a top video returns earlier, hidden.
        if (partitionResp == radioResp) {
            return
        }
        visibility = VISIBLE
        partitionResp = radioResp
        radioResp?.topVideoResp?.let {
            // 设置背景
            val options = ImageLoadOptions.create()
                .setResizeSizeDp(351, 234)
                .setPlaceholderAndErrorDrawable(R.drawable.radio_bg_round_corner_5_color_ffffff)
            UxinImageLoader.getInstance()
                .displayWithOptions(
                    backgroundView,
                    it.bottomPicUrl,
                    options
                )
            // The choice between video and cover only happens when the video view was found in the
            // inflated layout.
            if (null != topVideoView) {
                val videoUrl = pickAudioUrl(it.radioDramaSetResp)
                if (!TextUtils.isEmpty(videoUrl)) {
                    // Muting the shared player before setting data keeps the autoplaying preview
                    // silent.
                    PlayerManager.getInstance().setMute(true)
                    val data = VideoData()
                    data.coverPic = it.picUrl
                    data.videoUrl = videoUrl
                    topVideoView?.setVideoData(data)
                    topVideoView?.setVisibility(VISIBLE)
                    coverView?.setVisibility(GONE)
                } else {
                    // INVISIBLE keeps the video view's layout space, unlike GONE, while the cover
                    // is shown.
                    topVideoView?.setVisibility(INVISIBLE)
                    loadCover(it.picUrl)
                }
            }

            titleView?.setText(it.bottomText)
        }
    }

    /**
     * true resumes the player when its current state is 3 and otherwise starts playback from the
     * beginning; false pauses it.
     */
    fun setVideoStatus(isPlaying: Boolean) {
        if (isPlaying) {
            topVideoView?.let {
                val state = it.currentState
                if (state == 3) {
                    it.onVideoResume()
                } else {
                    it.startPlayLogic2("$TAG setVideoStatus")
                }
            }
        } else {
            topVideoView?.let {
                it.onVideoPause()
            }
        }
    }

    fun reportClick() {
        partitionResp?.let {
            // Parameters shared by the set-change report and the click event; member_type becomes
            // the string "null" when no account or member type is available.
            val map: MutableMap<String, String> = HashMap(4)
            val memberType = ServiceHub.getInstance()
                .accountService
                ?.account
                ?.memberType
            map["member_type"] = memberType.toString()
            // media_type is added only when the top video has a drama set: video-type sets report
            // "video", all others "img".
            if (null != it.topVideoResp && null != it.topVideoResp.radioDramaSetResp) {
                it.topVideoResp?.radioDramaSetResp?.let { setResp ->
                    if (setResp.isRadioVideoType()) {
                        map["media_type"] = "video"
                    } else {
                        map["media_type"] = "img"
                    }
                    RadioPlayReporter.reportSetChangeIfNeeded(
                        setResp.radioDramaId,
                        setResp.setId,
                        map,
                        "408"
                    )
                }
            }
            // The click event is sent whenever a response is stored, even one without a top video
            // or drama set, using the map filled above.
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                    context,
                    "consume",
                    "click_event_top_recommend"
                )
                .setEventType("1")
                .setParams(map)
                .report()
        }
    }
}
