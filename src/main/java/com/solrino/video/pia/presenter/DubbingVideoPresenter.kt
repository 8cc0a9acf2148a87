/*
 * Loads one dubbing entry for a PublishView, either as a topic production or as a material
 * depending on sourceType, then shows the author, title and formatted date, plays the video and
 * checks whether the current account follows the author. setupData must run first: it stores the
 * ids that reload and startMixing later read, and the detail callbacks fill topicContent or
 * material plus followUserId. initVideoView2 hands in the player, whose completion callback
 * schedules a delayed watch report and a control-hide timer on one LeakSafeHandler. startMixing
 * launches MixingActivity from whichever detail was loaded and closes the screen, while
 * changeFollowStatus toggles the follow relation for followUserId.
 */
package com.solrino.video.pia.presenter

import android.text.TextUtils
import account.ServiceHub
import analytics3.AnalyticsUtil
import app.log.AppLogger
import app.network.ApiClient
import app.time.TimeUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.ApiResponseCallback
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.data.video.DataVideoTopicContent
import com.solrino.response.ResponseJoinGroupMsgData
import com.solrino.response.ResponseRelation
import com.solrino.sharedbox.person.follow.FollowCallback
import com.solrino.sharedbox.person.follow.FollowManager
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.video.material.dubbing.MixingActivity
import com.solrino.video.network.data.DataDubbingVideo
import com.solrino.video.network.data.DataMaterial
import com.solrino.video.network.response.DataMaterialDetailResponse
import com.solrino.video.network.response.ResponseTopicProductionInfo
import com.solrino.video.pia.view.DubbingVideoPlayer
import media.listener.NoOpTrackListener
import video.network.VideoApi
import video.ui.PublishView

/**
 * Dubbing video Presenter
 *
 */
class DubbingVideoPresenter : BasePresenter2<PublishView>() {
    private var contentId: Long = 0
    private var themeId: Long = 0
    private var sourceType: Int = 0
    /**
     * Author id taken from the last detail response; 0 means no author is known yet and makes
     * changeFollowStatus do nothing.
     */
    var followUserId: Long = 0
        private set
    /**
     * Set only by loadTopicDetail, while material is set only by loadMaterialDetail; startMixing
     * picks one of them by sourceType.
     */
    private var topicContent: DataVideoTopicContent? = null
    private var material: DataMaterial? = null
    private var videoPlayer: DubbingVideoPlayer? = null
    /**
     * Both delayed runnables go through this single handler, so removeCallbacks in
     * resetHideControlsTimer can cancel a pending hide.
     */
    private val handler= LeakSafeHandler()

    /**
     * Kept as fields so every posting uses the same instance; that identity is what lets
     * removeCallbacks find hideControlsRunnable.
     */
    private val reportWatchRunnable = Runnable { reportTopicWatched() }
    private val hideControlsRunnable = Runnable { hideControls() }

    /**
     * Runs from the delayed runnable and disables save once the timer armed by
     * resetHideControlsTimer fires.
     */
    private fun hideControls() {
        ui?.setSaveEnabled(false)
    }

    private fun reportTopicWatched() {

        // Does nothing for material entries, since topicContent is only set by loadTopicDetail;
        // the report goes through likeVideo with the content id, and TopicWatchReportCallback only
        // logs the result.
        topicContent?.apply {

            VideoApi.getInstance()
                .likeVideo(id, "Android_TopicVideoActivity", TopicWatchReportCallback())
        }
    }

    private fun playVideo(url: String?) {
        // A null or empty URL is ignored, and if initVideoView2 has not stored a player yet the
        // safe calls skip playback as well.
        if (!TextUtils.isEmpty(url)) {

            // A fresh DataDubbingVideo carries only the URL, and playback starts through
            // startPlayLogic2 with TAG.
            val dataVideo = DataDubbingVideo()
            dataVideo.videoUrl = url
            videoPlayer?.setVideoData(dataVideo)
            videoPlayer?.startPlayLogic2(TAG)
        }
    }

    private fun checkIsFollow(uid: Long) {
        val currentUid=ServiceHub.getInstance().accountService.getAccountId()
        // When the author is the signed-in account, no relation request is made and submit is
        // disabled instead.
        if (currentUid == uid) {
            ui?.setSubmitEnabled(false)
        }else {
            ApiClient.getInstance()
                .fetchRelation(
                    currentUid,
                    uid,
                    "Android_TopicVideoActivity",
                    null,
                    object : ApiResponseCallback<ResponseRelation?>() {
                        override fun onSuccess(response: ResponseRelation?) {

                            // The response can arrive after the screen is gone, so it is logged
                            // and dropped.
                            if (isActivityDestoryed) {
                                AppLogger.videoInfo(
                                    TAG, "checkIsFollow failure , isActivityDestoryed == true"
                                )
                                return
                            }
                            val relation = response?.getData()
                            // All four checks must hold before the view is touched; isFollow then
                            // drives setRefreshEnabled, the same call changeFollowStatus makes
                            // after following or unfollowing.
                            if (ui?.isDestoryed == false
                                && response != null
                                && response.isSuccess
                                && relation != null
                            ) {
                                ui?.setRefreshEnabled(relation.isFollow)
                            }
                        }

                        override fun onFailure2(throwable: Throwable) {
                        }
                    })
        }
    }

