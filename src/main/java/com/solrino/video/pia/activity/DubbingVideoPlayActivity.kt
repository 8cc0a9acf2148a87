/*
 * Plays one dubbing video chosen by intent extras and shows an author row, a follow button and a
 * dubbing button around the player. onCreateExecute inflates the layout, binds views and
 * listeners, copies the extras into fields, then hands the player view, URL and ids to the
 * presenter. The presenter calls back through the PublishView methods to set the title, author
 * info, follow state, button visibility and the fade of the buttons. One debounced listener routes
 * every tap by view id. PlayerManager pauses, resumes and releases playback with the lifecycle,
 * and orientation changes set the full-screen flag that the back button and author row depend on.
 */
package com.solrino.video.pia.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.yocamediaplayer.manager.PlayerManager
import com.solrino.common.utils.RouteUtils
import com.solrino.video.R
import com.solrino.video.pia.presenter.DubbingVideoPresenter
import com.solrino.video.pia.view.DubbingVideoPlayer
import account.ServiceHub
import app.config7.SchemeUrls
import ui.click.DebouncedClickListener
import video.ui.PublishView

class DubbingVideoPlayActivity : BaseMVPActivity<DubbingVideoPresenter>(), PublishView {

    private var videoPlayer : DubbingVideoPlayer ? = null
    // 返回按钮
    private var backButton : ImageView ? = null
    // 标题
    private var titleView : TextView ? = null
    private var skeletonContainer : View ? = null
    private var authorInfoLayout : RelativeLayout ? = null
    private var authorAvatar : ImageView ? = null
    private var authorNameView : TextView ? = null
    private var publishTimeView : TextView ? = null
    private var followButton : TextView ? = null
    private var dubbingButton : LinearLayout ? = null
    private var retryLayout: LinearLayout? = null
    private var retryButton : ImageView ? = null
    /**
     * Set only in onConfigurationChanged: true outside portrait. While true, the back button
     * rotates to portrait instead of closing the screen.
     */
    private var isFullScreen: Boolean = false
    /**
     * Stays 0 when the extra is absent.
     */
    private var videoResId: Long = 0
    private var videoUrl : String ? = null
    private var topicId: Long = 0
    /**
     * Caller tag. Value 1 makes the author row fade together with the dubbing button in
     * setSaveEnabled, and MaterialActivity launches with 2.
     */
    private var fromWhere: Int = 0
    /**
     * Built on the first fade-out and reused afterwards, and cancelled when the buttons are shown
     * again.
     */
    private var fadeAnimator: ValueAnimator? = null


