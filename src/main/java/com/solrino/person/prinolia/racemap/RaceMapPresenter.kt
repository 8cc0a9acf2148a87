/*
 * Drives the race map screen: it fetches the wall list, the big card, a gift's wake data and that
 * gift's wake conditions, passes each result to the ui, and reports clicks and shows to analytics.
 * Every callback first checks that the activity still exists, so a late response does not reach a
 * closed screen. The waiting dialog opens before most requests and is dismissed in their
 * callbacks, and again when the ui is destroyed. A gift wake rejected with one particular error
 * code leads straight into a wake condition request.
 */
package com.solrino.person.prinolia.racemap

import android.content.Context
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.response.ResponseDataGiftWake
import com.solrino.response.ResponseDataGiftWakeCondition
import com.solrino.response.ResponseDataPrinoLia
import com.solrino.response.ResponseDataPrinoLiaBigCard
import noble.JumpParams
import app.network.ApiClient
import app.gift.model.GiftWakeInfo
import app.eventbus.EventBusHelper

class RaceMapPresenter: BasePresenter2<PrinoLiaView>() {

    private fun trackLightupClick(type: Int, liveRoom: DataLiveRoomInfo) {
        val map = HashMap<String, String>(2)
        // The room status is sent as living_type through the extension, not through the relation
        // data that the other events use.
        map["living_type"] = liveRoom.status.toString()
        // Type 0 reports a light-up click, and any other value, such as 1, reports a give click.
        val eid = if (type == 0) {
            "click_giftmap_lightup"
        } else {
            "click_giftmap_give"
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", eid)
            .setEventType("1")
            .setExtension(map)
            .send()
    }

    fun requestGiftWake(giftId: Long) {
        // The dialog opens only while the activity exists, and the callbacks dismiss it.
        if (isActivityExist) {
            ui?.showWaitingDialog()
        }
        ApiClient.getInstance().fetchGiftWake(ui?.getPageName(), giftId, object : ApiCallback<ResponseDataGiftWake>() {
            override fun onFailure2(throwable: Throwable) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                    // A failed wake leaves the ui showing its empty state.
                    ui?.showEmpty()
                }
            }

            override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                when (code) {
                    71035 -> {
                        // This code also fetches the wake conditions with autoRequest true, so no
                        // second waiting dialog opens; the base class still decides whether the
                        // code counts as handled.
                        requestWakeCondition(giftId, true)
                    }
                }
                return super.isCustomErrorCode(code, msg)
            }

            override fun onSuccess(response: ResponseDataGiftWake?) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                    if (response?.isSuccess == true) {
                        val giftWake = response.data
                        if (giftWake != null) {
                            ui?.showWake(giftWake)
                            // The event is posted sticky, so subscribers that register later still
                            // receive this second-type wake.
                            EventBusHelper.postSticky(
                                GiftWakeInfo(
                                    GiftWakeInfo.wakeTypeSecond,
                                    giftWake
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * @param giftId 礼物Id
     * @param autoRequest true 时不显示等待框
     */
    fun requestWakeCondition(giftId: Long, autoRequest: Boolean) {
        // Automatic requests, as from the 71035 branch, show no dialog, but the callbacks still
        // dismiss any dialog that is showing.
        if (isActivityExist && !autoRequest) {
            ui?.showWaitingDialog()
        }
        ApiClient.getInstance().fetchGiftWakeCondition(
            ui?.getPageName(),
            giftId,
            object : ApiCallback<ResponseDataGiftWakeCondition>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        ui?.dismissWaitingDialogIfShowing()
                    }
                }

                override fun onSuccess(response: ResponseDataGiftWakeCondition?) {
                    if (isActivityExist) {
                        ui?.dismissWaitingDialogIfShowing()
                        if (response?.isSuccess == true) {
                            val giftWakeCondition = response.data
                            // The ui is called only when both the card and the level condition are
                            // present; otherwise only the dialog closes.
                            if (giftWakeCondition != null && giftWakeCondition.giftCardResp != null && giftWakeCondition.giftLevelConditionResp != null) {
                                ui?.showWakeCondition(autoRequest, giftWakeCondition)
                            }
                        }
                    }
                }
            }
        )
    }

    fun requestBigCard(liveRoomCode: String?, raceId: Long, maxGiftId: Long) {
        ui?.showWaitingDialog()
        // Passes a fixed 0 after maxGiftId, where requestPrinoLia passes the caller's index and
        // invokeRequest.
        ApiClient.getInstance().fetchPrinoLiaBigCard(
            liveRoomCode,
            raceId,
            maxGiftId,
            0,
            object : ApiCallback<ResponseDataPrinoLiaBigCard>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        ui?.dismissWaitingDialogIfShowing()
                    }
                }

                override fun onSuccess(response: ResponseDataPrinoLiaBigCard?) {
                    if (isActivityExist) {
                        if (response?.isSuccess == true) {
                            val data = response.data
                            if (data != null) {
                                ui?.showBigCard(data)
                            }
                        }
                        // The dialog is dismissed after showBigCard, and also when the response
                        // fails or carries no data.
                        ui?.dismissWaitingDialogIfShowing()
                    }
                }
            }
        )
    }

    fun requestPrinoLia(liveRoomCode: String?, raceId: Long, maxGiftId: Long, index: Int, invokeRequest: Int) {
        // Taken before the call, so showPrinoLia gets the full round-trip time in milliseconds.
        val startTime = System.currentTimeMillis()
        ApiClient.getInstance().fetchPrinoLia(
            liveRoomCode,
            raceId,
            maxGiftId,
            index,
            invokeRequest,
            object : ApiCallback<ResponseDataPrinoLia>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        // A failed call and an unsuccessful response both end with the skeleton
                        // hidden and the card list cleared with true.
                        ui?.hideSkeleton()
                        ui?.clearCardListData(true)
                    }
                }

                override fun onSuccess(response: ResponseDataPrinoLia?) {
                    if (!isActivityExist) return
                    ui?.hideSkeleton()
                    if (response?.isSuccess == true) {
                        val wall = response.data
                        // The wall may be null here and is passed on without a check; for example,
                        // a response that arrives 350 ms after the call passes 350.
                        ui?.showPrinoLia(wall, System.currentTimeMillis() - startTime)
                    } else {
                        ui?.clearCardListData(true)
                    }
                }
            }
        )
    }

    /**
     * 跳转直播间
     *
     * @param from               0 上报点燃点击，其他上报送礼点击
     * @param dataLiveRoomInfo  DataLiveRoomInfo
     */
    fun jumpToLiveRoom(from: Int, dataLiveRoomInfo: DataLiveRoomInfo?) {
        // Without a ui or room info, there is no jump and no report.
        if (ui == null || dataLiveRoomInfo == null) return
        val jumpParams = JumpParams()
        // Sets direct play and open position 18010 on the jump, and the click is reported only
        // after the jump call returns.
        jumpParams.mIsDirectPlay = true
        jumpParams.openLivePosition = 18010L
        JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(
            getContext(),
            ui.getPageName(),
            dataLiveRoomInfo.getRoomId(),
            jumpParams
        )

        trackLightupClick(from, dataLiveRoomInfo)
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Dismisses any waiting dialog that is still open when the ui goes away.
        ui?.dismissWaitingDialogIfShowing()
    }

    /**
     * Reports the achievements icon at position 3.
     */
    fun trackAchievementsClick(anchorUid: Long) {
        val map = hashMapOf<String, String>(
            "anchorId" to "$anchorUid",
            "iconposition" to "3"
        )
        AnalyticsManager.getInstance().createEventBuilderForPage(
            getContext(),
            "default",
            "achievements_icon_click",
        ).setRelationData(map)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("1")
            .send()
    }

    /**
     * Uses the caller's context rather than the presenter's, and sets no current page id.
     */
    fun trackGiftCardShow(context: Context?, map: HashMap<String, String>?) {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "gift_card_show"
        ).setEventType("3")
            .setRelationData(map)
            .send()
    }

    /**
     * Sends any eid as a click with event type 1, again using the caller's context.
     */
    fun trackClick(context: Context?, map: HashMap<String, String>?, eid: String?) {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            eid
        ).setEventType("1")
            .setRelationData(map)
            .send()
    }

    /**
     * 上报赛道页展示
     * @param raceId 赛道id
     * @param anchorUid 主播UID
     * @param prinoLia giftWall下发数据
     * @param raceLevel 如果上报时没有结构化的giftWall数据，可以直接传入赛道的赛道等级
     */
    fun trackRaceMapShow(raceId: Long, anchorUid: Long, prinoLia: DataPrinoLia? = null, raceLevel: Int? = null) {
        // The level is taken from the passed raceLevel first, then from the tier level of the
        // classification whose id equals raceId, then 0: with raceLevel null and a classification
        // of id 5 at tier 3, raceId 5 reports 3 and raceId 6 reports 0.
        val anyRaceLevel = raceLevel
            ?: prinoLia?.classificationList?.find { it.id == raceId }?.currRaceTierInfo?.tierLevel
            ?: 0
        val map = HashMap<String, String>(8)
        map["raceid"] = "$raceId"
        map["anchorId"] = "$anchorUid"
        map["racelevel"] = "$anyRaceLevel"

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "default", "giftmap_racepage_show"
        ).setRelationData(map)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("7")
            .send()
    }
}
