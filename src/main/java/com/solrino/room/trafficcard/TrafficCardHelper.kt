/*
 * Runs the purchase of a traffic card package from a live room. A buy click passes a visitor-login
 * check, an availability check and a stock check, fetches the gold balance when needed, and splits
 * the package price across resource, noble and common golds. It then either orders straight away
 * or opens a sign-up confirmation dialog first. Order creation calls the server and maps each
 * result code to a toast, dialog, listener callback or pay-failure analytics event; code 200 saves
 * purchase records to shared preferences and shows a success dialog. The fields goldBalance and
 * formType are shared across these steps, and most UI steps do nothing once the soft-referenced
 * activity is gone.
 */
package com.solrino.room.trafficcard

import app.log.AppLogger
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.gift.DataTrafficCardParam
import com.solrino.data.gift.DataWarmPackEquityTag
import com.solrino.room.R
import com.solrino.room.dialog.RoomDialogs
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataTrafficCardGoldBalance
import com.solrino.room.network.data.DataTrafficCardPayUseBean
import com.solrino.room.network.response.ResponseTrafficCardGoldBalance
import com.solrino.room.trafficcard.dialog.TrafficCardFunctionalTestDialog
import com.solrino.room.trafficcard.dialog.TrafficCardPaySuccessDialog
import com.solrino.room.trafficcard.dialog.TrafficCardSingUpDialog
import com.solrino.room.utils.LiveSharedPreferencesUtils
import com.solrino.sharedbox.live.LiveCardRecordStore
import account.ServiceHub
import player.callback.PlayerListener
import java.lang.ref.SoftReference
import java.math.RoundingMode
import kotlin.math.abs

/**
 * 流量卡购买与支付流程助手.
 *
 * 管理余额不足提示、下单及支付成功后的 UI 编排。
 */
