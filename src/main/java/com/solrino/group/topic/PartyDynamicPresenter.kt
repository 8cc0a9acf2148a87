/*
 * Loads the paged dynamic feed of one group activity and handles the per-item actions on that
 * feed. loadData requests page pageNum in pages of 20 with the last known location. It takes the
 * activity header from the first page only and hands the rest to the base presenter through
 * handleCompleted or handleLoadFinish. Topic-specific results go through getTopicUi, so they are
 * dropped when the attached view is not a TopicDetailView. onRefresh also re-runs checkGroupOwner,
 * so ownership is checked again on every refresh.
 */
package com.solrino.group.topic

import account.ServiceHub
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.dynamic.flow.DynamicHomePresenter
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.data.base.ResponseNoData
import com.solrino.data.party.DataPartyInfo
import com.solrino.group.network.GroupRequestManager
import com.solrino.group.network.response.ResponseGroupDetail
import com.solrino.group.network.response.ResponseGroupPartyDynamic
import com.solrino.sharedbox.location.LocationManager2
import app.network.ApiClient

class PartyDynamicPresenter : DynamicHomePresenter<TimelineFlowView>() {

    /**
     * 群活动id
     */
    var partyId: Long = 0

    /**
     * 活动详情信息
     */
    var partyInfo: DataPartyInfo? = null

    /**
     * 动态排序
     */
    var sortType: Int = 0

    /**
     * 社群id
     */
    var groupId: Long = 0

    fun getTopicUi(): TopicDetailView? {
        // Safe cast: it returns null instead of throwing when the view is some other
        // TimelineFlowView.
        return ui as? TopicDetailView
    }

    fun isLoadEnabled(): Boolean {
        return true
    }

    override fun loadData() {
        // The inherited loading flag drops a second call while a request is in flight.
        if (loading) {
            return
        }
        loading = true
        GroupRequestManager.getInstance().getPartyDynamic(ui?.pageName, partyId
            , sortType, groupId, pageNum, 20
            , LocationManager2.getLastLatitude(), LocationManager2.getLastLongitude()
            , LocationManager2.getLastCityCode(), LocationManager2.getLastAdCode(),
            object : ApiResponseCallback<ResponseGroupPartyDynamic>() {
                override fun onSuccess(data: ResponseGroupPartyDynamic?) {
                    if (isActivityDestoryed) return
                    ui?.hideSkeleton()
                    // For code 150 the load is marked finished and the empty state is shown
                    // instead of any list data.
                    if (data?.baseHeader?.code == 150) {
                        handleLoadFinish()
                        getTopicUi()?.showEmptyState()
                        return
                    }
                    if (data?.data == null) {
                        handleLoadFinish()
                        return
                    }
                    // Only page 1 carries the header, so later pages never overwrite partyInfo.
                    if (pageNum == 1) {
                        partyInfo = data.data.groupActivityDetail
                        getTopicUi()?.showPartyInfo(data.data.groupActivityDetail)
                    }
                    handleCompleted(data.data.dataStyle, data.data.dynamic)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    ui?.hideSkeleton()
                    handleLoadFinish()
                }

                // 150 is the only code marked custom here, matching the check in onSuccess.
                override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                    return code == 150
                }
            })
    }

    fun updateInteraction(fromUserId: Int, dynamicId: Long, likeCount: Int, pos: Int) {
        // Sends dynamicId and likeCount to deleteDynamic; only a successful response while the
        // activity exists reports onStepFinished with -1 for the item at pos, and failures are
        // ignored.
        ApiClient.getInstance().deleteDynamic(dynamicId, likeCount, ui?.pageName,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityExist && data != null && data.isSuccess) {
                        getTopicUi()?.onStepFinished(fromUserId, -1, pos)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                }
            })
    }

    fun sendDynamic(msgType: Int, dynamicId: Int, mediaId: Long, position: Int) {
        GroupRequestManager.getInstance().getGroupAuth(ui?.pageName, dynamicId, partyId, groupId, mediaId,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) return
                    // Code 139 is reported through onStepChanged with that code; every other
                    // response, including a null one, is reported as finished.
                    if (data?.baseHeader?.code == 139) {
                        getTopicUi()?.onStepChanged(msgType, 139, position)
                        return
                    }
                    getTopicUi()?.onStepFinished(msgType, -1, position)
                }

                override fun onFailure2(throwable: Throwable) {
                    // Failures pass -1 rather than 139 as the code.
                    if (isActivityExist) {
                        getTopicUi()?.onStepChanged(msgType, -1, position)
                    }
                }

                override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                    return code == 139
                }
            })
    }

    /**
     * 获取社群基本信息，判断是否是群主
     */
    fun checkGroupOwner() {
        GroupRequestManager.getInstance().getGroupDetail(ui?.pageName, groupId,
            object : ApiResponseCallback<ResponseGroupDetail>() {
                override fun onSuccess(data: ResponseGroupDetail?) {
                    if (isActivityExist && data != null && data.isSuccess) {
                        val leaderUid = data.data?.groupLeaderUserResp?.uid
                        // isOwner is true only when the leader uid equals the current account id;
                        // when the leader is missing, the null uid is compared as is.
                        val isOwner = leaderUid ==
                                ServiceHub.getInstance().accountService.accountId
                        getTopicUi()?.setLoadingState(isOwner)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                }
            })
    }

    override fun onRefresh() {
        super.onRefresh()
        checkGroupOwner()
    }

    companion object {
        const val TYPE_DEFAULT = 0

        const val TYPE_REFRESH = 1
    }
}
