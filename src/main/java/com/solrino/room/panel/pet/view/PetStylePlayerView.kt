/*
 * Shows a pet's activity picture with an optional muted, looping video over it, plus a follow
 * badge and an intimacy progress bar. Binding data loads the picture and stores its URL, then
 * picks the picture or the video container depending on whether a player is attached and playing.
 * The video player comes in separately through attachVideoPlayer, which moves it into the
 * container and installs callbacks: an error or completion reloads the stored picture, and prepare
 * switches to the video. initVideoPlayer needs a player attached first, or it falls back to the
 * picture. Detaching from the window releases the player.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import advert2.PlayerEventListener
import app.log.AppLogger
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.room.R
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.room.panel.pet.data.PetIntimacyData
import com.solrino.sharedbox.ext.ViewUtils
import java.io.File

class PetStylePlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var picImageView: ImageView? = null
    private var videoContainer: FrameLayout? = null
    private var followTextView: TextView? = null
    private var intimacyProgress: IntimacyProgressView? = null
    /**
     * Last intimacy data from an awake pet; both intimacy methods write it, and only after the
     * petAwaken check passes.
     */
    private var petIntimacyData: PetIntimacyData? = null

    private var intimacyQuestionIcon //亲密度问号图标
            : AppCompatImageView? = null

    private var intimacyLayout: ConstraintLayout? = null

    /**
     * Written by every loadPicture call and reused by the video error, completion and failed-start
     * paths, so the latest picture is always the fallback.
     */
    private var picUrl: String? = ""

    /**
     * Crops to 160x160 and loads as a static image on low-memory devices; built once on first use.
     */
    private val picImgConfig by lazy { createPicImgConfig() }
    /**
     * Set by attachVideoPlayer and cleared by releaseVideoPlayer; while it is null, isVideoPlaying
     * returns false and initVideoPlayer falls back to the picture.
     */
    private var videoPlayer: PetStyleVideoPlayerView? = null

    // --- 图片/图影 操作 ---
    fun setPictureVisibility(visibility: Int) {
        picImageView?.visibility = visibility
    }

    // --- 视频容器 操作 ---
    fun setVideoContainerVisibility(visibility: Int) {
        videoContainer?.visibility = visibility
    }

    // --- 关注状态 操作 ---
    private fun setPetFollowStatus(isFollow: Boolean?) {
        followTextView?.let {
            // Only true shows the badge; false and null both take the hidden branch.
            ViewUtils.setVisibleOrHidden(it, isFollow == true)
        }
    }

    /**
     * Non-zero once attachVideoPlayer has added a player. releaseVideoPlayer does not remove that
     * child, so the count can stay above zero after a release.
     */
    private val containerPetVideoChildCount
        get() = videoContainer?.childCount ?: 0   // 容器为空时返回0

    private fun createPicImgConfig(): ImageLoadOptions =
        ImageLoadOptions.create().setResizeSizeDp(160, 160)
            .setForceStaticImage(DeviceUtils.isMemoryLow())

    /**
     * 初始化
     */
    init {
        // 1.使用 inflate 加载主容器布局
        LayoutInflater.from(context).inflate(
            R.layout.layout_container_level_one_pet,
            this,
            true
        )
        // 2.初始化布局中的所有UI组件
        initViews()
    }

    /**
     * 加载图片
     */
    private fun loadPicture(picUrl: String?) {
        // Stored before the null check, so the fallback paths still have the URL even if the image
        // view was not found.
        this.picUrl = picUrl
        val currentPictureView = picImageView
        if (currentPictureView != null) {
            // Every picture load hides the video container, so a video becomes visible again only
            // through onPrepared or updateVideoVisibility.
            setVideoContainerVisibility(View.GONE)
            setPictureVisibility(View.VISIBLE)

            UxinImageLoader.getInstance().displayWithOptions(
                currentPictureView,
                picUrl,
                picImgConfig
            )
        }
    }

    /**
     * 【初始化】绑定核心活动数据。
     *
     * 此方法通读当前 [PetActivityData] 对象，并将其中的活动数据和关注状态
     * 绑定到视图中。
     *
     * @param petActivityData 包含UI渲染所需信息的数据对象。
     */
    fun bindActivityData(petActivityData: PetActivityData?) {
        petActivityData?.let {
            loadPicture(it.getPicUrl())
            // Runs right after loadPicture hid the container and shows it again if a player is
            // attached and playing, so rebinding does not cover a running video.
            updateVideoVisibility()
            // Unlike setData, this path animates the intimacy value and leaves the intimacy layout
            // unchanged when the data is null.
            updateIntimacyData(it)

        }
        // 无论数据是否为空，都安全地更新关注状态
        setPetFollowStatus(petActivityData?.isFollow)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseVideoPlayer()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 绑定动画View（PlayerView）
     */
    fun attachVideoPlayer(player: PetStyleVideoPlayerView?) {
        videoPlayer = player
        videoPlayer?.let {
            it.setVideoCallback(object : PlayerEventListener {
                override fun onUrlChanged(errorMsg: String) {
                    // Reached both on player errors and when playVideoFile is given a missing
                    // file; either way the last picture comes back.
                    AppLogger.liveInfo(TAG, "init video player error:$errorMsg, jump ad")
                    loadPicture(picUrl)
                }

                override fun onComplete() {
                    AppLogger.liveInfo(TAG, "onComplete")
                    loadPicture(picUrl)
                }

                override fun onPrepared() {
                    // 设置动画播放静音，且循环播放
                    setVideoMuteAndLoop()
                    setVideoContainerVisibility(View.VISIBLE)
                    setPictureVisibility(View.GONE)
                    AppLogger.liveInfo(TAG, "onVideoPrepared")
                }
            })
        }
        // A view can have only one parent, and addView throws if the player is still attached
        // elsewhere, so it is detached from its old parent first.
        if (player?.parent != null) {
            val parent = player.parent as ViewGroup
            parent.removeView(player)
        }
        // Clears any earlier player view so the container holds a single child.
        videoContainer?.removeAllViews()
        videoContainer?.addView(player)
    }

    /**
     * 设置动画播放静音，且循环播放
     */
    private fun setVideoMuteAndLoop() {
        videoPlayer?.setMuteAndLoop()
    }

    fun releaseVideoPlayer() {
        // Releases the native player first; dropping the reference then makes isVideoPlaying
        // false, so the next binding shows the picture.
        videoPlayer?.releasePlayer()
        videoPlayer = null
    }

    /**
     * 设置数据
     */
    fun setData(petActivityData: PetActivityData?) {
        petActivityData?.let {
            loadPicture(it.getPicUrl())
            // 动画时默认显示动画,播放失败后显示兜底图片
            updateVideoVisibility()
            // setData resets the progress bar and sets the value directly, while bindActivityData
            // animates it.
            initIntimacyData(it)
        } ?: run {
            // INVISIBLE keeps the layout's space, so the surrounding views do not shift when the
            // data is missing.
            intimacyLayout?.visibility = View.INVISIBLE
            AppLogger.liveInfo(TAG, "setData petActivityData null")
        }

        setPetFollowStatus(petActivityData?.isFollow)
    }

    /**
     * 更新视频可见性
     */
    private fun updateVideoVisibility() {
        // Both conditions must hold. For example, a player that is attached but not yet prepared
        // gives childCount 1 but isVideoPlaying false, so the picture is shown.
        val isVideoVisible = containerPetVideoChildCount > 0 && isVideoPlaying()
        if (isVideoVisible) {
            setVideoContainerVisibility(View.VISIBLE)
            setPictureVisibility(View.GONE)
        } else {
            setVideoContainerVisibility(View.GONE)
            setPictureVisibility(View.VISIBLE)
        }
    }

    private fun updateIntimacyData(petActivityData: PetActivityData?) {
        // A null or false petAwaken returns early and leaves the intimacy layout as it was.
        if (petActivityData?.petAwaken != true) {
            AppLogger.liveInfo(TAG, "updateIntimacyData petAwaken false")
            return
        }
        petIntimacyData = petActivityData.petIntimacy
        val intimacyData = petActivityData.petIntimacy
        intimacyData?.let {
            intimacyLayout?.visibility = View.VISIBLE
            intimacyProgress?.setIntimacyAnimatedWithTotalDuration(it.petIntimacy)
        } ?: AppLogger.liveInfo(TAG, "updateIntimacyData petActivityData null")
    }

    private fun initIntimacyData(petActivityData: PetActivityData?) {
        if (petActivityData?.petAwaken != true) {
            AppLogger.liveInfo(TAG, "initIntimacyData petAwaken false")
            return
        }
        petIntimacyData = petActivityData.petIntimacy
        val intimacyData = petActivityData.petIntimacy
        intimacyData?.let {
            intimacyLayout?.visibility = View.VISIBLE
            // Reset comes before setIntimacy, so the value is applied to a cleared progress view.
            intimacyProgress?.reset()
            intimacyProgress?.setIntimacy(it.petIntimacy)
        } ?: run {
            intimacyLayout?.visibility = View.INVISIBLE
            AppLogger.liveInfo(TAG, "initIntimacyData petActivityData null")
        }
    }

    /**
     * 是否正在播放视频
     */
    fun isVideoPlaying(): Boolean {
        return videoPlayer?.isVideoPlaying() ?: false
    }

    /**
     * 初始化所有UI组件的引用。
     */
    private fun initViews() {
        // 允许子视图绘制超出自身边界
        clipChildren = false
        // 允许子视图在填充（padding）区域内绘制
        clipToPadding = false

        picImageView = findViewById(R.id.pet_picture)
        videoContainer = findViewById(R.id.fl_container_pet_video)
        followTextView = findViewById(R.id.tv_pet_follow)
        intimacyProgress = findViewById(R.id.intimacy_progress)
        intimacyLayout = findViewById(R.id.cl_intimacy)

        intimacyQuestionIcon = findViewById(R.id.iv_intimacy_question)
        // Enlarges the small question icon's tap area.
        intimacyQuestionIcon?.let { ViewUtils.expandTouchArea(it) }
    }

    /**
     * 为视图设置统一的点击事件监听器。
     *
     * @param listener 想要应用的点击事件监听器 (OnClickListener)。
     */
    fun setOnViewClickListener(listener: OnClickListener) {
        // The picture and the video container share one listener, so a tap works whichever of them
        // is showing.
        picImageView?.setOnClickListener(listener)
        videoContainer?.setOnClickListener(listener)
    }

    /**
     * 为亲密度问号图标注册一个专用的点击事件监听器。
     *
     * <p>与 {@link #setOnViewClickListener} 不同，此方法只影响 `iv_intimacy_question`。
     * @param listener 想要应用的点击事件监听器 (OnClickListener)。
     */
    fun setOnPetIntimacyClickListener(listener: OnClickListener) {
        intimacyQuestionIcon?.setOnClickListener(listener)
    }

    /**
     * 初始化并准备加载宠物活动的动态视频。
     *
     * 此方法是视频播放流程的入口。它接收一个本地视频文件的路径，
     * 并将其传递给内部的 [videoPlayer] 实例进行播放。
     *
     */
    fun initVideoPlayer(videoPath: String) {
        // Three checks run in order: empty path, file not on disk, no player attached. Each one
        // logs and reloads the picture. For example, a valid path with no attached player still
        // shows the picture.
        if (TextUtils.isEmpty(videoPath)) {
            AppLogger.liveInfo(TAG, "initVideoPlayer videoPath null")
            loadPicture(picUrl)
            return
        }

        val videoFile = File(videoPath)
        if (videoFile.exists().not()) {
            AppLogger.liveInfo(TAG, "initVideoPlayer file null")
            loadPicture(picUrl)
            return
        }

        if (videoPlayer == null) {
            AppLogger.liveInfo(TAG, "initVideoPlayer mVideoPlayer null")
            loadPicture(picUrl)
            return
        }

        // 开始处理视频播放
        videoPlayer?.playVideoFile(videoFile)
    }

    companion object {
        const val TAG = "PetStylePlayerView"
    }
}
