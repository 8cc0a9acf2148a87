/*
 * Drives the listening-list detail screen on top of BaseMusicDetailPresenter, reading its
 * radioDrama, ui, context, bizId and bizType as shared state. User actions (delete the list,
 * change its content, make it public, follow or unfollow the owner, share) each send one network
 * request. Each callback first checks isActivityExist or the UI's destroyed flag, then updates the
 * view, posts sticky EventBus events or reports analytics. Sharing runs as a chain: login check,
 * publish-group lookup, an optional group join, then opening the content list and registering a
 * listener on the PublishFileManager singleton. That listener clears itself on publish success or
 * error, and onUIDestory clears it as well.
 */
package com.solrino.radio.music.detail

import app.eventbus.EventBusHelper
import app.event2.CodeTimeHolder
import app.log.AppLogger
import app.network.ApiClient
import account.ServiceHub
import chat.JumpServiceLocator
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.collect.publish.PublishFileManager
import com.solrino.collect.publish.PublishParams
import com.solrino.collect.publish.PublishProgressListener
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.home.tag.DataTag
import com.solrino.data.radio.DataListenContentParam
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.extension.logDebugToFile
import com.solrino.radio.music.data.DataListenListDeleteParam
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataUploadMusicInfo
import com.solrino.radio.network.response.ResponseMusicMenuUpdate
import com.solrino.radio.play.jump.RadioDramaJumper
import com.solrino.response.ResponseJoinGroupMsgData
import com.solrino.response.ResponsePublishDynamicGroup
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.dynamic.ResultStatus
import com.solrino.sharedbox.person.follow.FollowCallback
import com.solrino.sharedbox.person.follow.FollowManager
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import com.solrino.unitydata.TimelineItemResp

/**
 * 听单详情 Presenter：管理数据、更新 UI、处理用户操作。
 */
class ListeningListDetailPresenter : BaseMusicDetailPresenter() {

    /**
     * TYPE_LISTEN_LIST is the type sent to fetchPublishDynamicGroup; TAG labels the
     * publish-listener log lines.
     */
    companion object {
        const val TYPE_LISTEN_LIST = 2
        val TAG: String? = ListeningListDetailPresenter::class.simpleName
    }

    /**
     * Left empty, so data updates trigger nothing extra in this subclass.
     */
    override fun onDataUpdated() {
        // no-op
    }

    /**
     * Only a non-null event that reports favorite switches the view to the followed state;
     * otherwise the view is left as it is.
     */
    override fun onDramaLoaded(favoriteEvent: RadioFavoriteEvent?) {
        if (favoriteEvent != null && favoriteEvent.isFavorite()) {
            ui?.showFollowState()
        }
    }

    /**
     * 单击电台
     *
     * @param type 2:点击红色大按钮，其他:点击单集
     */
    override fun onSetChanged(type: Int, radioDramaSet: DataRadioDramaSet?) {
        // The base handling runs first; the analytics report below needs both the loaded drama and
        // the clicked set, and is skipped silently if either is null.
        super.onSetChanged(type, radioDramaSet)
        val dataRadioDrama: DataRadioDrama = radioDrama ?: return
        radioDramaSet ?: return
        val extra = HashMap<String, String>(8)
        // radioId always comes from the set; member_type is added only when both an account
        // service and an account exist.
        extra["radioId"] = radioDramaSet.radioDramaId.toString()
        val userSession = ServiceHub.getInstance().accountService
        if (userSession != null) {
            val account = userSession.getAccount()
            account?.let { extra["member_type"] = it.memberType.toString() }
        }
        val pageName: String
        // Type 2 (the red button) reports the presenter's bizType and the drama's category labels;
        // any other type reports the set's own bizType, id, set type and charge type.
        if (type == 2) {
            extra["biz_type"] = bizType.toString()
            pageName = "click_radio_redbigbutton"
            // Label ids are joined with '-': ids 3 and 7 build "3-7-", and the trailing dash is
            // cut to give "3-7"; with no labels the label_id key is left out.
            var labels = ""
            val categoryLabels = dataRadioDrama.categoryLabels
            if (categoryLabels != null) {
                for (label in categoryLabels) {
                    labels += label.id.toString() + "-"
                }
            }
            if (labels.isNotEmpty()) {
                labels = labels.substring(0, labels.length - 1)
                extra["label_id"] = labels
            }
        } else {
            extra["biz_type"] = radioDramaSet.bizType.toString()
            pageName = "click_radio_oneset"
            extra["radiosetId"] = radioDramaSet.setId.toString()
            extra["setType"] = radioDramaSet.type.toString()
            extra["radio_charge_type"] = radioDramaSet.chargeType.toString()
        }
        // The page name chosen above selects the event; the source page id comes from
        // resolveSourcePageId.
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", pageName)
            .withType("1")
            .setSourcePageId(resolveSourcePageId())
            .withExtras(extra)
            .report()
    }

