/*
 * Drives the group gift detail screen. It loads detail, share and team member data through
 * GiftApiModel, checks the user's gold balance before selecting a group tab, and reports analytics
 * events. Network callbacks return early once the activity is destroyed, and the balance callbacks
 * skip UI work unless the activity still exists. filterData turns the team member response into
 * the list the view renders, adding one blank placeholder per open slot. The show event is
 * reported at most once per presenter instance, and the click events are reported on every call.
 */
package com.solrino.gift.groupgift

import account.ServiceHub
import app.log.AppLogger
import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.user.DataBalance
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.network.data.DataGroupGiftMemberBean
import com.solrino.gift.network.data.DataGroupGiftTeamMemberBean
import com.solrino.gift.network.response.ResponseGroupGiftDesDetailsInfo
import com.solrino.gift.network.response.ResponseGroupGiftShareInfo
import com.solrino.gift.network.response.ResponseGroupGiftTeamMemberInfo
import com.solrino.response.ResponseBalance

class GroupGiftDesDetailsPresenter : BasePresenter2<GroupGiftDetailView>() {
    /**
     * 曝光埋点只上报一次
     */
    private var hasReportedShow = false

    /**
     * 过滤数据
     */
    fun filterData(bean: DataGroupGiftTeamMemberBean?): List<DataGroupGiftMemberBean>? {
        if (bean == null) {
            AppLogger.common("GroupGiftDesDetailsFragment", "filterData bean is null")
            return null
        }

        // Joined members come first, in the order received; a null joinGroupList adds none.
        val result = mutableListOf<DataGroupGiftMemberBean>()
        result.addAll(bean.joinGroupList.orEmpty())

        val groupNeedQuantity = bean.groupNeedQuantity
        // Adds one blank placeholder per still-needed slot, and the first groupNeedNewQuantity of
        // them get userRole 2. Example: 2 joined, groupNeedQuantity 3 and groupNeedNewQuantity 1
        // give 5 entries, where index 2 has role 2 and indices 3 and 4 keep the default. A zero or
        // negative need adds nothing.
        for (i in 0 until groupNeedQuantity) {
            val memberBean = DataGroupGiftMemberBean()
            if (i < bean.groupNeedNewQuantity) {
                memberBean.userRole = 2
            }
            result.add(memberBean)
        }

        return result
    }

    /**
     * 校验余额是否足够
     */
    fun checkBalance(requiredGold: Long, groupNum: Int?) {
        val loginGuard = VisitorLoginGuard.getInstance()
        // When the guard returns true, the check stops here, before any dialog is shown or any
        // request is made.
        if (loginGuard.checkLoginOrRedirect(context)) return

        // 余额校验
        ui?.showWaitingDialog()
        // The gold counted is balance.gold, plus nobleGold only when the account is a noble user
        // and the balance reports isNobleUnFreeze. Example: gold 100, nobleGold 50 and
        // requiredGold 120 pass (150) with both flags set and fail (100) otherwise. Passing
        // selects the tab for groupNum; a shortfall closes the dialogs and selects no tab.
        queryUserBalance(
            onBalanceSuccess = { balance: DataBalance ->
                val userInfo = ServiceHub.getInstance().accountService.account
                val isNobleUnFreeze = userInfo.isNobleUser && balance.isNobleUnFreeze
                val gold = if (isNobleUnFreeze) balance.gold + balance.nobleGold else balance.gold
                if (gold < requiredGold) {
                    // 余额不足，dismiss余额loading
                    if (isActivityExist) {
                        ui?.dismissWaitingDialogIfShowing()
                        ui?.dismissLoading()
                    }
                } else {
                    // 余额充足
                    if (isActivityExist) {
                        ui?.dismissWaitingDialogIfShowing()
                        ui?.onTabSelected(groupNum)
                    }
                }
            },
            onBalanceFailure = {
                if (isActivityExist) {
                    // A failed balance query closes only the waiting dialog and leaves the current
                    // tab as it is.
                    ui?.dismissWaitingDialogIfShowing()
                }
            }
        )
    }