class TrafficCardHelper(
    private val activityRef: SoftReference<BaseActivity>? = null,
    private val listener: PlayerListener? = null,
) {
    /**
     * Cached balance read by fillPayGolds and buildPayUseBean. It is cleared before every query.
     * If the query fails it stays null, and then the whole package price is charged as common
     * golds.
     */
    var goldBalance: DataTrafficCardGoldBalance? = null
    /**
     * Set in goPay and read again in onPaySuccess after the asynchronous order returns. A later
     * goPay that runs before that response arrives changes which value onPaySuccess sees.
     */
    var formType: Int? = null

    /**
     * The checks run in a fixed order: visitor login first (which reports a failure with
     * default-filled bean fields if param is null), then availability, then stock, and only then
     * balance and payment.
     */
    fun handleBuyClick(param: DataTrafficCardParam?) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activityRef?.get())) {
            reportPayFail(buildPayUseBean(param), ResourceUtils.getString(R.string.live_visitor_title))
            return
        }
        // 不可购买时走功能测试弹窗，库存不足时 toast 提示
        if (param == null || !param.isCanBuy || (param.warmPack?.quantity ?: 0) <= 0) {
            // A null param or one that cannot be bought opens the functional-test dialog. A
            // buyable package whose quantity is null or at most zero only gets the sold-out toast.
            if (param == null || !param.isCanBuy) {
                showFunctionalTestDialog(
                    param?.payParam?.anchorUid,
                    ResourceUtils.getString(R.string.live_traffic_card_functional_test_des),
                )
                return
            }
            // 库存不足，通过 Toast 提示
            showToastMessage(R.string.live_traffic_card_sell_out)
            return
        }
        // formType=1 或金币余额未知时，先请求余额接口再支付
        if (isFormTypeOne(param.formType) || goldBalance == null) {
            queryGoldBalanceThenGoPay(param)
        } else {
            goPay(param)
        }
    }

    /**
     * Payment always continues, whether the query fails or returns a response that is not
     * successful. In those cases goldBalance remains null, and fillPayGolds falls back to charging
     * everything as common golds.
     */
    private fun queryGoldBalanceThenGoPay(param: DataTrafficCardParam) {
        goldBalance = null
        showWaitingDialog()
        ApiLiveModel.getDefault().getTrafficCardGoldBalance(activityRef?.get()?.pageName,
            object : ApiResponseCallback<ResponseTrafficCardGoldBalance>() {
                override fun onSuccess(data: ResponseTrafficCardGoldBalance?) {
                    dismissWaitingDialog()
                    data?.takeIf { it.isSuccess }?.data?.let {
                        goldBalance = it
                    }
                    goPay(param)
                }

                override fun onFailure2(throwable: Throwable) {
                    dismissWaitingDialog()
                    goPay(param)
                }
            })
    }

    /**
     * fillPayGolds writes the gold split into param.payParam in place, so it must run before
     * buildPayUseBean copies those fields into the bean.
     */
    private fun goPay(param: DataTrafficCardParam?) {
        fillPayGolds(param)
        AppLogger.common(TAG, "traffic card goPay param: $param")
        // formType=1 且有上次购买记录时直接下单，否则先弹确认框
        formType = param?.formType
        // With formType 1, the confirmation dialog is skipped only when an earlier formType 1
        // purchase left a record for the current uid. The sign-up dialog path orders with whatever
        // bean the dialog passes to its callback.
        if (isFormTypeOne(formType) && hasLastBuyRecord()) {
            val payBean = buildPayUseBean(param)
            createOrder(payBean)
            return
        }
        showSignUpDialog(param)
    }

    private fun isFormTypeOne(type: Int?): Boolean = type == 1

    private fun showSignUpDialog(param: DataTrafficCardParam?) {
        activityRef?.get()?.let { activity ->
            TrafficCardSingUpDialog.show(activity, buildPayUseBean(param)) {
                val payBean = it
                AppLogger.common(TAG, "traffic card: showConfirmDialog sourceType: ${param?.sourceType}")
                createOrder(payBean)
            }
        }
    }

    /**
     * Missing ids and gold amounts become DEFAULT_ID (0) and a missing anchor name becomes an
     * empty string. userType is written only when the balance carries a white-list value. The
     * unchecked tag ids are stored on the bean as they are and also used to preset the checked
     * state of the tags.
     */
    private fun buildPayUseBean(param: DataTrafficCardParam?): DataTrafficCardPayUseBean {
        val warmPack = param?.warmPack
        val payParam = param?.payParam
        // 用主播信息创建流量卡支付参数实体对象
        val payBean =
            DataTrafficCardPayUseBean(
                payParam?.anchorUid ?: DEFAULT_ID,
                warmPack?.id ?: DEFAULT_ID,
                1,
                payParam?.roomId ?: DEFAULT_ID,
                payParam?.anchorName ?: "",
                payParam?.advGolds ?: DEFAULT_ID,
                payParam?.nobleGolds ?: DEFAULT_ID,
                payParam?.commonGolds ?: DEFAULT_ID,
                warmPack?.gold ?: DEFAULT_ID,
                warmPack?.packVersion,
            )
        payBean.agreementText = param?.agreementText
        payBean.sourceType = param?.sourceType
        if (param != null) payBean.giftPanelTabId = param.giftPanelTabId
        goldBalance?.existInWhiteList?.let {
            payBean.userType = it
        }
        payBean.originalEquityTagList = warmPack?.equityTagList
        val unchecked = LiveCardRecordStore.getTrafficCardUnCheckIds()
        payBean.equityTagUnCheckedList = unchecked
        val equityTagList = buildEquityTags(warmPack?.equityTagList, unchecked)
        payBean.equityTagList = equityTagList
        return payBean
    }

    /**
     * @param originalEquityList 套餐权益标签，在弹窗时使用
     * @param equityTagUnCheckedList 用户未勾选的权益标签id
     */
    private fun buildEquityTags(
        originalEquityList: List<DataWarmPackEquityTag>?,
        equityTagUnCheckedList: List<Int>?,
    ): List<DataWarmPackEquityTag>? {
        // A null original list yields null, not an empty list. filter builds a new list but keeps
        // the same tag objects, so setting nobleLevel and checked here also changes the tags held
        // in originalEquityTagList.
        originalEquityList ?: return null
        val equityList =
            originalEquityList.filter {
                it.isShowConfirm()
            }
        // This is -1 when there is no account or the user is not a noble user.
        val mNobleLevel =
            ServiceHub.getInstance().accountService.account
                ?.takeIf { it.isNobleUser }
                ?.userNobleResp?.level ?: -1
        // The fallback reads the same store that buildPayUseBean already used, so it only matters
        // for other callers passing null.
        val lastUncheckedIds = equityTagUnCheckedList ?: LiveCardRecordStore.getTrafficCardUnCheckIds()
        equityList.forEach {
            it.nobleLevel = mNobleLevel
            with(it) {
                // Example: with last-unchecked ids [3], a checkable tag with id 3 and checked=true
                // becomes false, while tag 5 keeps its current value. An empty or null id list
                // forces nothing, and tags that are not checkable are never changed.
                if (isEnableCheck()) {
                    // 上次未勾选的权益保持未勾选
                    val unchecked =
                        lastUncheckedIds
                            ?.takeIf { ids -> ids.isNotEmpty() }
                            ?.contains(id) ?: false
                    checked = if (unchecked) false else checked
                }
            }
        }
        return equityList
    }

    /**
     * @param dataBean 流量卡实体参数
     */
    fun reportPayFail(
        dataBean: DataTrafficCardPayUseBean,
        failReason: String?,
    ) {
        // A null failReason is sent as an empty string. The event is built for the current
        // activity's page, which may already be null.
        val params: MutableMap<String, String> =
            HashMap<String, String>(8).apply {
                put("anchorId", dataBean.warmVal.toString())
                put("packageid", dataBean.warmId.toString())
                put("packageprice", dataBean.golds.toString())
                put("beannumber", dataBean.commonGolds.toString())
                put("resourcesbeannumber", dataBean.advGolds.toString())
                put("failreason", failReason ?: "")
            }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(activityRef?.get(), "default", "flowcard_payfail_show")
            .setType("3")
            .setParams(params)
            .report()
    }

    private fun createOrder(payBean: DataTrafficCardPayUseBean) {
        // The login and minor guards are repeated here because this method is also reached from
        // the dialog callback and from the direct formType 1 path, not only from handleBuyClick.
        val activity = activityRef?.get() ?: return
        listener?.onStart()
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
            reportPayFail(payBean, ResourceUtils.getString(R.string.live_visitor_title))
            return
        }
        // Minors get a toast and a failure report, and no request is sent.
        if (ServiceHub.getInstance().accountService.checkIsMinor()) {
            ToastUtils.postResource(R.string.live_traffic_card_minors)
            reportPayFail(
                payBean,
                ResourceUtils.getString(R.string.live_traffic_card_minors),
            )
            return
        }
        showWaitingDialog()
        ApiLiveModel.getDefault().createOrderBuyTrafficCard(
            payBean.warmVal,
            payBean.warmId,
            payBean.warmTarget,
            payBean.roomId,
            payBean.advGolds,
            payBean.nobleGolds,
            payBean.commonGolds,
            payBean.equityTagCheckedStr,
            payBean.packVersion,
            activity.pageName,
            object : ApiResponseCallback<ResponseNoData>() {
                // This set matches exactly the non-200 codes that have their own branch in
                // onSuccess. Keep the two in step when adding a code.
                override fun isCustomErrorCode(
                    code: Int,
                    message: String?,
                ): Boolean =
                    code == 4002 ||
                        code == 8005 ||
                        code == 8020 ||
                        code == 8024 ||
                        code == 8022 ||
                        code == 8021 ||
                        code == 8023 ||
                        code == 4040 ||
                        code == 4012 ||
                        code == 9017 ||
                        code == 9018

                override fun onSuccess(data: ResponseNoData?) {
                    dismissWaitingDialog()
                    // A response with no header ends silently, after the waiting dialog is
                    // dismissed, with no failure report.
                    val header = data?.baseHeader ?: return
                    when (header.code) {
                        200 -> onPaySuccess(payBean)

                        // Insufficient-balance case: opens the low-balance dialog with the bean's
                        // commonGolds amount.
                        4002 -> {
                            showGoldTip(payBean.commonGolds)
                            reportPayFail(payBean, header.msg)
                        }

                        // This code stops the listener, while the group at 270 releases it. Both
                        // show the server message as a toast.
                        8005 -> {
                            ToastUtils.show4(header.msg)
                            listener?.onStop()
                            reportPayFail(payBean, header.msg)
                        }

                        8020 -> {
                            showFunctionalTestDialog(payBean.warmVal, header.msg)
                            reportPayFail(payBean, header.msg)
                        }

                        4040, 4012, 9017, 9018, 8021, 8024, 8022, 8023 -> {
                            ToastUtils.show4(header.msg)
                            listener?.onRelease()
                            reportPayFail(payBean, header.msg)
                        }
                        else -> {
                            reportPayFail(payBean, header.msg)
                            AppLogger.common(TAG, "buy traffic card: code${header.code}")
                        }
                    }
                }

                // A transport failure only logs. No pay-failure event is reported and no listener
                // callback is made.
                override fun onFailure2(throwable: Throwable) {
                    dismissWaitingDialog()
                    AppLogger.common(TAG, "buy traffic card: failure throwable = $throwable")
                }
            },
        )
    }

    /**
     * 流量卡支付成功后的房间侧编排.
     */
    private fun onPaySuccess(payBean: DataTrafficCardPayUseBean) {
        val activity = activityRef?.get()
        activity?.let { act ->
            // 更新购买记录
            LiveSharedPreferencesUtils.setParam(act, LiveCardRecordStore.getTrafficCardKey(), payBean.warmId)
            // The variable holds equityTagUnCheckedList. An empty list, or a serialization that
            // throws, is stored as an empty string, so the next purchase starts with nothing
            // forced unchecked.
            val checkedTagIds = payBean.equityTagUnCheckedList
            // 保存用户最后一次购买时未勾选的权益标签
            val uncheckedIdsJson =
                if (checkedTagIds.isNullOrEmpty()) {
                    ""
                } else {
                    runCatching {
                        GsonUtil.toJson(checkedTagIds)
                    }.getOrNull() ?: ""
                }
            LiveSharedPreferencesUtils.setParam(act, LiveCardRecordStore.getHotCardKey(), uncheckedIdsJson)
            // formType=1 时记录最后一次购买
            if (isFormTypeOne(formType)) {
                // hasLastBuyRecord reads this record, so the next formType 1 purchase by the same
                // uid skips the confirmation dialog.
                LiveSharedPreferencesUtils.setParam(act, getLastBuyRecordKey(), payBean.warmId)
            }
            TrafficCardPaySuccessDialog.launch(act, payBean)
        }
        // Runs even when the activity is gone and no records were saved.
        listener?.onSeek(payBean.warmId)
    }

    /**
     * The current uid is appended to the key, so each account keeps its own record.
     */
    private fun getLastBuyRecordKey(): String = "traffic_card_last_buy_record_gift_panel" + LoginInfoManager.getInstance().getUid()

    private fun hasLastBuyRecord(): Boolean {
        val activity = activityRef?.get() ?: return false
        val value =
            LiveSharedPreferencesUtils.getParam(
                activity,
                getLastBuyRecordKey(),
                DEFAULT_ID,
            ) as? Long
        // A stored value that is not a Long, or a warmId of 0, counts as no record, as does a
        // cleared activity.
        return (value ?: DEFAULT_ID) != DEFAULT_ID
    }

    private fun showFunctionalTestDialog(
        anchorId: Long?,
        desc: String?,
    ) {
        activityRef?.get()?.let { TrafficCardFunctionalTestDialog.launch(it, desc, anchorId) }
    }

    /**
     * 有 Activity 时用其 toast，否则走全局 toast.
     */
    private fun showToastMessage(resId: Int) {
        val message = ResourceUtils.getString(resId)
        activityRef?.get()?.showToast(message) ?: ToastUtils.postResource(resId)
    }

    /**
     * First the whole price is set as common golds. Resource golds win when any are available,
     * noble golds come next, and otherwise common golds pay in full. Any shortfall is converted
     * with a ratio (a null or 0.0 ratio becomes 1.0) and rounded up. Example: advGold 100, 60
     * available, ratio 1.5 gives 60 resource and ceil(40×1.5)=60 common. Example: nobleGold 100,
     * 30 available, ratio 0.5 gives 30 noble and 35 common.
     */
    private fun fillPayGolds(param: DataTrafficCardParam?) {
        val commonNeedGolds = param?.warmPack?.gold ?: 0L
        param?.payParam?.apply {
            commonGolds = commonNeedGolds
            advGolds = 0L
            nobleGolds = 0L
        }
        // With no warmPack, only the reset above applies, so all three amounts are 0.
        param?.warmPack?.let { warmPack ->
            val availableAdvGolds = goldBalance?.totalAdvGolds ?: 0L
            val availableNobleGolds = goldBalance?.totalNobleGolds ?: 0L
            val resourceGold: Long
            val nobleGold: Long
            val common: Long
            when {
                availableAdvGolds > 0L -> {
                    // When the resource balance covers the package, common is 0, so the package's
                    // advGold alone is charged.
                    if (availableAdvGolds >= warmPack.advGold) {
                        resourceGold = warmPack.advGold
                        nobleGold = 0L
                        common = 0L
                    } else {
                        // 资源金币不足部分按比例折算为普通金币
                        val needAdvGolds = warmPack.advGold - availableAdvGolds
                        val exchangeRatio = (goldBalance?.exchangeRatioInfo?.takeIf { it != 0.0 } ?: 1.0)
                        val commonGoldByAdvGold =
                            needAdvGolds
                                .toBigDecimal()
                                .multiply(
                                    exchangeRatio.toBigDecimal(),
                                ).setScale(0, RoundingMode.UP)
                                .longValueExact()
                        resourceGold = availableAdvGolds
                        nobleGold = 0L
                        common = commonGoldByAdvGold
                    }
                }
                availableNobleGolds > 0L -> {
                    // A negative value is the noble shortfall, and abs turns it into the amount to
                    // convert.
                    val needNobleGolds = availableNobleGolds - warmPack.nobleGold
                    if (needNobleGolds >= 0L) {
                        resourceGold = 0L
                        nobleGold = warmPack.nobleGold
                        common = 0L
                    } else {
                        // 贵族金币不足部分按比例折算为普通金币
                        val exchangeRatio = (goldBalance?.nobleExchangeRatioInfo?.takeIf { it != 0.0 } ?: 1.0)
                        val commonGoldByNobleGold =
                            abs(needNobleGolds)
                                .toBigDecimal()
                                .multiply(
                                    exchangeRatio.toBigDecimal(),
                                ).setScale(0, RoundingMode.UP)
                                .toLong()
                        resourceGold = 0L
                        nobleGold = availableNobleGolds
                        common = commonGoldByNobleGold
                    }
                }
                else -> {
                    resourceGold = 0L
                    nobleGold = 0L
                    common = commonNeedGolds
                }
            }
            param.payParam?.apply {
                commonGolds = common
                advGolds = resourceGold
                this.nobleGolds = nobleGold
            }
        }
    }

    private fun getActivity(): BaseActivity? = activityRef?.get()

    private fun showGoldTip(golds: Long) {
        getActivity()?.run {
            RoomDialogs.showBalanceLowDialogForSource(
                this,
                golds,
                "203",
                1,
            )
        }
    }

    private fun showWaitingDialog() {
        // Destroyed activities are skipped so the dialog is not shown on an activity that is
        // already finishing.
        getActivity()?.takeUnless { it.isActivityDestoryed }?.showWaitingDialog()
    }

    private fun dismissWaitingDialog() {
        getActivity()?.takeUnless { it.isActivityDestoryed }?.dismissWaitingDialogIfShowing()
    }

    companion object {
        private const val TAG = "LiveTrafficCardHelper"
        /**
         * Zero serves both as the "missing" value for ids and gold amounts and as the no-record
         * marker in hasLastBuyRecord.
         */
        private const val DEFAULT_ID = 0L
    }
}
