/*
 * Sends two rank-list analytics events (tab shown and cloaking switch) through AnalyticsManager,
 * and changes the user's rank visibility through RankRepository, showing the result on the
 * attached SwitchView. Each tracking method builds a small string map, adds "scene" as "1" or "0",
 * and passes the map to an event builder tagged with the given page name. setRankStealthState
 * shows a waiting dialog before the request. Its callback dismisses the dialog and changes the
 * switch only when the response reports success. Both callback paths return early once
 * isActivityDestoryed is true, so the view is left untouched in that state.
 */
package com.solrino.collect.rank.presenter

import api.rank.RankRepository
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.room.utils.RoomPageManager
import ui.view.SwitchView

/**
 * 榜单presenter
 */
class RankListPresenter : BasePresenter2<SwitchView?>() {
    /**
     * 上传即时统计数据,仙气榜单Tab栏展现事件打点
     *
     * @param tabId 当前榜单id
     * @param isScene 是否有场景
     * @param nowPageName 当前页面名称
     * @param isUserType 用户类型标识
     */
    fun trackRankListShow(
        tabId: Int,
        isScene: Boolean,
        nowPageName: String,
        isUserType: Boolean,
    ) {
        // "userType" is only added when isScene is true; for example tabId=3, isScene=true,
        // isUserType=false gives {tabId:"3", scene:"1", userType:"0"}.
        val params = HashMap<String, String>(6)
        params.put("tabId", tabId.toString() + "")
        if (isScene) {
            params.put("scene", "1")
            params.put("userType", if (isUserType) "1" else "0")
        } else {
            params.put("scene", "0")
        }
        // The builder is tied to the presenter's context, gets event type "7" and the page id,
        // then sends the map.
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "default",
            "xianqilist_show",
        ).setEventType("7").setNowPageId(nowPageName).setParams(params).send()
    }

    /**
     * 上传即时统计数据,仙气榜隐身开关事件打点
     *
     * @param switchType 用户最终开关状态
     * @param isScene 是否有场景
     * @param nowPageName 当前页面名称
     */
    fun trackCloakingSwitch(
        switchType: Int,
        isScene: Boolean,
        nowPageName: String,
    ) {
        // The map has the same shape as the tab event, without userType; switchType=1 with
        // isScene=false gives {switchType:"1", scene:"0"}.
        val params = HashMap<String, String>(4)
        params.put("switchType", switchType.toString() + "")
        if (isScene) {
            params.put("scene", "1")
        } else {
            params.put("scene", "0")
        }
        // This event uses type "1", unlike the tab-show event's "7".
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "default",
            "cloaking_switch",
        ).setEventType("1").setNowPageId(nowPageName).setParams(params).send()
    }

    /**
     * 设置榜单隐身状态
     */
    fun setRankStealthState(
        pageName: String,
        rankType: Int,
        state: Boolean,
    ) {
        // The dialog opens before the request, and each callback dismisses it unless the
        // isActivityDestoryed check returns first.
        ui?.showWaitingDialog()
        RankRepository.instance.updateRankVisibility(
            pageName,
            state,
            rankType,
            RoomPageManager.getLiveInterParamTag2(),
            object : ApiResponseCallback<ResponseNoData?>() {
                override fun onSuccess(data: ResponseNoData?) {
                    // Returning here skips both the dismissal and the switch update.
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    // A null or unsuccessful response still closes the dialog but leaves the
                    // switch as it was; on success the switch is set to the requested state, not
                    // to a value read from the response.
                    if (data != null && data.isSuccess) {
                        ui?.setSwitchState(state)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    // On failure the switch is not changed; only the rankType and state are
                    // logged.
                    ui?.dismissWaitingDialogIfShowing()
                    AppLogger.common(
                        "RadioFairyMasterRankListFragment",
                        "set rank stealth state error rankType=" + rankType + ", state=" + state,
                    )
                }
            },
        )
    }
}
