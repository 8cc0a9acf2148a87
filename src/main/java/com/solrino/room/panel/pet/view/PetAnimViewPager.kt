/*
 * Wraps a ViewPager of pet pages with previous and next arrows and plays the selected page's
 * video. Every selection, whether from onPageSelected or from setAdapter, goes through showPage,
 * which stores currentIndex, updates the arrows, loads the page's resource in showPetActivity and
 * then notifies the listener. showPetActivity either finds the resource already on disk and plays
 * video.mp4 from it through the adapter, or starts a download with this view as the callback.
 * onSuccess then plays the video only if resourceId still matches. Only one
 * PetStyleVideoPlayerView is kept at a time, and detaching from the window releases it.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.solrino.room.R
import com.solrino.room.panel.pet.adapter.PetStylePagerAdapter
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.ui.viewpager.UxinViewPager
import com.solrino.sharedbox.resd.DownloadCallback
import com.solrino.sharedbox.resd.ResDownloadHelper
import app.log.AppLogger
import java.io.File

class PetAnimViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DownloadCallback {

    private val viewPager: UxinViewPager
    private val startArrow: ImageView
    private val endArrow: ImageView

    private var videoPlayerView: PetStyleVideoPlayerView? = null

    private var currentIndex = 0
    private var selectedListener: ((position: Int, pageData: PetActivityData?, fromUser: Boolean) -> Unit)? = null

    /**
     * This is null while no adapter is set or when the adapter is not a PetStylePagerAdapter, and
     * then every adapter call below does nothing.
     */
    private val petAnimPagerAdapter: PetStylePagerAdapter?
        get() = viewPager.adapter as? PetStylePagerAdapter

    /**
     * These fields hold the last requested resource. showPetActivity compares against them to skip
     * a reload, and onSuccess uses them to drop downloads that no longer match. Once known,
     * resPath holds the full path of the video file.
     */
    private var resourceId: Long? = 0
    private var activityId: Long? = 0
    private var resPath: String? = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_anim_vp, this, true)
        viewPager = findViewById(R.id.vp)
        startArrow = findViewById(R.id.iv_start_arrow)
        endArrow = findViewById(R.id.iv_end_arrow)

        setupListeners()
    }

    /**
     * release does not remove this download callback, so a pending download can still reach
     * onSuccess until this method is called.
     */
    fun unregisterListener() {
        ResDownloadHelper.instance.removeCallback(this)
    }

    private fun releasePlayer() {
        videoPlayerView?.releasePlayer()
        videoPlayerView = null
    }

    fun setPlayerType(followType: Int = -1) {
        petAnimPagerAdapter?.resetFollow(followType)
    }

    /**
     * A null path plays nothing. Otherwise createVideoPlayer first releases any earlier player.
     */
    private fun playVideo(position: Int, videoPath: String?) {
        if (videoPath != null) {
            val videoPlayerView = createVideoPlayer(2)
            petAnimPagerAdapter?.playVideo(videoPlayerView, videoPath, position)
        }
    }

    fun updatePetData(currentShowPetViewData: PetActivityData?) {
        petAnimPagerAdapter?.updateData(currentShowPetViewData)
    }

    private fun updateArrowVisibility(position: Int) {
        val count = viewPager.adapter?.count ?: 0
        // With a count of 3, position 0 shows only the end arrow, position 1 shows both, and
        // position 2 shows only the start arrow. With one page or none, both arrows are hidden.
        if (count <= 1) {
            startArrow.visibility = GONE
            endArrow.visibility = GONE
        } else {
            if (position <= 0) {
                startArrow.visibility = GONE
                endArrow.visibility = VISIBLE
            } else if (position >= count - 1) {
                startArrow.visibility = VISIBLE
                endArrow.visibility = GONE
            } else {
                startArrow.visibility = VISIBLE
                endArrow.visibility = VISIBLE
            }
        }
    }

    private fun createVideoPlayer(videoType: Int): PetStyleVideoPlayerView {
        // Releasing first keeps at most one player alive at a time.
        releasePlayer()

        val context = context
        val playerView = PetStyleVideoPlayerView(context)
        videoPlayerView = playerView
        playerView.setVideoType(videoType)
        return playerView
    }

    fun showPetActivity(position: Int, currentShowPetViewData: PetActivityData?) {
        if (currentShowPetViewData == null) {
            AppLogger.liveInfo(TAG, "currentShowPetViewData null")
        }
        currentShowPetViewData?.let { data ->
            val resourceId: Long = data.getResourceId()
            val activityId: Long = data.activityId
            val isSameResource = this.resourceId == resourceId
            val isSameActivity = this.activityId == activityId
            val isPlaying: Boolean = videoPlayerView?.let {
                it.isVideoPlaying()
            } == true
            // The reload is skipped only when the same resource and activity are already playing
            // from a known path. In that case the adapter just shows the cover for this position.
            if (isSameResource && isSameActivity && isPlaying &&
                !TextUtils.isEmpty(resPath)
            ) {
                petAnimPagerAdapter?.showCover(position)
                AppLogger.liveInfo(TAG, "currentShowPetViewData Same resource $position")
                return
            }

            // The ids are stored before the lookup, so a later onSuccess can match the downloaded
            // resource against them.
            this.activityId = activityId
            this.resourceId = resourceId

            val lazyInstance = ResDownloadHelper.instance
            resPath = lazyInstance.getExistingResourcePath(
                51,
                resourceId
            )
            // A null path means the resource is not on disk yet, so it is downloaded and onSuccess
            // starts playback later.
            if (resPath != null) {
                resPath += File.separator + VIDEO_FILE_NAME
                playVideo(position, resPath)
            } else {
                lazyInstance.download(51, resourceId, this)
            }
        }
    }

    fun setAdapter(adapter: PagerAdapter, initIndex: Int = 0) {
        viewPager.adapter = adapter
        // For index 0 or below, the page is shown directly with fromUser false, because the new
        // adapter already sits at item 0 and the pager reports a selection only when the item
        // changes. A positive index scrolls there instead, and onPageSelected then calls showPage
        // with fromUser true.
        if (initIndex <= 0) {
            showPage(initIndex, false)
        } else {
            setCurrentItem(initIndex, true)
        }
    }

    fun setCurrentItem(position: Int, smoothScroll: Boolean = false) {
        viewPager.setCurrentItem(position, smoothScroll)
    }

    fun setEnableScroll(enable: Boolean) {
        viewPager.setEnableScroll(enable)
    }

    fun setOnSelectedListener(listener: (position: Int, pageData: PetActivityData?, fromUser: Boolean) -> Unit) {
        selectedListener = listener
    }

    private fun setupListeners() {
        viewPager.setPageTransformer(false, PageAlphaTransformer())
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // fromUser is true for every change the pager reports, including arrow clicks and
            // setCurrentItem calls.
            override fun onPageSelected(position: Int) {
                showPage(position, true)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        startArrow.setOnClickListener { view: View -> goPrevious(view) }
        endArrow.setOnClickListener { view: View -> goNext(view) }
    }

    /**
     * This relies on the currentIndex set by showPage. At the first and last page the matching
     * arrow is already hidden by updateArrowVisibility.
     */
    private fun goPrevious(view: View) {
        setCurrentItem(currentIndex - 1, true)
    }

    private fun goNext(view: View) {
        setCurrentItem(currentIndex + 1, true)
    }

    private fun showPage(position: Int, fromUser: Boolean) {
        val pageData = petAnimPagerAdapter?.getDataAt(position)
        currentIndex = position
        updateArrowVisibility(position)
        showPetActivity(position, pageData)
        selectedListener?.invoke(position, pageData, fromUser)
    }

    /**
     * Runs on detach. It clears the player, the adapter views and the selection listener, but it
     * keeps the download callback.
     */
    fun release() {
        releasePlayer()
        petAnimPagerAdapter?.clearViews()
        selectedListener = null
    }

    override fun onError(id: Int, errMsg: String) {
        super.onError(id, errMsg)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    override fun onSuccess(resourceId: Long, resourcePath: String) {
        // A download that finishes after the user has moved to a page with another resource is
        // ignored. The video plays at currentIndex, which is the page shown now.
        if (this.resourceId == resourceId) {
            resPath = resourcePath
            resPath += File.separator + VIDEO_FILE_NAME
            playVideo(currentIndex, resPath)
        }
    }

    companion object {
        const val TAG: String = "PetAnimViewPager"

        private const val VIDEO_FILE_NAME = "video.mp4"
    }
}
