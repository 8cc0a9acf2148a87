/*
 * Drives the fans-group join dialog for a GuardianRankingView. Each method sends one request
 * through ApiLiveModel or ApiClient, then either passes the parsed result to the view held in ui
 * or logs it. Every callback first returns when isActivityDestoryed is set, so a torn-down screen
 * gets no updates. createJoinOrder is the main path: its success reply and its two custom header
 * codes each post a sticky JoinFansGroupStateChangedEvent, and the already-joined code also
 * reloads the price tip through queryGroupPrice. queryUserBalance2 opens a waiting dialog that its
 * own callbacks leave open; only createJoinOrder's callbacks dismiss it.
 */
package com.solrino.room.panel.audience.guard

import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.goods.DataGoods
import com.solrino.response.ResponseBalance
import com.solrino.response.ResponseJoinFansGroupRankInfo
import com.solrino.response.ResponseOrder
import com.solrino.room.event.JoinFansGroupStateChangedEvent
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayTip
import com.solrino.room.utils.RoomPageManager
import app.eventbus.EventBusHelper
import app.log.AppLogger

class GuardianGroupJoinPresenter : BasePresenter2<GuardianRankingView>() {

    companion object {
        const val LOG_TAG = "GuardianGroupJoinDialogPresenter"
        /**
         * Header code for which createJoinOrder marks the login info as joined, reloads the price
         * tip and posts the state event, instead of refreshing the view.
         */
        const val ALREADY_JOINED_CODE = 6012
    }

