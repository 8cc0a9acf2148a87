/*
 * Drives the guard seal page: loadSealPage fetches the page bean and hands it to the view, and
 * buildDisplayItems flattens such a bean into typed list rows. Buying goes through buyGuardSeal: a
 * login check, a minor check, a balance query through BalanceCallback and then signUp, which
 * places the order. receiveReward and receiveTask claim items one at a time and report each
 * success back to the view. A claimed medal reward also refreshes the user profile through
 * fetchUserInfo and UserInfoCallback, and the refreshing flag is kept only for the view to set and
 * read.
 */
package com.solrino.room.melbenix

import app.log.AppLogger
import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.data.user.DataBalance
import com.solrino.giftmodule.R as GiftR
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.response.ResponseBalance
import com.solrino.response.ResponseOrder
import com.solrino.response.ResponseUser
import com.solrino.room.R
import com.solrino.room.dialog.RoomDialogs
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataGuardSealBean
import com.solrino.room.network.data.DataGuardSealItem
import com.solrino.room.network.data.DataGuardSealReward
import com.solrino.room.network.data.DataGuardSealTask
import com.solrino.room.network.response.ResponseGuardSealInfo
import com.solrino.room.utils.RoomPageManager
import app.network.ApiClient

/**
 * Every network result reaches the view through getUI()?., so when no view is attached each UI
 * step simply does nothing.
 */
class GuardSealPresenter : BasePresenter2<GuardSealView>() {
    /**
     * Not read or changed by any request in this presenter; it changes only through setRefreshing
     * and is read through isRefreshing.
     */
    private var refreshing = false

    /**
     * 手动过滤数据，至少应当满足顺序：
     * 1、标记信息到奖励信息
     * 2、奖励信息到任务信息
     * 3、需要给同一类型的头尾数据不同展示样式
     * @param dataGuardSealBean 未处理的返回数据
     * @return 处理过后的展示列表
     */
    fun buildDisplayItems(dataGuardSealBean: DataGuardSealBean?): MutableList<DataGuardSealItem>? {
        // A null bean yields null rather than an empty list, so callers must handle both.
        if (dataGuardSealBean == null) {
            AppLogger.common("MelbeNixFragment", "filterData bean is null")
            return null
        }
        // Rows are added in a fixed order: card (viewType 1), reward title (2), reward rows (3),
        // task title (2), task rows (4).
        val resultDataList = mutableListOf<DataGuardSealItem>()
        //正式开始构建数据列表
        //1.添加card
        val cardData = DataGuardSealItem().apply {
            viewType = 1
            guardSealBean = dataGuardSealBean
        }
        resultDataList.add(cardData)
        //2.添加标题
        val rewardTitle = DataGuardSealItem().apply {
            viewType = 2
            // Each title and row copies totalMarkNum and registerStatus from the bean, so a row
            // can be drawn without looking up the card.
            totalMarkNum = dataGuardSealBean.totalMarkNum
            registerStatus = dataGuardSealBean.registerStatus
            titleType = 0
            title = getString(R.string.live_guard_seal_reward_title)
        }
        resultDataList.add(rewardTitle)
        //3.添加奖励列表
        dataGuardSealBean.rewardsListResp?.also {
            val huntingList = it
            val lastIndex = huntingList.size - 1
            huntingList.forEachIndexed { index, rewardData ->
                // -1：唯一一项，0：首项，2：末项，1：中间项
                val dataType = when (index) {
                    0 -> {
                        if (index == lastIndex) -1 else 0
                    }

                    lastIndex -> {
                        2
                    }

                    else -> {
                        1
                    }
                }
                val rewardItem = DataGuardSealItem().apply {
                    viewType = 3
                    totalMarkNum = dataGuardSealBean.totalMarkNum
                    registerStatus = dataGuardSealBean.registerStatus
                    positionType = dataType
                    guardSealReward = rewardData
                }
                resultDataList.add(rewardItem)
            }
        }
        //4.添加任务标题
        val taskTitle = DataGuardSealItem().apply {
            viewType = 2
            totalMarkNum = dataGuardSealBean.totalMarkNum
            registerStatus = dataGuardSealBean.registerStatus
            titleType = 1
            title = getString(R.string.live_guard_seal_task_title)
        }
        resultDataList.add(taskTitle)
        //5.添加任务列表
        dataGuardSealBean.activityTaskResp?.also {
            val taskList = it
            val lastIndex = taskList.size - 1
            taskList.forEachIndexed { index, taskData ->
                val dataType = when (index) {
                    0 -> {
                        if (index == lastIndex) -1 else 0
                    }

                    lastIndex -> {
                        2
                    }

                    else -> {
                        1
                    }
                }
                val itemData = DataGuardSealItem().apply {
                    viewType = 4
                    totalMarkNum = dataGuardSealBean.totalMarkNum
                    registerStatus = dataGuardSealBean.registerStatus
                    positionType = dataType
                    guardSealTask = taskData
                }
                resultDataList.add(itemData)
            }
        }
        return resultDataList
    }