    /**
     * Fetches the material detail for sourceType 2. While the view lives, the skeleton is hidden
     * on any result. The author block sets followUserId and starts the follow check, and the
     * material block shows the title and date and plays playUrl. showLoading appears on failure or
     * when materialResp is null.
     */
    private fun loadMaterialDetail(materialId: Long) {
        VideoApi.getInstance()
            .getMaterialDetail(materialId,
                "Android_TopicVideoActivity",
                object : ApiResponseCallback<DataMaterialDetailResponse?>() {

                    override fun onSuccess(response: DataMaterialDetailResponse?) {
                        if (ui?.isDestoryed == false) {
                            ui?.hideSkeleton()
                            // If the response or its data is null, nothing happens beyond hiding
                            // the skeleton.
                            if (response != null && response.getData() != null) {
                                val data = response.data
                                if (data != null) {
                                    // Stored so that startMixing can launch mixing with this
                                    // material's id.
                                    material = data.materialResp
                                    data.userResp?.apply {
                                        ui?.showDialog(headPortraitUrl, nickname)
                                        // The author's uid becomes followUserId here, whereas the
                                        // topic branch uses the author's id member.
                                        followUserId=uid
                                        checkIsFollow(followUserId)
                                    }
                                    // The elvis branch runs only when material is null: apply
                                    // returns its non-null receiver, so a present material never
                                    // triggers showLoading.
                                    material?.apply {
                                        ui?.setHint(title)
                                        ui?.setDescription(TimeUtils.formatDate(createTime))
                                        playVideo(playUrl)
                                    }?: ui?.showLoading()
                                }else ui?.showLoading()
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                       if(ui?.isDestoryed==false){
                           ui?.hideSkeleton()
                           ui?.showLoading()
                       }
                    }
                })
    }

    /**
     * Fetches the topic production for sourceType 1 and for any value other than 2. Like the
     * material branch, it sets followUserId from userResp and checks the follow state. It stores
     * contentResp in topicContent, which enables the watch report and supplies materialId to
     * startMixing.
     */
    private fun loadTopicDetail(id: Long) {
        VideoApi.getInstance().getTopicProduction(
            id, "Android_TopicVideoActivity", object :
                ApiResponseCallback<ResponseTopicProductionInfo?>() {
                override fun onSuccess(response: ResponseTopicProductionInfo?) {
                    if (ui?.isDestoryed == false) {
                        ui?.hideSkeleton()

                        // A null response skips everything without showLoading; a null data or a
                        // null contentResp reaches the elvis calls and shows loading.
                        response?.apply {
                            data?.apply {
                                userResp?.apply {
                                    // this.id is required, because a bare id would resolve to the
                                    // method's id parameter, which shadows the receiver's member.
                                    followUserId=this.id
                                    ui?.showDialog(
                                        headPortraitUrl, nickname
                                    )
                                    checkIsFollow(followUserId)
                                }
                                contentResp?.apply {
                                    topicContent = this
                                    ui?.setHint(title, )
                                    ui?.setDescription(TimeUtils.formatDate(createTime))
                                    playVideo(playUrl)
                                }?: ui?.showLoading()
                            } ?: ui?.showLoading()
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (ui?.isDestoryed == false) {
                        ui?.hideSkeleton()
                        ui?.showLoading()
                    }
                }
            })
    }

    /**
     * Branches on sourceType: 2 loads the material detail, while 1 and every other value load the
     * topic detail, each using contentId. themeId is only stored here for startMixing.
     */
    fun setupData(contentId: Long, themeId: Long, sourceType: Int) {
        this.contentId = contentId
        this.themeId = themeId
        this.sourceType = sourceType
        if (this.sourceType == 1) {
            loadTopicDetail(contentId)
        } else if (this.sourceType == 2) {
            loadMaterialDetail(contentId)
        } else {
            loadTopicDetail(contentId)
        }
    }

    /**
     * Repeats the last setupData call with the stored values; before any setupData, this requests
     * the topic detail for id 0 because all fields default to 0.
     */
    fun reload() {
        setupData(contentId, themeId, sourceType)
    }

    /**
     * The player is stored only while the view is alive; otherwise nothing is kept and a log line
     * is written. Playback of path starts before the completion listener is attached.
     */
    fun initVideoView2(videoPlayer: DubbingVideoPlayer?, path: String?) {
        if (ui?.isDestoryed == false) {
            this.videoPlayer = videoPlayer
            videoPlayer?.let {
                playVideo(path)
                // 播放器不为空时设置回调
                it.setVideoPlayerCallBack(object : NoOpTrackListener() {
                    override fun onTrackComplete(vararg objects: Any?) {
                        super.onTrackComplete(*objects)
                        // Each completion schedules a watch report 5000 ms later, then
                        // resetHideControlsTimer(true) arms the 3000 ms hide timer if the video is
                        // still playing.
                        handler.postDelayed(reportWatchRunnable, 5000)
                        resetHideControlsTimer(true)
                    }
                })
            }
        } else {
            AppLogger.videoInfo(TAG, "initVideoView() ui destroyed")
        }
    }

    /**
     * For sourceType 2 the launch uses material.id and needs a stored themeId above 0; otherwise
     * it uses topicContent's materialId and themeId. In both branches the page-start log and
     * finish still run when the launch is skipped because the data is null.
     */
    fun startMixing() {
        if (sourceType == 2) {
            material?.apply {
                // The labelled this pins themeId to the presenter's stored field rather than to
                // any member of the material receiver.
                if (this@DubbingVideoPresenter.themeId > 0) MixingActivity.launch(context, id, this@DubbingVideoPresenter.themeId)
            }
            AnalyticsUtil.logPageStart(context, "click_piabutton_player")
            ui?.finish()
        } else {

            // Inside apply, materialId comes from topicContent, and themeId resolves to a member
            // of topicContent if it declares one, before falling back to the presenter's field.
            topicContent?.apply {
                MixingActivity.launch(
                    context,
                    materialId,
                    themeId
                )
            }
            AnalyticsUtil.logPageStart(context, "click_piabutton_player")
            ui?.finish()
        }
        // Sent after either branch, after ui?.finish has already been requested.
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "iconRecord_click"
            )
            .setType("1")
            .send()
    }

    /**
     * Only logs the outcome of the watch report, and isCustomErrorCode answers true for every
     * code.
     */
    class TopicWatchReportCallback : ApiResponseCallback<ResponseNoData?>() {
        override fun onSuccess(data: ResponseNoData?) {
            AppLogger.common("TopicVideoPresenter", "report topic content watched success")
        }

        override fun onFailure2(throwable: Throwable) {
            AppLogger.common("TopicVideoPresenter", "report topic content watched failure")
        }

        override fun isCustomErrorCode(code: Int, message: String?): Boolean {
            return true
        }
    }

    /**
     * Re-enables save and cancels any pending hide first, so only the newest timer can disable it.
     * With refresh true, a new 3000 ms hide is armed only while the video manager reports
     * isPlaying; with false, save simply stays enabled.
     */
    fun resetHideControlsTimer(refresh: Boolean) {
        ui?.setSaveEnabled(true)
        handler.removeCallbacks(hideControlsRunnable)
        if (refresh) {
            videoPlayer?.getYocaVideoManager()?.apply {
                if (isPlaying) {
                    handler.postDelayed(hideControlsRunnable, 3000)
                }
            }
        }
    }

    /**
     * Does nothing while followUserId is 0 or add is null. When add is true, the cancel-follow
     * dialog runs and a success disables refresh. When add is false, fetchJoinGroupMsgBasic is
     * requested; a success enables refresh and may show a toast.
     */
    fun changeFollowStatus(add: Boolean?) {
        if (followUserId != 0L && add != null) {
            if (add) {
                FollowManager.getInstance().showCancelFollowDialog(
                    AccountUtils.getCurrentAccountId(),
                    followUserId,
                    context,
                    "Android_DubbingVideoPlayActivity",
                    listener = object : FollowCallback {
                        override fun onFollowResult(
                            success: Boolean,
                            msg: String?,
                            error: Throwable?
                        ) {
                            //成功
                            if (!isActivityDestoryed && success) {
                                ui?.setRefreshEnabled(false)
                            } else {
                                AppLogger.videoInfo(
                                    TAG,
                                    "changeFollowStatus unfollow completed() failure"
                                )
                            }
                        }
                    }
                )

            } else {

                ApiClient.getInstance()
                    .fetchJoinGroupMsgBasic(
                        AccountUtils.getCurrentAccountId(),
                        followUserId,
                        "Android_DubbingVideoPlayActivity",
                        object : ApiResponseCallback<ResponseJoinGroupMsgData?>() {
                            override fun onSuccess(response: ResponseJoinGroupMsgData?) {
                                // Refresh is enabled only when the screen lives and the response
                                // succeeded with data; any other outcome is only logged, and a
                                // network failure is ignored.
                                if (!isActivityDestoryed
                                    && response != null
                                    && response.isSuccess
                                    && response.data != null
                                ) {
                                    //成功
                                    ui?.setRefreshEnabled(true)
                                    val data = response.getData()
                                    if (data != null) {
                                        // Only groupType 1 shows the server's toastMessage, and
                                        // only when that message is non-null.
                                        if (data.groupType == 1) {
                                            val tip = data.toastMessage
                                            if (tip != null) {
                                                ToastUtils.show4(tip)
                                            }
                                        }
                                    }
                                } else {
                                    AppLogger.videoInfo(
                                        TAG,
                                        "changeFollowStatus follow completed() failure"
                                    )
                                }
                            }

                            override fun onFailure2(throwable: Throwable) {
                            }
                        })
            }

        }
    }

    companion object {
        const val TAG: String = "DubbingVideoPresenter"
    }
}
