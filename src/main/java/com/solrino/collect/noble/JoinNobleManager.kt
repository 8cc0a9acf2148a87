/*
 * Runs the purchase flow for opening, renewing or upgrading a noble level from a panel inside an
 * activity. attach must be called first: it stores the source page and module, a soft reference to
 * the activity, and the NobleJoinCallback panel that receives the waiting-dialog, result and
 * dismiss calls. joinNoble picks the noble type from the user's current noble state and may ask
 * for confirmation. It then checks the minor restriction and the balance before createOrder sends
 * the request. A successful order posts a sticky PollingState and fetches the opened info, which
 * is posted as a sticky GoodsSelection. Each step reports analytics through trackDialogShow or
 * trackPurchase.
 */
package com.solrino.collect.noble

import com.solrino.base.utils.SharedPreferencesProvider
import android.view.View
import account.ServiceHub
import app.appinit.AppResources
import app.config7.SchemeUrls
import app.event2.GoodsSelection
import app.event2.PollingState
import app.eventbus.EventBusHelper
import app.log.AppLogger
import app.pay.ConsumeReporter
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.NetworkException
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.collect.noble.network.NobleApiManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.RouteUtils
import com.solrino.data.noble.DataJoinNobleBean
import com.solrino.data.noble.DataNobleOpenedInfo
import com.solrino.response.ResponseNobleOpenedInfo
import com.solrino.response.ResponseOrder
import com.solrino.ui.dialog.CommonDialog
import java.lang.ref.SoftReference
import race.NobleJoinCallback

/**
 * 开通/续费贵族
 */
class JoinNobleManager {
    private var fromPage: String? = null
    private var fromModule: String? = null
    private var panel: NobleJoinCallback? = null
    /**
     * Held as a soft reference so the activity can be collected; every method that needs it
     * returns early once it is gone.
     */
    private var activityRef: SoftReference<BaseActivity>? = null

    /**
     * 获取贵族信息
     */
    fun fetchOpenedInfo(postId: Long, nobleId: Long) {
        // Whatever the result, the panel is dismissed afterwards. The waiting dialog is closed on
        // every path as well, through reportFailure when the data is missing or the call fails.
        NobleApiManager.getInstance().requestNobleOpenedInfo(
            nobleId,
            fromPage,
            object : ApiResponseCallback<ResponseNobleOpenedInfo>() {
                override fun onSuccess(response: ResponseNobleOpenedInfo?) {
                    if (response != null) {
                        val openedInfo = response.data
                        if (response.isSuccess && openedInfo != null) {
                            // postId becomes the room id of the posted event.
                            postOpenedInfoEvent(postId, openedInfo)
                            dismissWaitingDialog()
                            NobleUtilKt.downloadNobleLottieRes(openedInfo)
                        } else {
                            reportFailure("getNobleOpenedInfo fail, data is null")
                        }
                    } else {
                        reportFailure("getNobleOpenedInfo fail, response is null")
                    }
                    dismissPanel()
                }

                override fun onFailure2(throwable: Throwable) {
                    reportFailure("getNobleOpenedInfo failure throwable = ${throwable.message}")
                    dismissPanel()
                }
            })
    }

    /**
     * 创建订单
     */
    private fun createOrder(postId: Long, nobleId: Long, nobleType: Int) {
        // The waiting dialog shown here is closed by reportFailure when the order fails, or by
        // fetchOpenedInfo after a successful order.
        panel?.showWaitingDialog()
        AppLogger.common(logTag, "createOrder roomId = $postId")
        NobleApiManager.getInstance().requestOrder(
            nobleId,
            nobleType,
            postId,
            fromPage,
            CreateOrderCallback(postId, nobleId, nobleType)
        )
    }