    /**
     * 拼团详情信息
     */
    fun loadGroupGiftDetails(requestPage: String, teamId: Long, playId: Long?) {
        GiftApiModel.getDefault().queryGroupGiftDesDetails(
            requestPage,
            teamId,
            playId,
            object : ApiCallback<ResponseGroupGiftDesDetailsInfo>() {
                override fun onSuccess(response: ResponseGroupGiftDesDetailsInfo?) {
                    // The response can arrive after the screen is gone, so the view is not touched
                    // once the activity is destroyed.
                    if (isActivityDestoryed) return
                    // A null response ends here without calling finishRefresh; an unsuccessful
                    // response or one without data calls finishRefresh instead of showDetails.
                    response?.let {
                        val details = it.data
                        if (it.isSuccess && details != null) {
                            ui?.showDetails(details)
                        } else {
                            ui?.finishRefresh()
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    ui?.finishRefresh()
                }
            }
        )
    }

    /**
     * 拼团分享信息
     */
    fun loadGroupGiftShare(teamId: Long) {
        val loginGuard = VisitorLoginGuard.getInstance()
        // When the guard returns true, the call stops before the waiting dialog appears or the
        // share request is sent.
        if (loginGuard.checkLoginOrRedirect(context)) return

        ui?.showWaitingDialog()
        GiftApiModel.getDefault().queryGroupGiftShare(
            ui?.pageName,
            teamId,
            object : ApiCallback<ResponseGroupGiftShareInfo>() {
                override fun onSuccess(response: ResponseGroupGiftShareInfo?) {
                    if (isActivityDestoryed) return
                    // The waiting dialog closes before the response is parsed, so it goes away
                    // whether or not share info is shown; an unsuccessful response shows nothing
                    // else.
                    ui?.dismissWaitingDialogIfShowing()
                    response?.let {
                        val shareInfo = it.data
                        if (it.isSuccess && shareInfo != null) {
                            ui?.showShareInfo(shareInfo)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    ui?.dismissWaitingDialogIfShowing()
                }
            }
        )
    }

    /**
     * 拼团成员信息
     */
    fun loadGroupGiftTeamMember(requestPage: String, teamId: Long) {
        GiftApiModel.getDefault().queryGroupGiftTeamMember(
            requestPage,
            teamId,
            object : ApiCallback<ResponseGroupGiftTeamMemberInfo>() {
                override fun onSuccess(response: ResponseGroupGiftTeamMemberInfo?) {
                    if (isActivityDestoryed) return
                    response?.let {
                        val teamBean = it.data
                        // An unsuccessful response or missing data falls back to showJoinResult,
                        // the same as a network failure; only a null response does nothing.
                        if (it.isSuccess && teamBean != null) {
                            ui?.showTeamMember(teamBean)
                        } else {
                            ui?.showJoinResult()
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    ui?.showJoinResult()
                }
            }
        )
    }

    /**
     * 上报拼团详情页曝光埋点
     */
    fun trackPintuanDetailShow(
        isMyPintuan: Boolean?,
        pintuanId: Long?,
        playId: Long?,
        orderStatus: Int?,
        teamStatus: Int?,
        isFirstPurchase: Boolean?,
        isFirstTeamPurchase: Boolean?,
    ) {
        // The flag is set before reporting, so later calls are dropped even when their arguments
        // differ.
        if (hasReportedShow) return
        hasReportedShow = true
        val extends = HashMap<String, String>(7)
        // pagetype is 1 only for an explicit true, so null and false both give 0; null ids become
        // empty strings rather than being left out.
        extends["pagetype"] = (if (isMyPintuan == true) 1 else 0).toString()
        extends["pintuanID"] = pintuanId?.toString().orEmpty()
        extends["boatID"] = playId?.toString().orEmpty()
        extends["status"] = orderStatus?.toString().orEmpty()
        extends["userStatus"] = teamStatus?.toString().orEmpty()
        extends["isNew"] = buildNewFlag(isFirstPurchase, isFirstTeamPurchase)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_detail_show"
        ).setEventType("7")
            .setExtras(extends)
            .report()
    }

    /**
     * 上报拼团详情页参团点击埋点
     */
    fun trackPintuanJoinClick(
        isMyPintuan: Boolean?,
        pintuanId: Long?,
        playId: Long?,
        isFirstPurchase: Boolean?,
        isFirstTeamPurchase: Boolean?,
        buttonType: Int?
    ) {
        // Unlike the show event, this one is reported on every call and carries no status fields.
        val extends = HashMap<String, String>(4)
        extends["pagetype"] = (if (isMyPintuan == true) 1 else 0).toString()
        extends["pintuanID"] = pintuanId?.toString().orEmpty()
        extends["boatID"] = playId?.toString().orEmpty()
        extends["buttonType"] = buttonType?.toString().orEmpty()
        extends["isNew"] = buildNewFlag(isFirstPurchase, isFirstTeamPurchase)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_join_click"
        ).setEventType("1")
            .setExtras(extends)
            .report()
    }

    /**
     * 上报拼团支付展示埋点
     */
    fun trackPintuanPayShow(isFirstPurchase: Boolean?) {
        val extends = HashMap<String, String>(2)
        // Here pagetype comes from isFirstPurchase, not isMyPintuan, and the source page is set
        // explicitly.
        extends["pagetype"] = (if (isFirstPurchase == true) 1 else 0).toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuanPay_show"
        ).setSourcePage("pintuan_detail")
            .setEventType("3")
            .setExtras(extends)
            .report()
    }

    /**
     * 上报拼团规则点击埋点
     */
    fun trackPintuanRuleClick() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuanRule_click"
        ).setEventType("1")
            .report()
    }

    /**
     * 上报拼团分享按钮点击埋点
     */
    fun trackPintuanShareClick(
        isMyPintuan: Boolean?,
        pintuanId: Long?,
        playId: Long?,
        orderStatus: Int?,
        teamStatus: Int?,
        buttonType: Int?
    ) {
        val extends = HashMap<String, String>(7)
        extends["pagetype"] = (if (isMyPintuan == true) 1 else 0).toString()
        extends["pintuanID"] = pintuanId?.toString().orEmpty()
        extends["boatID"] = playId?.toString().orEmpty()
        extends["status"] = orderStatus?.toString().orEmpty()
        extends["userStatus"] = teamStatus?.toString().orEmpty()
        extends["buttonType"] = buttonType?.toString().orEmpty()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "pintuan_share_click"
        ).setEventType("1")
            .setExtras(extends)
            .report()
    }

