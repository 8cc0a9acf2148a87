/*
 * Loads a paged timeline of posts for one radio, and drives the flow a user follows to post to it.
 * loadData sends the stored radioId with the current page and load mode, then passes the returned
 * items to the base presenter's handleCompleted and the bind count to the UI. checkPublishGroup
 * asks whether the user has joined the posting group and joins it if needed. After that it opens
 * the content list and sets upload listeners on two process-wide singletons. readArguments or
 * updateRadioInfo fill the shared radio fields, which requests, navigation and analytics all read.
 */
package com.solrino.radio.detail.fox

import android.os.Bundle
import account.ServiceHub
import app.log.AppLogger
import app.network.ApiClient
import chat.JumpServiceLocator
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.dynamic.flow.DynamicHomePresenter
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.collect.publish.PublishFileManager
import com.solrino.collect.publish.PublishParams
import com.solrino.collect.publish.PublishProgressListener
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.home.tag.DataTag
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseFoxDormTimeLine
import com.solrino.response.ResponseJoinGroupMsgData
import com.solrino.response.ResponsePublishDynamicGroup
import com.solrino.unitydata.TimelineItemResp
import video.PlayerListener

/**
 * 狐狸窝节目动态
 */
class FoxDynamicPresenter : DynamicHomePresenter<TimelineFlowView>() {
    /**
     * Only getStyle and setStyle touch this value. Nothing else in this class reads it.
     */
    private var style = 0
    private var radioId = 0L
    private var setId = 0L
    private var extraAuthorId = 0L
    private var extraTitle: String? = null
    private var extraCover: String? = null
    private var sourceType = 0
    private val tag = FoxDynamicPresenter::class.java.getSimpleName()

    //刷新方式：0:刷新， 1:重新加载
    private var loadMode = 1

    /**
     * 监听视频与语音发布的回调（类型 1：图文/语音发布，3：视频发布）
     */
    private fun registerPublishCallbacks() {
        // Both listeners are set on singletons, so they can outlive the screen that set them. Each
        // setListener call replaces whatever listener was there before.
        PublishFileManager.getInstance().setListener(object : PublishProgressListener {
            override fun onStateChanged(mediaType: Int) {
                AppLogger.radioInfo(tag, "onPublishStart() called with: mediaType = [$mediaType]")
                // The UI may not be a PublishView, or may be gone, when progress arrives; events
                // are then logged and dropped.
                if (foxDynamicUi == null) {
                    return
                }
                // The mediaType argument is only logged. The UI always gets type 1 with progress
                // starting at 0.
                foxDynamicUi?.updatePublishProgress(1, 0F)
            }

            override fun onProgress(progress: Float) {
                if (foxDynamicUi == null) {
                    return
                }
                foxDynamicUi?.updatePublishProgress(
                    1,
                    progress
                )
            }

            override fun onSuccess(timelineItemResp: TimelineItemResp) {
                AppLogger.radioInfo(
                    tag,
                    "onPublishSuccess() called with: timelineItemResp = [$timelineItemResp]"
                )
                // Unregistering comes before the UI check, so the listeners are cleared even when
                // no PublishView is attached. This call clears both listeners, not just this one.
                unregisterPublishCallbacks()
                if (foxDynamicUi == null) {
                    return
                }
                foxDynamicUi?.onPublishSuccess(1)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                AppLogger.radioInfo(
                    tag, "onPublishFailed() called with: errorCode = [$errorCode]," +
                            " errorMsg = [$errorMsg]"
                )
                unregisterPublishCallbacks()
                if (foxDynamicUi == null) {
                    return
                }
                foxDynamicUi?.onPublishError(1)
            }

        })
        // Video uploads report to the UI under type 3.
        ServiceHub.getInstance().videoModuleService.setUploadListener(object : PlayerListener {
            override fun onProgress(progress: Float) {
                if (foxDynamicUi == null) {
                    return
                }
                // Video uploads have no start callback, so the progress bar for type 3 first
                // appears with the first progress value.
                foxDynamicUi?.updatePublishProgress(
                    3,
                    progress
                )
            }

            override fun onSuccess(timelineItemResp: TimelineItemResp) {
                unregisterPublishCallbacks()
                if (foxDynamicUi == null) {
                    return
                }
                foxDynamicUi?.onPublishSuccess(3)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                unregisterPublishCallbacks()
                if (foxDynamicUi == null) {
                    return
                }
                foxDynamicUi?.onPublishError(3)
            }

        })
    }