    /**
     * 开通贵族
     */
    fun joinNoble(nobleBean: DataJoinNobleBean?) {
        // Nothing happens if the activity was collected or destroyed, or if the visitor guard
        // redirects to login.
        val activity = activityRef?.get() ?: return
        if (activity.isDestoryed) return
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
            AppLogger.common(logTag, "isVisitor is true")
            return
        }
        if (nobleBean != null) {
            val price = nobleBean.price
            val accountService = ServiceHub.getInstance().accountService
            val account = accountService.account
            val userNobleData = account?.userNobleResp
            val newLevel = nobleBean.level
            val renewProtect = account?.isNobleRenewProtect ?: false
            val isNobleUser = account?.isNobleUser ?: false
            // A current noble record together with either the noble flag or renew protection
            // counts as an existing noble; anything else is an open. For example, with current
            // level 3, a chosen level of 5 is an upgrade, while a chosen level of 3 or lower is a
            // renewal.
            if (userNobleData != null && (isNobleUser || renewProtect)) {
                // 新等级高于当前等级则升级 否则续费
                val userLevel = userNobleData.level
                // Upgrades always show the confirm dialog, without the don't-ask-again checkbox
                // and regardless of isNeedShowSecondConfirmDialog, and they are sent as
                // openNobleType.
                if (newLevel > userLevel) {
                    showNobleDialog(
                        account?.id,
                        openNobleType,
                        false,
                        price,
                        R.string.gift_upgrade_noble,
                        R.string.gift_upgrade_noble_hint,
                        nobleBean
                    )
                    trackDialogShow(
                        3,
                        nobleBean.roomId,
                        nobleBean.anchorId,
                        nobleBean.id
                    )
                } else {
                    // The dialog appears only when the item asks for it and this user has not
                    // ticked the checkbox before. Otherwise the balance check and the order follow
                    // at once.
                    val showDoubleCheck = shouldShowDoubleCheck(account?.id)
                    if (nobleBean.isNeedShowSecondConfirmDialog && showDoubleCheck) {
                        showNobleDialog(
                            account?.id,
                            renewNobleType,
                            true,
                            price,
                            R.string.gift_renew_noble,
                            R.string.gift_renew_noble_hint,
                            nobleBean
                        )
                        // 需要二次弹窗 且获取的开关值为true的情况下，才上报二次弹窗
                        trackDialogShow(
                            2,
                            nobleBean.roomId,
                            nobleBean.anchorId,
                            nobleBean.id
                        )
                    } else {
                        checkBalanceAndJoin(renewNobleType, price, nobleBean)
                    }
                }
            } else {
                val showDoubleCheck = shouldShowDoubleCheck(account?.id)
                if (nobleBean.isNeedShowSecondConfirmDialog && showDoubleCheck) {
                    showNobleDialog(
                        account?.id,
                        openNobleType,
                        true,
                        price,
                        R.string.gift_open_noble,
                        R.string.gift_open_noble_hint,
                        nobleBean
                    )
                    // 需要二次弹窗且开关为真 才上报。
                    trackDialogShow(
                        1,
                        nobleBean.roomId,
                        nobleBean.anchorId,
                        nobleBean.id
                    )
                } else {
                    checkBalanceAndJoin(openNobleType, price, nobleBean)
                }
            }
        } else {
            AppLogger.common(logTag, "joinNobleBean is null")
        }
    }

    /**
     * 依附activity的初始化
     */
    fun attach(
        activity: BaseActivity?,
        fromPage: String?,
        fromModule: String?,
        panel: NobleJoinCallback?
    ) {
        // Fields are overwritten on each call, but a null activity keeps the previous reference.
        this.fromPage = fromPage
        this.fromModule = fromModule
        activity?.let {
            activityRef = SoftReference(it)
        }
        this.panel = panel
    }

    /**
     * 回收资源
     */
    fun detach() {
        // Only the panel is released, and panel calls become no-ops afterwards. The activity
        // reference and source fields stay until the next attach.
        panel = null
    }

    /**
     * orderType here is 1 for open, 2 for renew and 3 for upgrade. trackPurchase instead receives
     * the noble type, 88 or 89.
     */
    private fun trackDialogShow(orderType: Int, contentId: Long, anchorId: Long, productId: Long) {
        val param = HashMap<String, String>(4).apply {
            put("orderType", orderType.toString())
            put("contentId", contentId.toString())
            put("anchorId", anchorId.toString())
            put("productId", productId.toString())
        }
        trackDialogEvent(
            param,
            "noblebuy_window_show",
            "default",
            "3"
        )
    }

    private fun trackDialogEvent(
        param: HashMap<String, String>,
        dialogName: String,
        page: String,
        subPage: String
    ) {
        // Events are dropped when the activity is gone.
        val activity = activityRef?.get() ?: return
        Analytics.getInstance()
            .createEventBuilderForPage(
                activity, page, subPage
            ).setEventKey(
                dialogName
            ).setParams(
                param
            ).report()
    }

    /**
     * 上报贵族购买结果, 包括购买成功和失败
     */
    private fun trackPurchase(
        orderType: Int,
        roomId: Long,
        productId: Long,
        relationId: String,
        payStatus: Int,
        errorType: Int,
        errorCode: Int,
        msg: String
    ) {
        val activity = activityRef?.get() ?: return
        // payType is always 4 and the sub-scene is the module given to attach. payStatus is 1 for
        // a created order and 2 for any failure.
        val reporter = ConsumeReporter.getInstance()
        reporter
            .setProductId(productId)
            .setContentId(roomId)
            .setOrderType(orderType)
            .setOrderNo(relationId)
            .setError(errorType, errorCode, msg)
            .setPayType(4)
            .setSubScene(fromModule)
            .setPayStatus(payStatus)
            .reportGoldConsumeTabs(activity)
    }

    /**
     * The flag is kept per user id, and a null id gives the key suffix "null". It defaults to
     * true, and any stored value that is not a Boolean also counts as true. It turns false once
     * the user confirms with the checkbox ticked.
     */
    private fun shouldShowDoubleCheck(userId: Long?): Boolean {
        val user = AppResources.getInstance().context
        val string = SharedPreferencesProvider.getValue(
            user,
            "show_join_noble_double_check" + userId,
            true
        )
        return if (string is Boolean) string else true
    }

    private fun formatRoomId(id: Long): String {
        var text = NumberFormatUtil.format(id)
        // Removes every ".0" substring from the formatted text, so "1000.0" becomes "1000". format
        // must not return null here.
        return text!!.replace(".0", "")
    }

    private fun showNobleDialog(
        userId: Long?,
        nobleType: Int,
        showDoubleCheck: Boolean,
        price: Long,
        titleResId: Int,
        messageResId: Int,
        nobleBean: DataJoinNobleBean?
    ) {
        val formatPrice = formatRoomId(price)
        val messageFormat =
            AppResources.getInstance().context.getString(messageResId)
        // The message resource takes the formatted price first and the noble name second.
        val message = String.format(
            messageFormat,
            formatPrice,
            nobleBean?.name
        )
        val title = ResourceUtils.getString(titleResId)!!
        showConfirmDialog(
            userId,
            title,
            message,
            nobleType,
            showDoubleCheck,
            price,
            nobleBean
        )
    }

    private fun showConfirmDialog(
        userId: Long?,
        title: String,
        message: String,
        nobleType: Int,
        showDoubleCheck: Boolean,
        price: Long,
        nobleBean: DataJoinNobleBean?
    ) {
        val activity = activityRef?.get() ?: return
        if (activity.isDestoryed) return
        val dialog = CommonDialog(activity)
        dialog.setTitle3(title)
            .setTitleBold(true)
        dialog.setMessageText(message)
        dialog.setMessageTextSize(15)
        dialog.setMessageTextColor(ResourceUtils.getColor(R.color.color_27292B))
        dialog.setCancelText(ResourceUtils.getString(R.string.cancel))
        dialog.setConfirmText(ResourceUtils.getString(R.string.base_confirm))
        dialog.setCloseVisibility(View.GONE)
        if (showDoubleCheck) {
            dialog.showCheckBoxText(R.string.gift_odd_tricomi_dialog_reminders)
            dialog.setChecked(false)
        }
        // The confirm button repeats the checks of checkBalanceAndJoin. The checkbox choice is
        // saved only after those checks pass, just before the order is created.
        dialog.setCheckedConfirmListener { _, isChecked ->
            val accountService = ServiceHub.getInstance().accountService
            if (accountService.checkIsMinor()) {
                val resId = R.string.underage_ban_consumption
                ToastUtils.postResource(resId)
                updatePanelState(1)
                if (null != nobleBean) {
                    // A blocked minor is reported with payStatus 2, errorType 1 and errorCode 2,
                    // with no order number.
                    trackPurchase(
                        nobleType,
                        nobleBean.roomId,
                        nobleBean.id,
                        "",
                        2,
                        1,
                        2,
                        ResourceUtils.getString(resId)
                    )
                }
                return@setCheckedConfirmListener
            }
            val balance = nobleBean?.balance ?: 0L
            // A missing bean counts as a balance of 0, so any positive price leads to the
            // low-balance dialog and the panel is closed.
            if (balance < price) {
                showBalanceLowDialog(balance, nobleType, nobleBean)
                dismissPanel()
                return@setCheckedConfirmListener
            }
            if (isChecked) {
                SharedPreferencesProvider.putValue(
                    AppResources.getInstance().context,
                    "show_join_noble_double_check" + userId,
                    false
                )
            }
            nobleBean?.let {
                createOrder(it.roomId, it.id, nobleType)
            }
        }
        dialog.show()
    }

    /**
     * Applies the same minor and balance checks as the confirm listener and is used when no
     * confirmation is needed. Nothing is ordered for a null bean.
     */
    private fun checkBalanceAndJoin(nobleType: Int, price: Long, nobleBean: DataJoinNobleBean?) {
        val accountService = ServiceHub.getInstance().accountService
        if (accountService.checkIsMinor()) {
            val resId = R.string.underage_ban_consumption
            ToastUtils.postResource(resId)
            updatePanelState(1)
            nobleBean?.let {
                trackPurchase(
                    nobleType,
                    it.roomId,
                    it.id,
                    "",
                    2,
                    1,
                    2,
                    ResourceUtils.getString(resId)
                )
            }
            return
        }
        val balance = nobleBean?.balance ?: 0L
        if (balance < price) {
            showBalanceLowDialog(balance, nobleType, nobleBean)
            dismissPanel()
        } else {
            nobleBean?.let {
                createOrder(it.roomId, it.id, nobleType)
            }
        }
    }

    private fun showBalanceLowDialog(
        balance: Long?,
        nobleType: Int,
        nobleBean: DataJoinNobleBean?
    ) {
        val activity = activityRef?.get() ?: return
        if (activity.isDestoryed) return
        CommonUseDialog(activity).setTitle(
            activity.getString(R.string.regift_tv_balance_low_title)
        ).setMessge(
            R.string.regift_tv_balance_low_content
        ).setConfirmBtnText(
            R.string.regift_tv_balance_low_confirmt
        ).setCancelBtnText(
            R.string.common_cancel
        ).setConfirmClickListener {
            // The charge page is opened with the current balance, which defaults to 0.
            RouteUtils.open(activity, SchemeUrls.chargeUrl(balance ?: 0L, 12))
        }.show()
        nobleBean
            ?.let {
                // A low balance is reported as a failure with errorCode 7.
                trackPurchase(
                    nobleType,
                    it.roomId,
                    it.id,
                    "",
                    2,
                    1,
                    7,
                    ResourceUtils.getString(R.string.person_book_tag)
                )
            }
    }

    /**
     * Posted as a sticky event, so subscribers that register later still receive it. A null info
     * posts nothing.
     */
    private fun postOpenedInfoEvent(roomId: Long, openedInfo: DataNobleOpenedInfo?) {
        openedInfo?.let {
            EventBusHelper.postSticky(
                GoodsSelection(
                    it.isNeedBroadcast,
                    roomId,
                    it.coolEffectInfo
                )
            )
        }
    }

    private fun updatePanelState(state: Int) {
        panel?.onJoinResult(state)
    }

    private fun dismissPanel() {
        panel?.dismissPanel()
    }

    private fun dismissWaitingDialog() {
        panel?.dismissWaitingDialogIfShowing()
    }

    /**
     * Every failure path both logs and closes the waiting dialog.
     */
    private fun reportFailure(message: String) {
        AppLogger.common(logTag, message)
        dismissWaitingDialog()
    }

    /**
     * An inner class, so it reaches the manager's panel and activity through the enclosing
     * instance while carrying the order's room, noble id and type.
     */
    inner class CreateOrderCallback(
        val roomId: Long,
        val nobleId: Long,
        val nobleType: Int
    ) : ApiResponseCallback<ResponseOrder>() {

        override fun onSuccess(response: ResponseOrder?) {
            if (response != null) {
                val responseData = response.data
                if (response.isSuccess && responseData != null) {
                    // The polling state is posted before the opened info is fetched, and the order
                    // number from the response goes into the success report.
                    EventBusHelper.postSticky(PollingState(false, roomId))
                    fetchOpenedInfo(roomId, nobleId)
                    trackPurchase(
                        nobleType,
                        roomId,
                        nobleId,
                        responseData.orderNo,
                        1,
                        0,
                        0,
                        ""
                    )
                } else {
                    // A refusal from the server is reported with errorType 2 and the header's code
                    // and message. A null response uses errorCode 1 instead.
                    reportFailure("createOrder fail, data is null")
                    trackPurchase(
                        nobleType,
                        roomId,
                        nobleId,
                        "",
                        2,
                        2,
                        response.baseHeader.code,
                        response.baseHeader.msg
                    )
                }
            } else {
                reportFailure("createOrder fail, response is null")
                trackPurchase(
                    nobleType,
                    roomId,
                    nobleId,
                    "",
                    2,
                    2,
                    1,
                    ResourceUtils.getString(R.string.user_no_data_ex)
                )
            }
        }

        override fun onFailure2(throwable: Throwable) {
            reportFailure("createOrder failure throwable = ${throwable.message}")
            // Only NetworkException failures reach analytics; any other throwable only logs and
            // closes the waiting dialog.
            if (throwable is NetworkException) {
                trackPurchase(
                    nobleType,
                    roomId,
                    nobleId,
                    "",
                    2,
                    2,
                    throwable.code,
                    throwable.message.toString()
                )
            }
        }
    }

    companion object {
        const val logTag = "JoinNobleManager"
        const val defaultType = 1
        /**
         * Noble types sent with an order: 88 for opening and upgrading, and 89 for renewing. They
         * are also passed as the orderType in trackPurchase.
         */
        const val openNobleType = 88
        const val renewNobleType = 89
    }
}