    /**
     * 查询用户余额
     */
    private fun queryUserBalance(
        onBalanceSuccess: (balance: DataBalance) -> Unit,
        onBalanceFailure: () -> Unit,
    ) {
        // The page name is read from ui at call time, so it is null if no view is attached.
        ApiClient.getInstance().fetchBalanceSimple(
            ui?.pageName,
            BalanceQueryCallback(onBalanceFailure, onBalanceSuccess)
        )
    }

    /**
     * A nested rather than inner class, so it holds only the two lambdas. Each outcome calls
     * exactly one of them: onBalanceFailure for a transport failure, a null response, an
     * unsuccessful response or missing data, and onBalanceSuccess otherwise.
     */
    private class BalanceQueryCallback(
        private val onBalanceFailure: () -> Unit,
        private val onBalanceSuccess: (balance: DataBalance) -> Unit,
    ) : ApiCallback<ResponseBalance>() {
        override fun onFailure2(throwable: Throwable) {
            onBalanceFailure()
            AppLogger.common("GroupGiftDesDetailsFragment", "queryUserBalance: failure = $throwable")
        }

        override fun onSuccess(response: ResponseBalance?) {
            if (response == null) {
                onBalanceFailure()
                AppLogger.common("GroupGiftDesDetailsFragment", "queryUserBalance: response = null")
                return
            }
            val data = response.data
            if (response.isSuccess && data != null) {
                onBalanceSuccess(data)
            } else {
                onBalanceFailure()
                AppLogger.common("GroupGiftDesDetailsFragment", "queryUserBalance: response = $response")
            }
        }
    }
}