    fun isRefreshing() = refreshing

    /**
     * Only called from buyGuardSeal after the balance check passes, so it owns dismissing the
     * waiting dialog that buyGuardSeal showed, on both failure and success.
     */
    private fun signUp(dataLogin: DataLogin, activityResp: DataGuardSealActivity, roomId: Long, uid: Long) {
        ApiLiveModel.getDefault()
            .createOrderBuyMelbeNix(
                130,
                roomId,
                uid,
                activityResp.id,
                4,
                getUI()?.pageName,
                object : ApiResponseCallback<ResponseOrder>() {
                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityExist) {
                            getUI()?.dismissWaitingDialogIfShowing()
                        }
                        AppLogger.common("MelbeNixFragment", "startSignUp: failure throwable = $throwable")
                    }

                    // Declaring 6026 as a custom code lets that response reach onSuccess, where it
                    // gets its own failure toast.
                    override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                        return code == 6026
                    }

                    override fun onSuccess(response: ResponseOrder?) {
                        if (isActivityExist) {
                            getUI()?.dismissWaitingDialogIfShowing()
                            response?.baseHeader?.also {
                                // Code 200 shows the activity info and hides loading; 6026 toasts
                                // and hides loading; any other code only has the dialog dismissed.
                                when (it.code) {
                                    200 -> {
                                        //报名成功
                                        getUI()?.showActivityInfo(dataLogin, activityResp)
                                        getUI()?.hideLoading()
                                        AppLogger.common("MelbeNixFragment", "startSignUp: completed ${response.data.toString()}")
                                    }

                                    6026 -> {
                                        ToastUtils.postResource(R.string.live_guard_seal_sign_up_failure)
                                        getUI()?.hideLoading()
                                    }

                                    else -> {/* no-op */
                                    }
                                }
                            }
                        }
                    }
                }
            )
    }

    /**
     * Requests the brief profile only when the account id is positive; UserInfoCallback then
     * pushes the result into the login service.
     */
    private fun fetchUserInfo(roomId: Long, uid: Long) {
        val accountId = ServiceHub.getInstance().accountService.accountId
        if (accountId > 0) {
            ApiClient.getInstance().fetchUserBrief(
                accountId,
                getUI()?.pageName,
                RoomPageManager.getLiveInterParamTag2(),
                UserInfoCallback()
            )
        }
    }

    /**
     * Exactly one of the two lambdas runs per response; see BalanceCallback.
     */
    private fun queryUserBalance(successCallback: (DataBalance) -> Unit, failureCallback: () -> Unit) {
        ApiClient.getInstance().fetchBalanceSimple(getUI()?.pageName, BalanceCallback(successCallback, failureCallback))
    }

    fun loadSealPage(requestPage: String, roomId: Long) {
        // A zero roomId returns before any request, so no skeleton or empty-view call is made.
        if (roomId == 0L) {
            AppLogger.common("MelbeNixFragment", "uid id is 0, please check")
            return
        }
        ApiLiveModel.getDefault().queryGuardSealPage(
            requestPage,
            roomId,
            object : ApiResponseCallback<ResponseGuardSealInfo>() {
                // On failure the skeleton is replaced by the empty view, but only while
                // isActivityDestoryed is false, because the callback arrives after the request.
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.hideSkeleton()
                    getUI()?.showEmptyView()
                }

                override fun onSuccess(data: ResponseGuardSealInfo?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.hideSkeleton()
                    // The bean reaches showSealBean only when isSuccess is true.
                    if (data?.isSuccess == true) {
                        getUI()?.showSealBean(data.data)
                    }
                    getUI()?.showEmptyView()
                }
            }
        )
    }

    fun setRefreshing(refresh: Boolean) {
        refreshing = refresh
    }

    /**
     * The order of checks matters: no balance query starts until the user is logged in and not a
     * minor, and the waiting dialog is shown before the asynchronous balance query.
     */
    fun buyGuardSeal(
        dataLogin: DataLogin,
        passerActivityResp: DataGuardSealActivity,
        roomId: Long,
        uid: Long
    ) {
        //未登录
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return
        }
        val userSession = ServiceHub.getInstance().accountService
        if (userSession?.checkIsMinor() == true) {
            ToastUtils.postResource(GiftR.string.underage_ban_consumption)
            return
        }
        if (isActivityExist) {
            getUI()?.showWaitingDialog()
        }
        queryUserBalance(
            {
                val accountData = ServiceHub.getInstance().accountService.account
                val isNobleUser = accountData.isNobleUser
                val balance = it.gold
                // Noble gold counts only for a noble account whose noble balance is unfrozen; for
                // example, gold 100, nobleGold 50 and price 120 give 150 and proceed to signUp,
                // while a non-noble user has 100 and sees the low-balance dialog.
                val finalBalance = if (isNobleUser && (it.isNobleUnFreeze)) {
                    balance + it.nobleGold
                } else {
                    balance
                }
                // The check is strictly greater than, so a price equal to the balance proceeds.
                if (passerActivityResp.price > finalBalance) {
                    if (isActivityExist) {
                        getUI()?.dismissWaitingDialogIfShowing()
                        // The dialog receives the price as a Long, and 1 or 0 depending on whether
                        // the view reports a logged-in user.
                        RoomDialogs.showBalanceLowDialogForSource(
                            getContext(),
                            passerActivityResp.price.toLong(),
                            "137",
                            if (getUI()?.isLoggedIn == true) 1 else 0
                        )
                    }
                } else {
                    signUp(dataLogin, passerActivityResp, roomId, uid)
                }
            },
            {
                // A failed or unusable balance response only dismisses the waiting dialog, with no
                // message shown.
                if (isActivityExist) {
                    getUI()?.dismissWaitingDialogIfShowing()
                }
            }
        )
    }

    /**
     * Success is forwarded only when the response is non-null, successful and has data; every
     * other outcome, including a transport failure, goes to failureCallback.
     */
    private class BalanceCallback(
        private val successCallback: (DataBalance) -> Unit,
        private val failureCallback: () -> Unit
    ) : ApiResponseCallback<ResponseBalance>() {
        override fun onFailure2(throwable: Throwable) {
            failureCallback.invoke()
            AppLogger.common("MelbeNixFragment", "queryUserBalance: failure = $throwable")
        }

        override fun onSuccess(response: ResponseBalance?) {
            if (null != response && response.isSuccess && response.data != null) {
                successCallback.invoke(response.data)
            } else {
                failureCallback.invoke()
                AppLogger.common("MelbeNixFragment", "queryUserBalance: response = ${response.toString()}")
            }
        }
    }

    //只请求用户信息，用于勋章更新
    private class UserInfoCallback : ApiResponseCallback<ResponseUser>() {
        /**
         * Failures are ignored; the current user info stays as it is.
         */
        override fun onFailure2(throwable: Throwable) {
            /* no-op */
        }

        override fun onSuccess(response: ResponseUser?) {
            // The login service is updated only when the response succeeds and carries non-null
            // data.
            if (null != response && response.isSuccess) {
                val userInfo = response.data
                if (userInfo != null) {
                    ServiceHub.getInstance().loginService.updateUserInfo(userInfo)
                }
            }
        }
    }

    /**
     * Claims one reward; failures are silent, and only a successful response updates the view.
     */
    fun receiveReward(roomId: Long, uid: Long, rewardData: DataGuardSealReward) {
        ApiLiveModel.getDefault().receiveGuardSealReward(
            getUI()?.pageName,
            roomId,
            rewardData.id,
            rewardData.actId,
            uid,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onFailure2(throwable: Throwable) {
                    /* no-op */
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    if (data?.isSuccess == true) {
                        // Medal rewards trigger a profile refresh so the user info held by the
                        // login service picks up the change; showReward is called without waiting
                        // for that refresh.
                        if (rewardData.isMedalGoods) {
                            fetchUserInfo(roomId, uid)
                        }
                        getUI()?.showReward(rewardData)
                    }
                }
            }
        )
    }

    /**
     * Claims one task by actId and type; on success the toast text is formatted with the task's
     * markNum before showTask updates the row.
     */
    fun receiveTask(roomId: Long, uid: Long, taskData: DataGuardSealTask) {
        ApiLiveModel.getDefault().receiveGuardSealTask(
            getUI()?.pageName,
            roomId,
            taskData.actId,
            uid,
            taskData.type,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onFailure2(throwable: Throwable) {
                    /* no-op */
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    if (data?.isSuccess == true) {
                        getUI()?.showToast(context.getString(R.string.live_guard_seal_task_receive_success, taskData.markNum))
                        getUI()?.showTask(taskData)
                    }
                }
            }
        )
    }

    /**
     * Sends one analytics event under the page tag "default", with the given act type and
     * parameters.
     */
    fun trackEvent(eventKey: String, actType: String, params: HashMap<String, String>) {
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", eventKey)
            .setActType(actType)
            .setParams(params)
            .send()
    }
}