    override fun onRadioDramaSetChanged(drama: DataRadioDramaSet?) {
        // A set that carries its parent drama and needs purchase or is a pay type is not handled
        // here. The user is sent to that drama's detail page, built from the parent's bizType and
        // id, and this page closes. Other sets fall through with no action.
        if (drama?.radioDramaResp != null &&
            (drama.isSetNeedBuy || drama.isSetPayType)
        ) {
            RadioDramaJumper.INSTANCE.jumpToRadioDetail(
                context,
                DataRadioDetailJump.Builder()
                    .bizType(drama.radioDramaResp.bizType)
                    .radioDramaId(drama.radioDramaResp.radioDramaId)
                    .build()
            )
            ui?.finishMySelf()
        }
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Dropping the publish listener on destroy keeps the singleton PublishFileManager from
        // calling back into a page that is gone.
        clearPublishCallback()
    }

    private fun clearPublishCallback() {
        PublishFileManager.getInstance().setListener(null)
    }

    /**
     * The cached owner flag is updated only when the UI is a DramaDetailOptionView. The sticky
     * DynamicEvent with the owner's uid is posted in every case, so subscribers that register
     * later still receive it.
     */
    private fun updateFollowState(ownerId: Long, isFollow: Boolean) {
        val ui = this.ui
        if (ui is DramaDetailOptionView) {
            val drama = radioDrama
            drama?.ownerResp?.isFollowed = isFollow
            ui.setAutoBuyEnabled(isFollow)
        }
        val event = DynamicEvent()
        event.isFollowed = isFollow
        event.type = 100
        event.uid = ownerId
        event.contentType = DynamicEvent.ContentType.ContentTypeFollow
        EventBusHelper.postSticky(event)
    }

