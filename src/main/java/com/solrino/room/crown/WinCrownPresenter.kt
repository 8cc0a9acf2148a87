/*
 * Loads the crown panel detail for a room and pushes the result into WinCrownView, and sends the
 * panel-show and refresh-click analytics events. panelDetail keeps the last successful detail; the
 * dialog reads it for the help link, and it is passed to updateRefreshUI on every outcome. On
 * success, an in-progress group-task crown is also registered with the gift module.
 */
package com.solrino.room.crown

import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.crown.data.DataCrownPanelDetail
import com.solrino.room.crown.data.ResponseCrownPanelDetail
import com.solrino.room.network.ApiLiveModel

/**
 * 皇位面板
 */
class WinCrownPresenter : BasePresenter2<WinCrownView>() {

    var panelDetail: DataCrownPanelDetail? = null

    fun queryPanelDetail(roomId: Long) {
        ApiLiveModel.getDefault().queryCrownPanelDetail(getUI()?.pageName, roomId,
            object : ApiResponseCallback<ResponseCrownPanelDetail>() {

                override fun onFailure2(throwable: Throwable) {
                    // Responses arriving after the activity is gone are dropped before any view
                    // call.
                    if (isActivityDestoryed) {
                        return
                    }
                    // Keeps the previous detail, so a refresh that fails after an earlier success
                    // still shows the button based on that older state.
                    getUI().updateRefreshUI(panelDetail)
                    getUI().showOrHideEmptyView(true)
                }

                override fun onSuccess(response: ResponseCrownPanelDetail?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    if (response?.isSuccess == true && response.data != null) {
                        getUI().showOrHideEmptyView(false)
                        // Cached before loadPanelByStatus so the dialog's help link and the later
                        // refresh-state update both see the new detail.
                        panelDetail = response.data
                        getUI().loadPanelByStatus(response.data)
                        // 缓存任务信息
                        panelDetail?.run {
                            val taskDetail = this.taskGoodsResp
                            // Only an in-progress crown with group-task goods is registered;
                            // missing goods id or task type are sent as 0.
                            if (this.isInProgress && taskDetail?.isGroupTaskGoods == true) {
                                ServiceHub.getInstance().giftModuleService.addGroupTaskData(
                                    this.goodsResp?.id ?: 0L,
                                    taskDetail.type ?: 0
                                )
                            }
                        }
                    } else {
                        getUI().showOrHideEmptyView(true)
                    }
                    // Runs after both a successful and an unsuccessful response; on the
                    // unsuccessful one the old cached detail is used.
                    getUI().updateRefreshUI(panelDetail)
                }
            })
    }

    fun trackShow(status: Int?, isHost: Boolean?, fromType: Int?) {
        val context = context ?: return

        val map = hashMapOf<String, String>().apply {
            // Null fromType and status become "-1"; userType is "0" only when isHost is true, so
            // null counts as a viewer.
            put(
                "fromType",
                fromType?.toString() ?: "-1"
            )
            put(
                "pageType",
                status?.toString() ?: "-1"
            )
            put(
                "userType",
                if (isHost == true) "0" else "1"
            )
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "grab_crown_show"
        )
            .setEventType("3")
            .setParams(map)
            .send()
    }

    fun trackRefreshClick(isHost: Boolean) {
        val context = context ?: return

        val map = hashMapOf<String, String>().apply {
            put(
                "userType",
                if (isHost) "0" else "1"
            )
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "default",
                "click_grab_crown_refresh"
        )
                .setEventType("1")
                .setParams(map)
                .send()
    }
}