    override fun loadData() {
        // The flag is set before the request is sent. A second call made while a request is
        // pending therefore returns without sending anything.
        if (loading) {
            return
        }
        loading = true
        // The page size is 20. The mode is sent inverted: loadMode 1 (reload) sends 0, and
        // loadMode 0 (refresh) sends 1. For example, refresh(null) sets loadMode to 1, and the
        // request carries 0.
        RadioRequests.getInstance().fetchFoxDormTimeLine(ui?.pageName, radioId, pageNum,
            20,
            if (loadMode == 1) 0 else 1,
            object : ApiResponseCallback<ResponseFoxDormTimeLine>() {
                override fun onSuccess(data: ResponseFoxDormTimeLine?) {
                    if (isActivityExist()) {
                        ui?.hideSkeleton()
                    }
                    // A null body passes null items to handleCompleted and sets the bind count to
                    // 0.
                    val item = data?.data
                    val items = item?.timelineItemResp
                    handleCompleted(1, items)
                    foxDynamicUi?.setBindCount(item?.bindDynamicCount ?: 0)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist()) {
                        ui?.hideSkeleton()
                    }
                    // A failure leaves the bind count unchanged and only ends the load.
                    handleLoadFinish()
                }

            })
    }

    /**
     * setId is added only when it is non-zero. For example, radioId 42 with setId 0 gives
     * {radioId=42}.
     */
    private fun buildRequestParams(): Map<String, String> {
        return buildMap {
            put("radioId", radioId.toString())
            if (setId != 0L) {
                put("setId", setId.toString())
            }
        }
    }

    //获取页面UI接口
    val foxDynamicUi: PublishView?
        get() {
            val ui = ui
            // Returns null when the UI is absent or does not implement PublishView. Every publish
            // callback relies on this null to drop its event.
            return ui as? PublishView

        }

    fun refresh(params: Int?) {
        // Each refresh restarts from page 1. A null mode means reload (1).
        pageNum = 1
        loadMode = params ?: 1
        loadData()
    }

    fun getStyle(): Int {
        return style
    }

    fun readArguments(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        // Keys missing from the bundle give 0 or null. sourceType is not read here and keeps its
        // earlier value.
        style = bundle.getInt(STYLE_KEY)
        radioId = bundle.getLong(RADIO_ID_KEY)
        setId = bundle.getLong(SET_ID_KEY)
        extraAuthorId = bundle.getLong(EXTRA_AUTHOR_ID_KEY)
        extraTitle = bundle.getString(EXTRA_TITLE_KEY)
        extraCover = bundle.getString(EXTRA_COVER_KEY)
    }

    //用户加入圈子
    fun joinGroup(tagResp: DataTag?) {
        if (tagResp == null) {
            return
        }
        // The `!!` throws if the UI is gone when this is called. The request joins by the tag's
        // numeric id.
        ApiClient.getInstance().fetchJoinGroupMsgByName(
            ui!!.pageName,
            tagResp.id.toLong(),
            0,
            object : ApiResponseCallback<ResponseJoinGroupMsgData>() {
                override fun onSuccess(data: ResponseJoinGroupMsgData?) {
                    if (!isActivityExist()) {
                        return
                    }
                    // A missing or unsuccessful response, like a network failure, stops the flow
                    // without any UI change.
                    if (data == null || !data.isSuccess) {
                        return
                    }
                    // Opening the detail and registering the listeners here matches the path for
                    // an already-joined user in checkPublishGroup.
                    openGroupDetail(tagResp)
                    registerPublishCallbacks()
                }

                override fun onFailure2(throwable: Throwable) {
                }

            })
    }

    //发布者在本专辑是否已加入圈子
    fun checkPublishGroup() {
        // The request is asynchronous, so trackPostClick fires right away, before any response
        // arrives, whether or not the request succeeds.
        RadioRequests.getInstance().fetchPublishDynamicGroup(
            ui!!.pageName,
            1,
            object : ApiResponseCallback<ResponsePublishDynamicGroup>() {
                override fun onSuccess(data: ResponsePublishDynamicGroup?) {
                    if (!isActivityExist()) {
                        return
                    }
                    if (data == null || !data.isSuccess) {
                        return
                    }
                    val item = data.data
                    val tagResp = item?.tagResp
                    // Without a tag there is nothing to open or join, so the post flow ends here.
                    if (item == null || tagResp == null) {
                        return
                    }
                    item.let {
                        // A user who has already joined goes straight to the content list.
                        // Otherwise joinGroup runs first and, on success, does the same two steps.
                        if (tagResp.isJoinGroup) {
                            openGroupDetail(tagResp)
                            registerPublishCallbacks()
                        } else {
                            joinGroup(tagResp)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                }

            })
        trackPostClick()
    }

    private fun openGroupDetail(tagResp: DataTag) {
        // The tag source and target are recorded before navigation, with the current UI's class
        // name as the target.
        PublishParams.getInstance().setTagSourceAndTarget(
            tagResp,
            0L,
            ui!!.javaClass.getName()
        )
        // Only radioId, title, cover and sourceType are passed. setId and extraAuthorId are not
        // used for navigation.
        JumpServiceLocator.getInstance().videoJumpService.openContentList(
            context,
            radioId,
            extraTitle,
            extraCover,
            sourceType
        )
    }

    private fun trackPostClick() {
        // The event carries radioId, plus setId when it is non-zero.
        val hashMap = buildRequestParams()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default", "click_post_radio_dynamic"
            )
            .setEventType("1")
            .setRelationData(hashMap)
            .send()
    }

    fun trackRecommendShow() {
        // The parameters are copied into a fresh HashMap with capacity 4 before being sent with
        // the show event.
        val eventInfo = HashMap<String, String>(4).apply {
            putAll(buildRequestParams())
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "consume", "radio_play_dynamic_recommend_show"
            )
            .setEventType("3")
            .setRelationData(eventInfo)
            .send()
    }


    fun setStyle(style: Int) {
        this.style = style
    }

    /**
     * 解除监听发布视频语音的回调
     */
    fun unregisterPublishCallbacks() {
        // Clears both the image/voice listener and the video listener. After this, later upload
        // events reach no one in this class.
        PublishFileManager.getInstance().setListener(null)
        ServiceHub.getInstance().videoModuleService.setUploadListener(null)
    }

    /**
     * 跳转到圈子
     */
    fun openCommunityGroup() {
        // Opens the main screen with fixed arguments and does not depend on any radio state.
        JumpServiceLocator.getInstance().appJumpService.launchMain(
            context,
            false,
            3,
            "community_group",
            0
        )
    }

    fun updateRadioInfo(
        radioId: Long,
        setId: Long,
        extraAuthorId: Long,
        extraTitle: String?,
        extraCover: String?,
        sourceType: Int,
    ) {
        this.radioId = radioId
        this.setId = setId
        this.extraAuthorId = extraAuthorId
        this.extraTitle = extraTitle
        this.extraCover = extraCover
        this.sourceType = sourceType
        // Reloads from page 1 with the new radio while keeping the current load mode.
        this.refresh(loadMode)
    }

    /**
     * 参数
     */
    companion object {
        /**
         * 展示样式
         */
        const val STYLE_KEY = "style"

        /**
         * radioId
         */
        const val RADIO_ID_KEY = "radio_id"

        /**
         * setId
         */
        const val SET_ID_KEY = "set_id"

        /**
         * extraAuthorId
         */
        const val EXTRA_AUTHOR_ID_KEY = "extra_author_id"

        /**
         * extraTitle
         */
        const val EXTRA_TITLE_KEY = "extra_title"

        /**
         * extraCover， 可能为null
         */
        const val EXTRA_COVER_KEY = "extra_cover"
    }
}