    /**
     * Deletes the current list by sending its radioDramaId as the single menu id. On a successful
     * response it posts a sticky CodeTimeHolder(1, 0L), reports the deletion, shows a toast and
     * shows the option view; a failure only closes the waiting dialog and logs.
     */
    fun deleteListeningList() {
        val drama = radioDrama
        // If radioDrama is null the list holds one null id rather than being empty.
        val menuIds = arrayListOf(drama?.radioDramaId)
        val param = DataListenListDeleteParam()
        param.menuIdList = menuIds
        RadioRequests.getInstance().deleteListenList(
            ui?.pageName, param,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    // Each callback returns early once the activity is gone, so no dialog or toast
                    // is touched after the page closes.
                    if (!isActivityExist()) return
                    ui?.dismissWaitingDialogIfShowing()
                    if (data != null && data.isSuccess) {
                        EventBusHelper.postSticky(CodeTimeHolder(1, 0L))
                        trackDeletePlaylistSuccess()
                        ToastUtils.postResource(R.string.radio_delete_success)
                        if (ui is DramaDetailOptionView) {
                            (ui as DramaDetailOptionView).showOptions()
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) return
                    ui?.dismissWaitingDialogIfShowing()
                    logDebugToFile("ListeningListDetailPresenter delete failure throwable = $throwable")
                }
            }
        )
    }

    /**
     * 从听单中移除单集
     */
    fun addSetToList(setId: Long?, playMode: Int?) {
        // Sends the given set id to updateListenContent under menuId bizId, falling back to 0 when
        // bizId is null. On success it shows the radio_delete_success toast and passes playMode to
        // the option view.
        ui?.showWaitingDialog()
        setId ?: return
        val param = DataListenContentParam()
        param.menuId = bizId ?: 0L
        // One set per call, wrapped in the list the request expects.
        param.setIdList = listOf(setId)

        RadioRequests.getInstance().updateListenContent(ui?.pageName, param,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (!isActivityExist()) return
                    ui?.dismissWaitingDialogIfShowing()
                    if (data != null && data.isSuccess) {
                        ToastUtils.postResource(R.string.radio_delete_success)
                        if (ui is DramaDetailOptionView) {
                            (ui as DramaDetailOptionView).setPlayMode(playMode)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) return
                    ui?.dismissWaitingDialogIfShowing()
                }
            })
    }

    /**
     * The current follow flag is read once and captured, so both callbacks apply its inverse.
     * Followed owners go through the unfollow confirmation dialog; others go through
     * fetchJoinGroupMsgBasic with the current account id and the owner uid.
     */
    fun toggleFollowOwner() {
        val drama = radioDrama ?: return
        val creator = drama.ownerResp ?: return
        val isFollowed = creator.isFollowed
        val uid = creator.getId()
        if (isFollowed) {
            FollowManager.getInstance().showCancelFollowDialog(
                AccountUtils.getCurrentAccountId(),
                uid,
                pageName = ui?.pageName,
                listener = object : FollowCallback {
                    override fun onFollowResult(success: Boolean, message: String?, error: Throwable?) {
                        // A missing or destroyed UI, or a failed result, only logs; state changes
                        // only on success.
                        if (ui == null || ui!!.isDestoryed || !success) {
                            logDebugToFile("ListeningListDetailPresenter unfollow failure throwable = $error")
                            return
                        }
                        updateFollowState(uid, !isFollowed)
                    }
                },
            )
        } else {
            ApiClient.getInstance().fetchJoinGroupMsgBasic(
                AccountUtils.getCurrentAccountId(),
                uid,
                ui?.pageName,
                object : ApiResponseCallback<ResponseJoinGroupMsgData>() {
                    override fun onSuccess(data: ResponseJoinGroupMsgData?) {
                        // The response must be non-null and successful before the follow state
                        // flips.
                        if (ui == null || ui!!.isDestoryed || data == null || !data.isSuccess) {
                            logDebugToFile("ListeningListDetailPresenter follow failure ")
                            return
                        }
                        updateFollowState(uid, !isFollowed)
                    }

                    override fun onFailure2(throwable: Throwable) {
                        logDebugToFile("ListeningListDetailPresenter follow failure throwable = $throwable")
                    }
                }
            )
        }
    }

    private fun registerPublishCallback() {
        // Replaces whatever listener the singleton held. On success it unregisters itself and
        // posts a sticky ResultStatus carrying the UI's hash code; on error it only unregisters;
        // progress is ignored.
        PublishFileManager.getInstance().setListener(object : PublishProgressListener {
            override fun onProgress(progress: Float) {
                // no-op
            }

            override fun onSuccess(timelineItemResp: TimelineItemResp) {
                AppLogger.common(TAG, "onPublishSuccess() called with: timelineItemResp = [$timelineItemResp]")
                clearPublishCallback()
                EventBusHelper.postSticky(ResultStatus(200, 11, ui.hashCode()))
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                AppLogger.common(TAG, "onPublishFailed() called with: errorCode = [$errorCode], errorMsg = [$errorMsg]")
                clearPublishCallback()
            }

            override fun onStateChanged(mediaType: Int) {
                AppLogger.common(TAG, "onPublishStart() called with: mediaType = [$mediaType]")
            }
        })
    }

    private fun checkPublishGroup() {
        // Asks for the publish group of TYPE_LISTEN_LIST. A tag the user has already joined goes
        // straight to publishing; otherwise the group is joined first. A missing response body or
        // tag ends the chain silently.
        RadioRequests.getInstance().fetchPublishDynamicGroup(
            ui.pageName,
            TYPE_LISTEN_LIST,
            object : ApiResponseCallback<ResponsePublishDynamicGroup>() {
                override fun onSuccess(data: ResponsePublishDynamicGroup?) {
                    if (!isActivityExist()) return
                    if (data == null || !data.isSuccess || data.data == null) return
                    val dataTag = data.data.tagResp ?: return
                    if (dataTag.isJoinGroup) {
                        publishRadioWithTag(dataTag)
                    } else {
                        joinGroup(dataTag)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    logDebugToFile("BaseMusicDetailPresenter getPublishGroup failure throwable = $throwable")
                }
            }
        )
    }

    private fun joinGroup(dataTag: DataTag?) {
        dataTag ?: return
        // Joins the tag's group, passing the tag id as a Long and 0 as the third argument, and
        // publishes only after a successful response.
        ApiClient.getInstance().fetchJoinGroupMsgByName(
            ui?.pageName,
            dataTag.getId().toLong(),
            0,
            object : ApiResponseCallback<ResponseJoinGroupMsgData>() {
                override fun onSuccess(data: ResponseJoinGroupMsgData?) {
                    if (!isActivityExist()) return
                    if (data == null || !data.isSuccess) return
                    publishRadioWithTag(dataTag)
                }

                override fun onFailure2(throwable: Throwable) {
                    logDebugToFile("BaseMusicDetailPresenter joinGroup failure throwable = $throwable")
                }
            }
        )
    }

    private fun publishRadioWithTag(dataTag: DataTag?) {
        val drama = radioDrama ?: return
        // Stores the tag as the publish source with target 0 and the UI's class name, then opens
        // the content list for the current drama. The listener is registered last, so the publish
        // started from that screen reports back here.
        PublishParams.getInstance().setTagSourceAndTarget(dataTag, 0L, ui.javaClass.name)
        JumpServiceLocator.getInstance().videoJumpService
            .openContentList(context, drama.radioDramaId, drama.getTitle(), drama.getCoverPic(), drama.getBizType())
        registerPublishCallback()
    }

    /**
     * Sends menuType 1 for this list to the server. Only after a successful response is the local
     * drama's menuType also set to 1, so the cached value follows the server.
     */
    fun makeListPublic() {
        val drama = radioDrama ?: return
        val dataUploadMusicInfo = DataUploadMusicInfo()
        dataUploadMusicInfo.menuType = 1
        dataUploadMusicInfo.id = drama.radioDramaId
        RadioRequests.getInstance().updateMusicMenu(
            ui?.pageName,
            dataUploadMusicInfo,
            object : ApiResponseCallback<ResponseMusicMenuUpdate>() {
                override fun onSuccess(data: ResponseMusicMenuUpdate?) {
                    if (!isActivityExist()) return
                    ui?.dismissWaitingDialogIfShowing()
                    if (data == null || !data.isSuccess) return
                    drama.menuType = 1
                    ui?.showError()
                    showToast(R.string.radio_publish_listen_list_success_tips)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) return
                    ui?.dismissWaitingDialogIfShowing()
                }
            }
        )
    }

    fun onShareClicked() {
        // checkLoginOrRedirect returns true when it has redirected, so visitors stop here.
        // Logged-in users start the publish chain, and the share click is reported.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return
        }
        checkPublishGroup()
        trackShareToCommunity()
    }

    private fun trackShareToCommunity() {
        // The report is sent only when a drama is loaded; member_type is added when an account
        // exists.
        val drama = radioDrama ?: return
        val account = ServiceHub.getInstance().accountService.getAccount()
        val extra = HashMap<String, String>(6)
        extra["radio"] = drama.radioDramaId.toString()
        extra["biz_type"] = drama.bizType.toString()
        account?.let { extra["member_type"] = it.memberType.toString() }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "click_share_to_community")
            .withType("1")
            .withExtras(extra)
            .report()
    }

    private fun trackDeletePlaylistSuccess() {
        val extra = HashMap<String, String>(4)

        ServiceHub.getInstance().accountService.getAccount()?.let {
            extra["member_type"] = it.memberType.toString()
        }
        // biz_type is always the listen-list code rather than the drama's own; if radioDrama is
        // null, radioId is the text "null".
        extra["biz_type"] = BizType.LISTEN_LIST.code.toString()
        extra["radioId"] = radioDrama?.radioDramaId.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "delete_playlist_success")
            .withType("1")
            .withExtras(extra)
            .report()
    }
}