    /**
     * Copies the launch extras into fields, so missing extras fall back to 0 or null. Must run
     * before initData, which passes these fields to the presenter.
     */
    private fun parseIntent() {
        val intent = intent
        if (intent != null) {
            this.videoResId = intent.getLongExtra(EXTRA_VIDEO_RES_ID, 0L)
            this.videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)
            this.topicId = intent.getLongExtra(EXTRA_TOPIC_ID, 0L)
            this.fromWhere = intent.getIntExtra(EXTRA_FROM_WHERE, 0)
        }
    }

    /**
     * Gives the presenter the player view and URL first, then the ids. Nothing happens if there is
     * no presenter.
     */
    private fun initData() {
        presenter?.let {
            it.initVideoView2(this.videoPlayer, this.videoUrl)
            it.setupData(this.videoResId, this.topicId, this.fromWhere)
        }
    }

    /**
     * Must run before initData, because videoPlayer stays null until this lookup and the presenter
     * is handed that reference.
     */
    private fun initView() {
        setStatusBarIconIsLight(true)
        videoPlayer = findViewById(R.id.video_player)
        backButton = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)
        authorInfoLayout = findViewById(R.id.rl_video_author_info)
        authorAvatar = findViewById(R.id.iv_video_author_avatar)
        authorNameView = findViewById(R.id.tv_video_author_nickname)
        publishTimeView = findViewById(R.id.tv_video_info_publish_time)
        followButton = findViewById(R.id.tv_video_author_follow)
        dubbingButton = findViewById(R.id.ll_dubbing_btn)
        retryLayout = findViewById(R.id.ll_topic_video_retry)
        retryButton = findViewById(R.id.iv_topic_video_retry)
        skeletonContainer = findViewById(R.id.skeleton_container)
        backButton?.setOnClickListener(clickListener)
        authorAvatar?.setOnClickListener(clickListener)
        authorNameView?.setOnClickListener(clickListener)
        publishTimeView?.setOnClickListener(clickListener)
        followButton?.setOnClickListener(clickListener)
        dubbingButton?.setOnClickListener(clickListener)
        retryButton?.setOnClickListener(clickListener)
        // The author row stays hidden until showDialog delivers author data.
        authorInfoLayout?.visibility = View.GONE
    }

    /**
     * Returns early when the title view was not found in the layout.
     */
    override fun setHint(hint: String?) {
        if (titleView == null || titleView == null) {
            return
        }
        titleView?.setText(hint)
    }

    /**
     * Builds a user-info scheme URL from the presenter's followUserId and opens it through
     * RouteUtils. Taps on the avatar, the nickname and the publish-time text all lead here.
     */
    fun shareVideo() {
        val url = SchemeUrls.userInfoUrl(presenter.followUserId)
        RouteUtils.openUrl(this, url)
    }



    /**
     * The presenter's description text is shown in the publish-time view.
     */
    override fun setDescription(description: String?) {
        publishTimeView?.text = description
    }



    /**
     * Shows the retry row. The retry tap hides it again after asking the presenter to reload.
     */
    override fun showLoading() {
        this.retryLayout?.visibility = View.VISIBLE
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(skeletonContainer).i(R.layout.video_skeleton_layout_dubbing_video_play)
            .d()
    }

    override fun createPresenter(): DubbingVideoPresenter {
        return DubbingVideoPresenter()
    }

    /**
     * Renders the follow state. true gives the gray followed style with no icon; false gives the
     * follow style with a leading add icon.
     */
    override fun setRefreshEnabled(enable: Boolean) {
        this.followButton?.apply {
            if (enable) {
                setBackgroundResource(R.drawable.video_login_gray_btn_bg)
                setText(R.string.user_fans_has_focus)
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                setText(R.string.user_fans_no_focus)
                setBackgroundResource(R.drawable.rect_ff8383_c180)
                this.setCompoundDrawablesWithIntrinsicBounds(
                    this@DubbingVideoPlayActivity.getResources().getDrawable(R.drawable.video_icon_bro_add_white, null),
                    null,
                    null,
                    null
                )
            }
            // The state is stored as the view tag, which the follow click casts back to Boolean,
            // so this must run before the follow button can be tapped.
            this.setTag(enable)
        }

    }

    /**
     * Loads the avatar at 42dp with a placeholder only when url is non-null and sets the name only
     * when it is non-empty. The author row is revealed in every case.
     */
    override fun showDialog(url: String?, name: String?) {
        url?.apply {
            UxinImageLoader.getInstance().displayWithOptions(
                authorAvatar, this, ImageLoadOptions.create()
                    .setResizeSizeDp(42)
                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
            )
        }
        if (!TextUtils.isEmpty(name)) {
            authorNameView?.text = name
        }

        authorInfoLayout?.visibility = View.VISIBLE
    }

    /**
     * Portrait clears full-screen and shows the author row; any other orientation sets full-screen
     * and hides it. The player then adjusts its progress bar margin for the new mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false
            authorInfoLayout?.visibility = View.VISIBLE
        } else {
            isFullScreen = true
            authorInfoLayout?.visibility = View.GONE
        }
        videoPlayer?.setProgressBottomMargin(isFullScreen)
    }

    /**
     * Order matters: views first, then extras, then presenter setup, which needs both.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.video_activity_dubbing_layout)
        initView()
        parseIntent()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by PlayerManager when the screen goes away.
        PlayerManager.releaseAll("DubbingVideoPlayActivity onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses while the screen is in the background, and onResume resumes it.
        PlayerManager.pause("DubbingVideoPlayActivity onPause()")
    }

    override fun onResume() {
        super.onResume()
        PlayerManager.resume("DubbingVideoPlayActivity onResume()")
    }

    /**
     * Shared by every clickable view bound in initView. Rapid repeat taps are filtered by
     * DebouncedClickListener before this runs.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        @SuppressLint("SourceLockedOrientationActivity")
        override fun onDebouncedClick(view: View?) {
            var `object`: Any? = null
            val id = view?.getId()
            when (id) {
                // 全屏时返回先切回竖屏
                R.id.iv_back -> if (isFullScreen) {
                    // The next back tap closes the screen once onConfigurationChanged has reported
                    // portrait and cleared isFullScreen.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } else {
                    finish()
                }
                R.id.iv_video_author_avatar, R.id.tv_video_author_nickname, R.id.tv_video_info_publish_time -> shareVideo()
                R.id.tv_video_author_follow -> {
                    // Reads the state saved by setRefreshEnabled; true means the author is already
                    // followed.
                    `object` = followButton?.getTag()
                    val isAttention = `object` as Boolean
                    presenter?.changeFollowStatus(isAttention)
                }
                R.id.ll_dubbing_btn -> presenter?.startMixing()
                R.id.iv_topic_video_retry -> {
                    // The retry row shown by showLoading is hidden right after the reload request.
                    presenter?.reload()
                    retryLayout?.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * Changes only visibility. The button's look comes from setRefreshEnabled.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            followButton?.visibility = View.VISIBLE
        } else {
            followButton?.visibility = View.GONE
        }
    }

    /**
     * true cancels any running fade and restores full opacity on the dubbing button, and on the
     * author row when fromWhere is 1. false fades them from 1 to 0 over 1000 ms, and repeated
     * calls restart the same animator.
     */
    override fun setSaveEnabled(enable: Boolean) {
        if (enable) {
            fadeAnimator?.cancel()
            dubbingButton?.setAlpha(1f)
            if (fromWhere == 1) {
                authorInfoLayout?.setAlpha(1f)
            }
        } else {
            if (fadeAnimator == null) {
                fadeAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(1000)
                fadeAnimator?.addUpdateListener { animation ->
                    val value = animation.getAnimatedValue() as Float
                    dubbingButton?.setAlpha(value)
                    if (fromWhere == 1) {
                        authorInfoLayout?.setAlpha(value)
                    }
                }
            }
            fadeAnimator?.start()
        }
    }

    override fun getUI(): BaseView {
        // The presenter drives this activity as its view.
        return this
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    /**
     * The extra keys below are the ones parseIntent reads, so both sides must keep the same
     * strings.
     */
    companion object STARTER {
        const val TAG: String = "DubbingVideoPlayActivity"

        // 页面ID
        const val PAGE_ID: String = "Android_DubbingVideoPlayActivity"
        // 传入的视频id
        const val EXTRA_VIDEO_RES_ID: String = "video_res_id"
        const val EXTRA_VIDEO_URL: String = "video_url"
        const val EXTRA_TOPIC_ID: String = "topic_id"
        const val EXTRA_FROM_WHERE: String = "from_where"

        /**
         * 跳转配音视频播放页
         * @param context
         * @param videoResId
         * @param videoUrl
         * @param topicId
         * @param fromWhere
         */
        fun launch(
            context: Context?,
            videoResId: Long,
            videoUrl: String?,
            topicId: Long?,
            fromWhere: Int
        ) {
            val intent: Intent = Intent(context, DubbingVideoPlayActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_RES_ID, videoResId)
            intent.putExtra(EXTRA_VIDEO_URL, videoUrl)
            intent.putExtra(EXTRA_TOPIC_ID, topicId)
            intent.putExtra(EXTRA_FROM_WHERE, fromWhere)
            // Nothing starts when context is null.
            context?.startActivity(intent)
        }
    }
}
