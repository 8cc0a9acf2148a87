/*
 * Drives a group activity detail screen: it decides whether the user must join the group before
 * publishing, routes upload progress from two publishing sources into the timeline, and builds and
 * shows the share dialog. loadGroupDetail fetches the group and either publishes directly or goes
 * through joinGroupThenPublish first, and both paths end in openPublish followed by
 * bindPublishCallbacks. The bound listeners write into timeline items 1 and 3. They are removed by
 * clearPublishCallbacks after any success or error, or when the UI is destroyed. share() reads the
 * shareInfo cache that requestShareInfo fills, so the dialog can only appear once that request has
 * succeeded.
 */
package com.solrino.group.topic

import account.ServiceHub
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.publish.PublishFileManager
import com.solrino.collect.publish.PublishParams
import com.solrino.collect.publish.PublishProgressListener
import com.solrino.common.analytics.Analytics
import com.solrino.data.home.tag.DataTag
import com.solrino.data.party.DataPartyInfo
import com.solrino.data.share.DataShareInfo
import com.solrino.data.share.DataShorLinkBean
import com.solrino.group.network.GroupRequestManager
import com.solrino.group.publish.GroupPublishHelper
import com.solrino.group.network.response.ResponseGroupDetail
import com.solrino.response.ResponseJoinGroupMsgData
import com.solrino.response.ResponseShareInfo
import com.solrino.router.share.ShareOptions
import com.solrino.router.share.SocialShareInfo
import com.solrino.unitydata.TimelineItemResp
import app.network.ApiClient
import video.PlayerListener

class PartyDetailPresenter : BasePresenter2<TopicTimelineView>() {
    /**
     * 活动id
     */
    var activityId: Long = 0

    /**
     * 社群id
     */
    var groupId: Long = 0

    /**
     * 团队活动信息
     */
    var partyInfo: DataPartyInfo? = null

    /**
     * Cached share payload; it stays null until requestShareInfo succeeds, and a null or
     * unsuccessful response keeps the previous value.
     */
    private var shareInfo: DataShareInfo? = null


    /**
     * Sets the tag on the PublishParams singleton, with the UI class name as target, before the
     * jump service opens the next screen.
     */
    private fun openPublish(tag: DataTag) {
        PublishParams.getInstance().setTagSourceAndTarget(tag, 0, ui?.javaClass?.name)
        JumpServiceLocator.getInstance().videoJumpService.openPartyDetail(context, partyInfo)
    }

