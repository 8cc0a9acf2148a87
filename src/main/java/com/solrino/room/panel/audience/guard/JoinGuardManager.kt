/*
 * Runs the fans-group purchase as a chain of callbacks. joinGuardGroup applies its gates (live
 * activity, login, age, balance), and each network callback then starts the next step:
 * checkFansGroupPurchase, queryPurchasePrice, createJoinOrder, queryUserRank and finally
 * onJoinSuccess. Every step reads the page name, fromType, activity reference and panel stored by
 * attach, so attach must come first; without it, pageName is null and the steps that need the
 * activity do nothing. Failed steps end through logErrorAndDismiss, which logs and closes the
 * waiting dialog. Join-state changes are posted as sticky EventBus events.
 */
package com.solrino.room.panel.audience.guard

import android.text.TextUtils
import account.ServiceHub
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.goods.DataGoods
import com.solrino.response.ResponseJoinFansGroupRankInfo
import com.solrino.response.ResponseOrder
import com.solrino.response.ResponseUserGuardGroupInfo
import com.solrino.room.R
import com.solrino.room.dialog.RoomDialogs
import com.solrino.room.event.JoinFansGroupStateChangedEvent
import com.solrino.room.guard.data.ResponsePermanentStatus
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayTip
import com.solrino.room.utils.RoomPageManager
import com.solrino.sharedbox.guard.utils.GuardUtils
import app.eventbus.EventBusHelper
import app.event2.ActiveTimestamp
import app.event2.GoodsItem
import guard.GuardGroupLoadingView
import app.log.AppLogger
import java.lang.ref.SoftReference

class JoinGuardManager {

    companion object {
        const val TAG = "JoinGuardManager"
        const val ALREADY_JOINED_CODE = 6012
    }

    private var pageName: String? = null
    private var fromType: String? = null
    /**
     * Held softly so this manager does not keep the activity alive. Every use goes through get(),
     * and steps that need the activity skip silently once it is cleared.
     */
    private var activityRef: SoftReference<BaseActivity>? = null
    /**
     * Kept as a strong reference until detachPanel. All panel calls are null-safe, so callbacks
     * that arrive after a detach change no UI.
     */
    private var panel: GuardGroupLoadingView? = null

    /**
     * pageName, fromType and panel are overwritten even with null, but the activity reference is
     * replaced only when a non-null activity is passed; a null keeps the previous one.
     */
    fun attach(pageName: String?, fromType: String?, activity: BaseActivity?, panel: GuardGroupLoadingView?) {
        this.pageName = pageName
        this.fromType = fromType
        if (activity != null) {
            activityRef = SoftReference(activity)
        }
        this.panel = panel
    }

