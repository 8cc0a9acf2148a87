/*
 * Drives the group gift purchase page for a BargainGroupGiftView. For one pintuanId it loads the
 * floating barrage, the description details and the member list, checks the user's balance before
 * a purchase, and reports analytics events. Each network callback first checks whether the
 * activity is gone and then calls back into the view. Balance lookups go through BalanceCallback,
 * which splits the API callback into a success lambda and a fallback lambda. The tracking methods
 * share one pattern: nullable arguments become strings, null booleans count as 0 and null ids
 * become empty strings.
 */
package com.solrino.gift.groupgift

import account.ServiceHub
import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.user.DataBalance
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.network.response.ResponseDataFloatBarrageList
import com.solrino.gift.network.response.ResponseGroupBargainShipList
import com.solrino.gift.network.response.ResponseGroupGiftDesDetailsInfo
import com.solrino.response.ResponseBalance
import com.solrino.room.utils.RoomPageManager
import app.log.AppLogger
import java.util.HashMap

class GroupGiftPresenter : BasePresenter2<BargainGroupGiftView>() {

    /**
     * Sent with PAGE_SIZE 8 on every loadShipMembers call. Nothing in this class changes it, so
     * each call asks for the same page.
     */
    private var page = 1

    /**
     * Set by the first trackPintuanGiftShow call, so that event is reported at most once per
     * presenter instance.
     */
    private var mContinueShowReported = false

    /**
     * Splits a balance response into two outcomes. mCallback receives the data only when the
     * response is non-null, successful and carries data. A null response, an unsuccessful one, one
     * with missing data, or a transport failure each run mFallback and log.
     */
    private class BalanceCallback(
        private val mFallback: () -> Unit,
        private val mCallback: (DataBalance) -> Unit
    ) : ApiResponseCallback<ResponseBalance?>() {

        override fun onSuccess(response: ResponseBalance?) {
            if (response == null) {
                mFallback.invoke()
                AppLogger.common(
                    TAG,
                    "queryUserBalance: response = null"
                )
                return
            }
            if (response.isSuccess && response.data != null) {
                mCallback.invoke(response.data)
            } else {
                mFallback.invoke()
                AppLogger.common(
                    TAG,
                    "queryUserBalance: response = $this"
                )
            }
        }

        override fun onFailure2(throwable: Throwable) {
            mFallback.invoke()
            AppLogger.common(
                TAG,
                "queryUserBalance: failure = $throwable"
            )
        }

        companion object {
            private const val TAG = "GroupGiftFragment"
        }
    }

    fun loadFloatBarrage(pintuanId: Long) {
        GiftApiModel.getDefault()
            .queryPurchaseDanmu(ui?.pageName, pintuanId, object :
                ApiResponseCallback<ResponseDataFloatBarrageList?>() {
                override fun onSuccess(resp: ResponseDataFloatBarrageList?) {
                    if (isActivityDestoryed) return
                    // Only a successful response with data is shown. Anything else, including a
                    // failure below, leaves the barrage as it was.
                    if (resp != null && resp.isSuccess && resp.data != null) {
                        ui?.showFloatBarrage(resp.data.floatBarrageList)
                    }
                }

                override fun onFailure2(throwable: Throwable) {

                }
            })
    }