    /**
     * Sends a join request for the tag's group and opens publishing and binds the listeners only
     * when the server reports success and the activity still exists; a null tag sends nothing and
     * failures are ignored.
     */
    fun joinGroupThenPublish(tag: DataTag?) {
        if (tag == null) {
            return
        }
        ApiClient.getInstance().fetchJoinGroupMsgByName(ui?.pageName, tag.id.toLong(), 0,
            object : ApiResponseCallback<ResponseJoinGroupMsgData>() {
                override fun onSuccess(data: ResponseJoinGroupMsgData?) {
                    if (isActivityExist && data?.isSuccess == true) {
                        openPublish(tag)
                        bindPublishCallbacks()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                }
            })
    }

    fun loadGroupDetail() {
        // An activityId of 0 counts as unset, so no group request is made.
        if (activityId == 0L) {
            return
        }
        GroupRequestManager.getInstance().getGroupDetail(ui?.pageName, groupId, object : ApiResponseCallback<ResponseGroupDetail>() {
                override fun onSuccess(data: ResponseGroupDetail?) {
                    if (isActivityExist && data?.isSuccess == true) {
                        data.data?.let {
                            // Members go straight to publishing; non-members go through
                            // joinGroupThenPublish, which publishes only after the join succeeds.
                            if (it.isJoinGroup) {
                                openPublish(GroupPublishHelper.toDataTag(it))
                                bindPublishCallbacks()
                            } else {
                                joinGroupThenPublish(GroupPublishHelper.toDataTag(it))
                            }
                        }
                    }
                }
                override fun onFailure2(throwable: Throwable) {
                }
            })
    }

    private fun requestShareInfo() {
        GroupRequestManager.getInstance().getGroupShareInfo(ui?.currentPageId, activityId, object : ApiResponseCallback<ResponseShareInfo>() {
            override fun onSuccess(data: ResponseShareInfo?) {
                if (data == null) {
                    return
                }
                if (data.isSuccess) {
                    shareInfo = data.data
                }
            }

            override fun onFailure2(throwable: Throwable) {
            }

        })
    }

    fun fetchShareInfo() {
        requestShareInfo()
    }

    private fun bindPublishCallbacks() {
        // Item 1 tracks the PublishFileManager upload and item 3 the video module upload; an error
        // or success from either source clears both listeners, so later events from the other
        // source no longer reach the UI.
        PublishFileManager.getInstance().setListener(object : PublishProgressListener {
            override fun onProgress(progress: Float) {
                ui?.updateProgress(1, progress)
            }

            override fun onError(code: Int, errorMsg: String) {
                clearPublishCallbacks()
                ui?.removeTimelineItem(1)
            }

            override fun onSuccess(resp: TimelineItemResp?) {
                clearPublishCallbacks()
                ui?.updateTimelineItem(1, resp)
            }

            // A new upload stage restarts item 1 at zero but keeps both listeners bound.
            override fun onStateChanged(state: Int) {
                ui?.updateProgress(1, 0f)
            }
        })

        ServiceHub.getInstance().videoModuleService.setUploadListener(object : PlayerListener {
            override fun onProgress(progress: Float) {
                ui?.updateProgress(3, progress)
            }

            override fun onError(code: Int, errorMsg: String) {
                clearPublishCallbacks()
                ui?.removeTimelineItem(3)
            }

            override fun onSuccess(resp: TimelineItemResp?) {
                clearPublishCallbacks()
                ui?.updateTimelineItem(3, resp)
            }
        })
    }

    fun clearPublishCallbacks() {
        PublishFileManager.getInstance().setListener(null)
        ServiceHub.getInstance().videoModuleService.removeUploadListener()
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Unbinds both listeners so the singletons stop calling back into this presenter after its
        // UI is gone.
        clearPublishCallbacks()
    }

    /**
     * A call with no cached shareInfo only starts the fetch and shows nothing; a later call, after
     * that fetch has succeeded, opens the dialog.
     */
    fun share() {
        val shareInfo = this.shareInfo
        if (shareInfo == null) {
            fetchShareInfo()
        } else {
            // Example: a thumbnail a.jpg?v=2 becomes a.jpg followed by THUMBNAIL_OSS_SUFFIX, and
            // because the result then contains oss-process, later calls leave it unchanged.
            if (shareInfo.thumbImageUrl != null && !shareInfo.thumbImageUrl.contains(OSS_PROCESS_PARAM)) {
                shareInfo.setThumbImageUrl(shareInfo.thumbImageUrl?.split("\\?".toRegex())?.toTypedArray()
                    ?.get(0) + THUMBNAIL_OSS_SUFFIX)
            }
            val info = SocialShareInfo.Builder.create(0,
                "14",
                "Android_GroupPartyDetailActivity",
                groupId)
                .setDescription(shareInfo.title)
                .setChannel(shareInfo.weiboCopywriter)
                .setTitle(shareInfo.otherCopywriter)
                .setLinkType(shareInfo.thumbImageUrl)
                .setSubType(shareInfo.url)
                .setShortLinkBean(DataShorLinkBean(shareInfo.url))
                .build()
            val shareOptions = ShareOptions.Builder.newBuilder().setShareType(0).build()
            ServiceHub.getInstance().shareService.showShareDialog(context, info, shareOptions)
        }
    }

    fun trackDetailsClick() {
        // Reports one extra parameter, the activity id as a string, at position 7.
        Analytics.getInstance().createEventBuilderForPage(context, "default", "group_activities_details")
            .setPosition("7")
            .setExtraParams(HashMap<String, String>(2).apply {
                this["group_activity_id"] = activityId.toString() + ""
            }).report()
    }

    fun trackShareClick() {
        Analytics.getInstance().createEventBuilderForPage(context, "default", "profile_share_click")
            .setPosition("1")
            .setExtraParams(HashMap<String, String>(2).apply {
                this["group_activity_id"] = activityId.toString() + ""
            }).report()
    }

    companion object {
        /**
         * 动态视频封面
         */
        const val THUMBNAIL_OSS_SUFFIX = "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center"
        /**
         * Marker that share() checks to tell whether a thumbnail URL already carries
         * image-processing parameters.
         */
        const val OSS_PROCESS_PARAM = "oss-process"
    }
}