    /**
     * First network step: looks up the group id and name, then continues in queryPurchasePrice. A
     * null, unsuccessful or data-less reply, or a network failure, stops the chain and closes the
     * waiting dialog.
     */
    fun checkFansGroupPurchase(anchorId: Long, userId: Long, accountId: Long) {
        ApiLiveModel.getDefault()
            .checkUserBuyFans(
                pageName, anchorId, userId, accountId,
                RoomPageManager.getLiveInterParamTag2(),
                object : ApiResponseCallback<ResponseUserGuardGroupInfo>() {
                    override fun onSuccess(responseUserGuardGroupInfo: ResponseUserGuardGroupInfo?) {
                        when {
                            responseUserGuardGroupInfo == null -> {
                                logErrorAndDismiss("checkUserBuyFans fail, response is null")
                            }
                            !responseUserGuardGroupInfo.isSuccess ||
                                responseUserGuardGroupInfo.data == null -> {
                                logErrorAndDismiss("checkUserBuyFans fail, data is null")
                            }
                            else -> {
                                val fansGroupId = responseUserGuardGroupInfo.data.fansGroupId
                                val fansGroupName = responseUserGuardGroupInfo.data.fansGroupName
                                queryPurchasePrice(
                                    fansGroupId, fansGroupName,
                                    userId, anchorId
                                )
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        logErrorAndDismiss("checkUserBuyFans failure throwable = " + throwable.message)
                    }
                }
            )
    }

    /**
     * Null arguments become 0L. All checks run inside the activity let, so each return leaves
     * joinGuardGroup itself, and nothing happens when the activity reference is gone. Example:
     * balance 50 and price 100 give 50 < 100, so the recharge dialog opens and the panel closes;
     * balance 100 and price 100 pass, because the comparison is strict.
     */
    fun joinGuardGroup(balance: Long?, price: Long?, anchorId: Long?, userId: Long?) {
        val tmpBalance = balance ?: 0L
        val tmpPrice = price ?: 0L
        val tmpAnchorId = anchorId ?: 0L
        val tmpUserId = userId ?: 0L
        activityRef?.get()?.let {
            if (it.isDestoryed) {
                return
            }
            // A true result from the visitor guard stops the purchase here.
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(it)) {
                AppLogger.liveInfo(TAG, "isVisitor is true")
                return
            }
            if (ServiceHub.getInstance().accountService.checkIsMinor()) { // 未成年人不允许购买
                ToastUtils.postResource(R.string.underage_ban_consumption)
                return
            }
            if (tmpBalance < tmpPrice) {
                showRechargeDialog(price)
                dismissPanel()
                return
            }
            val accountId = ServiceHub.getInstance().accountService.accountId
            // The waiting dialog opened here stays up until a later step closes it, through
            // logErrorAndDismiss or through one of the branches in createJoinOrder or
            // queryUserRank.
            panel?.showWaitingDialog()
            // Permanent status is fetched alongside the purchase and is not awaited. The chain
            // continues at once, and PermanentStatusCallback stores the result whenever it
            // arrives.
            if (LoginInfoManager.getInstance().permanentStatus == null) {
                queryPermanentStatus()
            }
            checkFansGroupPurchase(tmpAnchorId, tmpUserId, accountId)
        }
    }

    private fun queryPermanentStatus() {
        ApiLiveModel.getDefault().getUserPermanentStatus(pageName, PermanentStatusCallback())
    }

    /**
     * Only the first goodsList entry's id is ordered, and a null id becomes 0L. goodsResp travels
     * along as the DataGoods that later goes into the gift event. A null or empty goodsList ends
     * the chain like a failed reply.
     */
    private fun queryPurchasePrice(fansGroupId: Long, fansGroupName: String, userId: Long, anchorId: Long) {
        ApiLiveModel.getDefault()
            .queryFansGroupPrice(fansGroupId, pageName, RoomPageManager.getLiveInterParamTag2(),
                object : ApiResponseCallback<DataGuardRankingPayTip>() {
                    override fun onSuccess(tip: DataGuardRankingPayTip?) {
                        if (tip == null) {
                            logErrorAndDismiss("queryPurchasePriceInfo fail, response is null")
                            return
                        }

                        when {
                            !tip.isSuccess || tip.data == null -> {
                                logErrorAndDismiss("queryPurchasePriceInfo fail, data is null")
                            }
                            (tip.data.goodsList?.size ?: 0) > 0 -> {
                                val goodsId = tip.data.goodsList?.get(0)?.id ?: 0L
                                createJoinOrder(fansGroupId, fansGroupName, userId, anchorId,
                                    goodsId, tip.data.goodsResp)
                            }
                            else -> logErrorAndDismiss("queryPurchasePriceInfo fail, data is null")
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        logErrorAndDismiss("queryPurchasePriceInfo failure throwable = " + throwable.message)
                    }
                })
    }

    /**
     * Places the order with the ids gathered by the earlier steps, sending the negation of the
     * hasJoinFansGroupBefore value captured before the request. A success reply runs the rank
     * query and onGroupJoined together; the rank callback then closes the dialog and the panel.
     */
    fun createJoinOrder(
        fansGroupId: Long,
        fansGroupName: String,
        userId: Long,
        anchorId: Long,
        goodsId: Long,
        goods: DataGoods?
    ) {
        val hasJoinFansGroupBefore = LoginInfoManager.getInstance().hasJoinFansGroupBefore()
        ApiLiveModel.getDefault()
            .createOrderForGuardianGroup(46, 4, fansGroupId, userId,
                anchorId, goodsId, !hasJoinFansGroupBefore, pageName,
                object : ApiResponseCallback<ResponseOrder?>() {
                    override fun onFailure2(throwable: Throwable) {
                        logErrorAndDismiss("createOrderForGroup() fail " + throwable.message)
                    }

                    // these codes are handled in onSuccess
                    override fun isCustomErrorCode(code: Int, message: String?): Boolean {
                        return code == ALREADY_JOINED_CODE
                            || code == 5613
                    }

                    override fun onSuccess(response: ResponseOrder?) {
                        when {
                            response == null -> logErrorAndDismiss("createOrderForGroup fail response null")
                            response.isSuccess && response.data != null -> {
                                queryUserRank(userId, fansGroupName, goods)
                                onGroupJoined(userId, anchorId)
                            }
                            response.baseHeader != null -> {
                                when (response.baseHeader?.code) {
                                    // Records the joined flag, shows the server message and closes
                                    // the dialog and the panel. It skips onGroupJoined, so there
                                    // is no GuardUtils update, no ActiveTimestamp event and no
                                    // click tracking.
                                    ALREADY_JOINED_CODE -> {
                                        LoginInfoManager.getInstance().setHasJointFansGroup(true)
                                        ToastUtils.show4(response.baseHeader?.msg)
                                        EventBusHelper.postSticky(JoinFansGroupStateChangedEvent())
                                        dismissWaitingDialog()
                                        dismissPanel()
                                    }
                                    // Shows the server message and runs the full onGroupJoined
                                    // update before closing.
                                    5613 -> {
                                        ToastUtils.show4(response.baseHeader?.msg)
                                        onGroupJoined(userId, anchorId)
                                        dismissWaitingDialog()
                                        dismissPanel()
                                    }
                                    else -> logErrorAndDismiss("createOrderForGroup fail " +
                                        response.baseHeader?.code)
                                }
                            }
                            else -> logErrorAndDismiss("createOrderForGroup fail data null")
                        }
                    }
                })
    }

    /**
     * dismissPanel runs after every onSuccess outcome and also in onFailure2, so the panel closes
     * whatever the rank reply. Only a good reply reaches onJoinSuccess.
     */
    fun queryUserRank(userId: Long, fansGroupName: String, goods: DataGoods?) {
        ApiLiveModel.getDefault().queryUserJoinFansGroupRank(pageName, userId,
            object : ApiResponseCallback<ResponseJoinFansGroupRankInfo?>() {
                override fun onFailure2(throwable: Throwable) {
                    logErrorAndDismiss("queryUserJoinFansGroupRank fail " + throwable.message)
                    dismissPanel()
                }

                override fun onSuccess(response: ResponseJoinFansGroupRankInfo?) {
                    when {
                        response == null -> logErrorAndDismiss("queryUserJoinFansGroupRank fail response null")
                        !response.isSuccess || response.data == null ->
                            logErrorAndDismiss("queryUserJoinFansGroupRank fail data null")
                        else -> {
                            // The gift event and the success dialog are issued before the waiting
                            // dialog closes.
                            onJoinSuccess(userId, fansGroupName, response.data.rankText, goods)
                            dismissWaitingDialog()
                        }
                    }
                    dismissPanel()
                }
            })
    }

    /**
     * Mutates the passed goods in place (count 1, receiver userId, typeId -1) and posts it,
     * together with the rank text, in a sticky GoodsItem. A null goods or an empty rankText is
     * only logged, and the event is still posted with those values.
     */
    private fun onJoinSuccess(
        userId: Long,
        fansGroupName: String?,
        rankText: String?,
        goods: DataGoods?
    ) {
        if (goods == null) {
            AppLogger.liveInfo(TAG, "joinGuardianSuccess goodsResp is null")
        }
        if (TextUtils.isEmpty(rankText)) {
            AppLogger.liveInfo(TAG, "onUserJoinFansGroupRankSuccess rankText null")
        }
        goods?.count = 1
        goods?.giftReceiverID = userId
        goods?.typeId = -1
        EventBusHelper.postSticky(GoodsItem(true, userId, goods, rankText))
        showSuccessDialog(fansGroupName)
    }

    private fun trackJoinEvent(
        params: HashMap<String, String>?,
        module: String?,
        moduleId: String?,
        eventName: String?
    ) {
        activityRef?.get()?.let {
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(it, module, moduleId)
                .setEventKey(eventName)
                .setParams(params)
                .build()
        }
    }

    /**
     * backType is "0" if the user is marked as having joined before, and "2" otherwise. The flag
     * is read at tracking time, not taken from the value captured in createJoinOrder.
     * fromType.toString() gives "null" when fromType was never set.
     */
    private fun trackJoinClick(userId: Long) {
        val backType = if (LoginInfoManager.getInstance().hasJoinFansGroupBefore()) "0" else "2"
        val params = HashMap<String, String>(4)
        params["anchorId"] = userId.toString()
        params["backType"] = backType
        params["fromType"] = fromType.toString()
        trackJoinEvent(params, "pay_gold", "8", "join_guard_group")
    }

    /**
     * Shared by the success reply and code 5613: stops the panel's loading view, posts the
     * join-state event, marks the anchor's group as joined in GuardUtils, then posts
     * ActiveTimestamp and tracks the click.
     */
    private fun onGroupJoined(userId: Long, anchorId: Long) {
        panel?.hideLoading()
        EventBusHelper.postSticky(JoinFansGroupStateChangedEvent())
        GuardUtils.getInstance().updateGroupState(anchorId, true)
        // 更新粉团状态
        EventBusHelper.postSticky(ActiveTimestamp(true, userId))
        trackJoinClick(userId)
    }

    /**
     * Only the panel is dropped. The activity reference and page data stay, so later callbacks can
     * still open the recharge or success dialog.
     */
    fun detachPanel() {
        panel = null
    }

    /**
     * A null amount is passed as 0L; the other arguments go to RoomDialogs unchanged. Nothing
     * opens if the activity is gone or destroyed.
     */
    fun showRechargeDialog(amount: Long?) {
        activityRef?.get()?.let {
            if (it.isDestoryed) {
                return
            }
            RoomDialogs.showBalanceLowDialogForSource(it, amount ?: 0L, "109", 11)
        }
    }

    private fun dismissPanel() {
        panel?.dismissPanel()
    }

    private fun dismissWaitingDialog() {
        panel?.dismissWaitingDialogIfShowing()
    }

    /**
     * Closes only the waiting dialog, not the panel.
     */
    private fun logErrorAndDismiss(msg: String?) {
        AppLogger.liveInfo(TAG, msg)
        dismissWaitingDialog()
    }

    /**
     * The window animation is set before show() so that it applies when the dialog opens.
     */
    private fun showSuccessDialog(fansGroupName: String?) {
        activityRef?.get()?.let {
            if (it.isDestoryed) {
                return
            }
            val dialog = GuardianSuccessDialog(it, fansGroupName)
            dialog.window?.setWindowAnimations(R.style.live_guardian_success_dialog)
            dialog.show()
        }
    }

    /**
     * A nested class, not an inner one, so it holds no reference to this manager. Only a
     * successful reply with data is stored. On failure the status stays null, and the next
     * joinGuardGroup call queries it again.
     */
    class PermanentStatusCallback : ApiResponseCallback<ResponsePermanentStatus?>() {
        override fun onSuccess(response: ResponsePermanentStatus?) {
            if (response != null && response.isSuccess && response.data != null) {
                LoginInfoManager.getInstance().permanentStatus = response.data
            }
        }

        override fun onFailure2(throwable: Throwable) {}
    }
}