    fun buyGroupGift(
        pintuanId: Long,
        giftType: Int?
    ) {
        // When the guard returns true the method stops before the waiting dialog appears, so no
        // dialog is left open.
        if (VisitorLoginGuard.getInstance()
                .checkLoginOrRedirect(context)
        ) {
            return
        }

        // Both the success and fallback paths of the balance query dismiss this dialog, but only
        // while the activity exists.
        ui?.showWaitingDialog()
        queryUserBalance({ balance ->
            val isNoble = ServiceHub.getInstance().accountService.account.isNobleUser
            // Computes spendable gold. For a noble user whose noble gold is not frozen it adds
            // nobleGold, so gold 100 and nobleGold 50 give 150; otherwise it is gold alone.
            var balanceGold = balance.gold
            if (isNoble) { // 你是贵族
                if (balance.isNobleUnFreeze) { //贵族未冻结起
                    balanceGold += balance.nobleGold
                }
            }
            // When this check passes, the view is told which gift type to select. Otherwise the
            // loading indicator is dismissed along with the dialog.
            if (balanceGold >= pintuanId) {
                // 仅当界面存在时才进行数据更新操作
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                    ui?.onSelectPosition(giftType)
                }
            } else {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                    ui?.dismissLoading()
                }
            }
        }) {
            // 仅当界面存在时才进行数据更新操作
            if (isActivityExist) {
                ui?.dismissWaitingDialogIfShowing()
            }
        }
    }

    private fun queryUserBalance(
        callback: (DataBalance) -> Unit,
        fallback: () -> Unit
    ) {
        // Argument order matters: BalanceCallback takes the fallback first and the success
        // callback second.
        ApiClient.getInstance().fetchBalance(
            ui?.pageName,
            RoomPageManager.getLiveInterParamTag2(),
            BalanceCallback(fallback, callback)
        )
    }

    fun loadGroupGiftDetails(pintuanId: Long) {
        GiftApiModel.getDefault().queryGroupGiftDesDetails(
            ui?.pageName,
            pintuanId,
            null,
            object :
                ApiResponseCallback<ResponseGroupGiftDesDetailsInfo?>() {
                override fun onSuccess(resp: ResponseGroupGiftDesDetailsInfo?) {
                    if (isActivityDestoryed) return
                    // A null response returns without touching the view. An unsuccessful response,
                    // or one without data, ends the refresh instead of showing details.
                    if (resp == null) return
                    if (resp.isSuccess && resp.data != null) {
                        ui?.showDesDetails(resp.data)
                    } else {
                        ui?.finishRefresh()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    ui?.finishRefresh()
                }
            })
    }


    fun loadShipMembers(pintuanId: Long) {
        GiftApiModel.getDefault()
            .queryShipMemberList(
                ui?.pageName,
                pintuanId,
                page,
                PAGE_SIZE,
                object : ApiResponseCallback<ResponseGroupBargainShipList?>() {
                    override fun onSuccess(resp: ResponseGroupBargainShipList?) {
                        if (isActivityDestoryed) return
                        if (resp == null) return
                        // An unsuccessful response and a failure both pass null, leaving the view
                        // to handle the no-data case. A null response changes nothing.
                        if (resp.isSuccess && resp.data != null) {
                            ui?.showBargainShips(resp!!.data!!)
                        } else {
                            ui?.showBargainShips(null)
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) return
                        ui?.showBargainShips(null)
                    }
                }
            )
    }

    fun trackPintuanCreate(
        type: Boolean?,
        pintuanId: Long?,
        type1: Boolean?,
        type2: Boolean?
    ) {
        val param: MutableMap<String, String> =
            HashMap(4)
        // Null and false both become 0 and a null id becomes an empty string. isNew is whatever
        // buildNewFlag returns for the two flags.
        param["pagetype"] = (if (type == true) 1 else 0).toString()
        param["pintuanID"] = pintuanId?.toString() ?: ""
        param["isNew"] = buildNewFlag(type1,type2)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_create"
        ).setEventType("1")
            .setParams(param)
            .report()
    }

    fun trackPintuanGiftShow(
        type: Boolean?,
        pintuanId: Long?,
        isContinue: Int?,
        type1: Boolean?,
        type2: Boolean?
    ) {
        // Later calls return here, so the isContinue value from the first call is the only one
        // ever reported.
        if(mContinueShowReported){
            return
        }
        mContinueShowReported = true
        val param: MutableMap<String, String> =
            HashMap(5)
        param["pagetype"] = (if (type == true) 1 else 0).toString()
        param["pintuanID"] = pintuanId?.toString() ?: ""
        param["isContinue"] = isContinue?.toString() ?: ""
        param["isNew"] = buildNewFlag(type1,type2)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_gift_show"
        ).setEventType("7")
            .setParams(param)
            .report()
    }

    fun trackPintuanOneClick(
        type: Boolean?,
        pintuanId: Long?,
        type1: Boolean?,
        type2: Boolean?
    ) {
        val param: MutableMap<String, String> =
            HashMap(4)
        param["pagetype"] = (if (type == true) 1 else 0).toString()
        param["pintuanID"] = pintuanId?.toString() ?: ""
        param["isNew"] = buildNewFlag(type1,type2)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_oneClick"
        ).setEventType("1")
            .setParams(param)
            .report()
    }

    fun trackPintuanPayShow(
        paytype: Boolean?
    ) {
        val param: MutableMap<String, String> =
            HashMap(2)
        param["pagetype"] = (if (paytype == true) 1 else 0).toString()
        // Unlike the other events here, this one also sets pintuan_gift as its source page and
        // uses event type 3.
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context, "default",
                "pintuanPay_show"
            )
            .setSourcePage("pintuan_gift")
            .setEventType("3")
            .setParams(param)
            .report()
    }

    fun trackPintuanJoin(
        paytype: Boolean?,
        pintuanId: Long?,
        boatId: Long?,
        type1: Boolean?,
        type2: Boolean?
    ) {
        val param: MutableMap<String, String> =
            HashMap(6)
        param["pagetype"] = (if (paytype == true) 1 else 0).toString()
        param["pintuanID"] = pintuanId?.toString() ?: ""
        param["boatID"] = boatId?.toString() ?: ""
        // pageAt is always sent as 0.
        param["pageAt"] = (0).toString()
        param["isNew"] = buildNewFlag(type1,type2)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_join"
        ).setEventType("1")
            .setParams(param)
            .report()
    }

    /**
     * Sends only the event name and type, with no parameters.
     */
    fun trackPintuanRuleClick() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuanRule_click"
        ).setEventType("1").report()
    }

    companion object {
        const val PAGE_SIZE = 8

    }
}
