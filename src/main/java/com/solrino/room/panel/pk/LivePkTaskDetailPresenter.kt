/*
 * Fetches the PK task detail for an anchor and routes the outcome to a PKTaskView. Both the
 * success and the failure path stop early once the activity is destroyed. Otherwise each path
 * hides the skeleton and then either shows content or shows the empty view.
 */
package com.solrino.room.panel.pk

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.utils.RoomPageManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponsePKTaskInfo

/**
 * PK 任务LivePkTaskDetailPresenter
 */
class LivePkTaskDetailPresenter : BasePresenter2<PKTaskView>() {

    /**
     * 获取PK信息
     */
    fun loadPkTaskDetail(anchorUid: Long, pageName: String) {
        // The request names the anchor (the server's only query key) and carries the room's
        // parameter tag.
        ApiLiveModel.getDefault()
            .getPkTaskDetail(pageName, anchorUid, RoomPageManager.getLiveInterParamTag2(), object : ApiResponseCallback<ResponsePKTaskInfo>() {
                // The destroyed check keeps the callback from touching a UI that is gone.
                override fun onSuccess(response: ResponsePKTaskInfo?) {
                    if (isActivityDestoryed){
                        return
                    }
                    ui?.hideSkeleton()
                    val taskInfo = response?.data?.userPkResp
                    // Content is shown only when the response is present, isSuccess is true and
                    // userPkResp is non-null. For example, isSuccess true with a null userPkResp
                    // still shows the empty view.
                    if (response != null && response.isSuccess && taskInfo != null) {
                        ui?.showOrHideEmptyView(false)
                        ui?.showTaskInfo(taskInfo, response.data?.anchorUserResp)
                    } else {
                        ui?.showOrHideEmptyView(true)
                    }
                }

                // Every failure falls back to the empty view, with no retry.
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed){
                        return
                    }
                    ui?.hideSkeleton()
                    ui?.showOrHideEmptyView(true)
                }
            })
    }

}