    /**
     * Fetches the price tip and shows it only when the reply succeeded and both fansGroupTipResp
     * and goodsResp are present. Any other outcome, including a network failure, is only logged
     * and leaves the view unchanged. It is called only from the already-joined branch of
     * createJoinOrder.
     */
    private fun queryGroupPrice(anchorId: Long) {

        ApiLiveModel.getDefault()
            .queryFansGroupPrice(
                anchorId, ui?.pageName, RoomPageManager.getLiveInterParamTag2(),
                object : ApiResponseCallback<DataGuardRankingPayTip>() {
                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        AppLogger.common(LOG_TAG, "queryPurchasePriceInfo() fail " + throwable.message)
                    }

                    override fun onSuccess(tip: DataGuardRankingPayTip?) {
                        if (isActivityDestoryed) {
                            return
                        }
                        if (tip == null) {
                            AppLogger.common(LOG_TAG, "queryPurchasePriceInfo() fail response null")
                            return
                        }

                        if (tip.isSuccess && tip.data != null &&
                            tip.data.fansGroupTipResp != null && tip.data.goodsResp != null
                        ) {
                            ui?.showRankingPayBean(tip.data)
                        } else {
                            AppLogger.common(LOG_TAG, "queryPurchasePriceInfo() fail data null")
                        }
                    }
                }
            )
    }

    /**
     * hasJoinFansGroupBefore is read once before the request, so the callback uses the value from
     * order time even though the 6012 branch later sets the flag. Example: a first-time user reads
     * false here, the order is sent with true, and a successful reply calls setRefreshing(true).
     */
    fun createJoinOrder(
        anchorId: Long, userId: Long,
        fansGroupId: Long, goods: DataGoods?
    ) {
        val hasJoinFansGroupBefore = LoginInfoManager.getInstance().hasJoinFansGroupBefore()
        ApiLiveModel.getDefault()
            .createOrderForGuardianGroup(
                46, 4, anchorId, userId,
                fansGroupId, goods?.id, !hasJoinFansGroupBefore, ui?.pageName,
                object : ApiResponseCallback<ResponseOrder>() {
                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.dismissWaitingDialogIfShowing()
                        AppLogger.common(LOG_TAG, "createOrderForGroup() fail " + throwable.message)
                    }

                    // these codes are handled in onSuccess
                    override fun isCustomErrorCode(code: Int, message: String?): Boolean {
                        return code == ALREADY_JOINED_CODE
                            || code == 5613
                    }

                    override fun onSuccess(order: ResponseOrder?) {
                        if (isActivityDestoryed) {
                            return
                        }
                        // The dialog is dismissed before the null check, so a null reply also
                        // closes it, just as onFailure2 does.
                        ui?.dismissWaitingDialogIfShowing()
                        if (order == null) {
                            AppLogger.common(LOG_TAG, "createOrderForGroup() fail response null")
                            return
                        }
                        when {
                            // Branch order matters. A successful reply with data is taken first.
                            // Header codes are inspected only when the reply failed or had no
                            // data, and a reply with neither data nor a header falls through to
                            // the final log.
                            order.isSuccess && order.data != null -> {
                                ui?.setRefreshing(!hasJoinFansGroupBefore)
                                EventBusHelper.postSticky(JoinFansGroupStateChangedEvent())
                            }
                            order.baseHeader != null -> {
                                when (order.baseHeader?.code) {
                                    // Unlike the success and 5613 branches, this one does not call
                                    // setRefreshing. It records the joined flag locally and
                                    // reloads the price tip instead.
                                    ALREADY_JOINED_CODE -> {
                                        LoginInfoManager.getInstance().setHasJointFansGroup(true)
                                        queryGroupPrice(anchorId)
                                        EventBusHelper.postSticky(JoinFansGroupStateChangedEvent())
                                    }
                                    // Handled like a successful order: the view refreshes with the
                                    // same first-join flag and the state event is posted.
                                    5613 -> {
                                        ui?.setRefreshing(!hasJoinFansGroupBefore)
                                        EventBusHelper.postSticky(JoinFansGroupStateChangedEvent())
                                    }
                                    else -> {
                                        AppLogger.common(
                                            LOG_TAG,
                                            "createOrderForGroup() fail " + order.baseHeader?.code
                                        )
                                    }
                                }
                            }
                            else -> AppLogger.common(LOG_TAG, "createOrderForGroup() fail data null")
                        }
                    }
                }
            )

    }

    /**
     * Errors are shown to the user through showTips with the raw message rather than only logged.
     */
    fun queryUserBalance2() {
        ui?.showWaitingDialog()
        ApiClient.getInstance().fetchBalanceSimple(
            ui?.pageName,
            object : ApiResponseCallback<ResponseBalance>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.showTips("queryUserBalance() fail " + throwable.message)
                }

                override fun onSuccess(balance: ResponseBalance?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    when {
                        // Null is tested first so the later branches can read balance without a
                        // null check.
                        balance == null -> ui?.showTips("queryUserBalance() fail, response is null")
                        balance.isSuccess && balance.data != null -> ui?.showBalance(balance.data)
                        else -> ui?.showTips("queryUserBalance() fail, data is null")
                    }
                }
            }
        )
    }

    /**
     * Loads the rank text for anchorId and passes it to showGiftUrl; failures and empty data are
     * only logged.
     */
    fun queryUserRank(anchorId: Long) {
        ApiLiveModel.getDefault().queryUserJoinFansGroupRank(
            ui?.pageName, anchorId,
            object : ApiResponseCallback<ResponseJoinFansGroupRankInfo>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    AppLogger.common(
                        LOG_TAG,
                        "queryUserJoinFansGroupRank() fail " + throwable.message
                    )
                }

                override fun onSuccess(responseJoinFansGroupRankInfo: ResponseJoinFansGroupRankInfo?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    if (responseJoinFansGroupRankInfo == null) {
                        AppLogger.common(
                            LOG_TAG,
                            "queryUserJoinFansGroupRank() fail response null"
                        )
                        return
                    }
                    if (responseJoinFansGroupRankInfo.isSuccess &&
                        responseJoinFansGroupRankInfo.data != null
                    ) {
                        ui?.showGiftUrl(responseJoinFansGroupRankInfo.data.rankText)
                    } else {
                        AppLogger.common(LOG_TAG, "queryUserJoinFansGroupRank() fail data null")
                    }
                }

            }
        )
    }

    /**
     * Builds an analytics event for the given page from the presenter's context, setting the event
     * key and params before build().
     */
    fun trackEvent(
        params: HashMap<String, String>?, pageName: String?, pageId: String?,
        eventName: String?
    ) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, pageName, pageId)
            .setEventKey(eventName)
            .setParams(params)
            .build()
    }
}
