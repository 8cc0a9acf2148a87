/*
 * Presenter for the guard gift screen. Each request method calls one ApiLiveModel endpoint with
 * the view's page name and passes the parsed response to a GuardGiftActivityView method. Every
 * network callback first checks isActivityDestoryed and returns early, so no view method runs once
 * that flag is set. requestHomePage wraps its call in the waiting dialog, and requestBuyFansState
 * can issue itself one more time after a miss. The two report methods only build and send
 * AnalyticsManager events.
 */
package com.solrino.room.guard.gift

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.response.ResponseUserGuardGroupInfo
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseGuardGiftActivityResp
import com.solrino.room.network.response.ResponseGuardGiftReceive
import com.solrino.room.network.response.ResponseGuardGiftRecipient
import com.solrino.room.utils.RoomPageManager
import java.util.HashMap

class GuardGiftPresenter : BasePresenter2<GuardGiftActivityView>() {

    /**
     * Retries at most once. If a call with retry true fails, or its result is unsuccessful or has
     * null data, the same request is sent again with retry false, and only that second miss shows
     * null. Example: the true call fails, then the false call fails, so showGroupInfo(null) runs
     * once.
     */
    fun requestBuyFansState(anchorUid: Long, stageId: Long, orderTab: Long, retry: Boolean) {
        ApiLiveModel.getDefault().checkUserBuyFans(
            ui?.pageName,
            anchorUid,
            stageId,
            orderTab,
            RoomPageManager.getLiveInterParamTag2(),
            object : ApiResponseCallback<ResponseUserGuardGroupInfo>() {
                override fun onSuccess(result: ResponseUserGuardGroupInfo?) {
                    if (isActivityDestoryed) return
                    // A null result stops here with no view call. onFailure2 differs: it goes on
                    // to either a retry or showGroupInfo(null).
                    result?.also {
                        if (it.isSuccess && it.data != null) {
                            ui?.showGroupInfo(it.data)
                        } else if (retry) requestBuyFansState(anchorUid, stageId, orderTab, false)
                        else ui?.showGroupInfo(null)
                    }
                }
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    if (retry) {
                        requestBuyFansState(anchorUid, stageId, orderTab, false)
                    } else {
                        ui?.showGroupInfo(null)
                    }
                }
            }
        )
    }

    /**
     * The waiting dialog shown here is dismissed on both the success path and the failure path,
     * before the activity or the empty state is shown.
     */
    fun requestHomePage(anchorUid: Long) {
        ui?.showWaitingDialog()
        ApiLiveModel.getDefault().queryGuardGiftHomePage(ui?.pageName, anchorUid, object : ApiResponseCallback<ResponseGuardGiftActivityResp>() {
            override fun onSuccess(t: ResponseGuardGiftActivityResp?) {
                if(isActivityDestoryed) return
                ui?.dismissWaitingDialogIfShowing()
                // A null response, a failure flag and missing data all lead to the same empty
                // state as a network failure.
                if (t == null || !t.isSuccess || t.data == null) {
                    ui?.showEmptyState()
                } else {
                    ui?.showActivity(t.data)
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if(isActivityDestoryed) return
                ui?.dismissWaitingDialogIfShowing()
                ui?.showEmptyState()
            }

        })
    }

    fun requestRecipients(activityId: Long, stageId: Long, judge: Int) {
        // The literal 3 is passed as a fixed argument after judge. A failure makes no view call.
        ApiLiveModel.getDefault().queryFansGuardianGiftRecipientsByNum(ui?.pageName, activityId, stageId, judge, 3,
            object : ApiResponseCallback<ResponseGuardGiftRecipient>() {
                override fun onSuccess(result: ResponseGuardGiftRecipient?) {
                    if (isActivityDestoryed) return
                    if (result != null && result.isSuccess) {
                        // Only a successful result reaches the view, and awardRecipient can still
                        // be null when data is missing.
                        ui?.showAwardRecipients(result.data?.awardRecipient)
                    }
                }

                override fun onFailure2(throwable: Throwable) {}
            })
    }

    fun receiveGift(anchorUid: Long, stageId: Long, giftId: Long, giftCount: Int) {
        ApiLiveModel.getDefault().guardianGiftReceive(ui?.pageName, anchorUid, stageId, giftId, giftCount,
            object : ApiResponseCallback<ResponseGuardGiftReceive>() {

                override fun onSuccess(result: ResponseGuardGiftReceive?) {
                    if (isActivityDestoryed) return
                    if (result != null && result.isSuccess) {
                        if (result.data != null) {
                            val dataGuardGiftReceiveResp = result.data

                            // The count shown is the requested giftCount, not a value read from
                            // the response. Failures and unsuccessful results make no view call.
                            ui?.showAwardResult(
                                giftCount,
                                dataGuardGiftReceiveResp.jumpUrl,
                                dataGuardGiftReceiveResp.copywriting
                            )
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                }
            })
    }

    fun reportPageShow(activityId: Long, guardGiftId: Long, isCurrentFans: Boolean, isOverviewPage: Boolean) {
        // The capacity of 4 fits the four fixed keys. The anchorId entry holds activityId.
        val map = HashMap<String, String>(4)
        map["anchorId"] = activityId.toString()
        map["guardgiftid"] = guardGiftId.toString()
        // usertype is "2" for a current fan and "1" otherwise. pagetype is "1" on the overview
        // page and "2" otherwise. The event is sent with event type "3".
        map["usertype"] = if (isCurrentFans) "2" else "1"
        map["pagetype"] = if (isOverviewPage) "1" else "2"
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "guardgift_page_show")
            .setEventType("3").setExtraParams(map).report()
    }

    /**
     * Passes the caller's id, type and parameters straight to the analytics builder, nulls
     * included, with no checks of its own.
     */
    fun reportEvent(map: HashMap<String, String>?, eventId: String?, eventType: String?) {
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", eventId).setEventType(eventType).setExtraParams(map)
            .report()
    }
}
