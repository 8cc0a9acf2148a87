/*
 * Runs one membership purchase for a page, from the first tap to the final reports. pay() checks
 * visitor login and account authorisation. startPay() then resolves the channel and order type,
 * and either creates the order directly or first asks for confirmation, depending on the
 * listener's agreement check. createOrder() requests a server order, launchThirdPay() hands it to
 * the person service, and handlePayResult() turns the outcome into toasts, dialogs and success or
 * failure reports. mActivity and mPageContext are shared by every async callback and are cleared
 * by release(), so each callback rechecks them before touching the UI. The listener must be set
 * before pay(), because startPay() stops there without it.
 */
package com.solrino.person.recharge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.noble.ContinueOpenMemberActivity;
import com.solrino.base.utils.SpUtils;
import com.solrino.pay.PayCallback;
import com.solrino.pay.PayResult;
import com.solrino.response.ResponseOrder;
import com.solrino.sharedbox.tracking.TrackingManager;

import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;
import api.facade.PersonApiClient;
import auth.AuthCallback;
import date.DateFormatter;
import app.event2.PollingState;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import torlelia.TorleLiaManager2;
import app.tracking.ReaderTrackHelper;

public class MemberPayManager {

    /**
     * Scales goods.getPrice() into the float amount used for tracking after a successful payment;
     * for example, a price of 10 becomes about 30.89 after the float multiply and cast.
     */
    public static final float PRICE_MULTIPLIER = 3.089f;

    /**
     * Fixed at construction from the page name, so every log line from this instance carries the
     * page it was created for.
     */
    private final String mLogTag;

    /**
     * Both this field and mPageContext are cleared by release(); callbacks that arrive later check
     * them through null checks or isPageReady() and stop early.
     */
    private Activity mActivity;
    private BaseView mPageContext;
    /**
     * When true, createOrder() sends a markRead call before requesting the order; it is also
     * forwarded to ContinueOpenMemberActivity.
     */
    private boolean mReportOpenVip;
    /**
     * When null, startPay() only logs and returns, so no order is ever created.
     */
    private MemberPayListener mMemberPayListener;

    /**
     * Attached only to failure reports, through setExtraFields in reportPayFailure(); it stays
     * null until setExtraParams() is called.
     */
    private Map<String, String> mExtraParams;

    /**
     * Read only when launching ContinueOpenMemberActivity.
     */
    private boolean mFromNovel;
    /**
     * Gates showContinueOpenDialog(); when false, a cancelled payment ends with the toast and the
     * failure report only.
     */
    private boolean mShowContinueOpen;
    /**
     * Rewritten on every pay() call, so it describes only the latest attempt.
     */
    private boolean interceptedByVisitor;
    private int unusedCount;

    // 来源标识，随上报一起发送
    private String mSource = "";

    /**
     * Callbacks are invoked on the flow's milestones; isAgreeChecked() is the only one whose
     * answer changes the path, choosing between direct order creation and the confirmation dialog.
     */
    public interface MemberPayListener {

        /**
         * Called when the user confirms the agreement dialog, just before createOrder() runs.
         */
        void onCheckConfirmed();

        /**
         * Called from the purchase-success dialog's confirm button.
         */
        void onBuySuccessConfirmed();

        /**
         * Called only when authorisation finishes through the AuthCallback, not when checkIsAuth
         * already returned true.
         */
        void onPhoneAuthPassed();

        /**
         * Called after ContinueOpenMemberActivity is launched, which happens only when
         * mShowContinueOpen is true.
         */
        void onContinueOpenShown();

        /**
         * Polled once per startPay() call; true creates the order at once, false shows the
         * confirmation dialog.
         */
        boolean isAgreeChecked();

    }

    /**
     * The map reference is kept and read at each later failure report, so entries changed after
     * this call show up in those reports.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        mExtraParams = extraParams;
    }

    /**
     * pageContext is dereferenced here to build the log tag, so it must be non-null at
     * construction, even though later methods tolerate a null page after release(). sourcePageName
     * replaces the empty default of mSource.
     */
    public MemberPayManager(
            Activity activity,
            BaseView pageContext,
            boolean reportOpenVip,
            boolean showContinueOpen,
            boolean fromNovel,
            String sourcePageName) {
        mActivity = activity;
        mPageContext = pageContext;
        mReportOpenVip = reportOpenVip;
        mLogTag = "MemberPayManager_" + pageContext.getPageName();
        mShowContinueOpen = showContinueOpen;
        mFromNovel = fromNovel;
        mSource = sourcePageName;
    }

    /**
     * Launches an activity rather than a dialog. Internally it runs only from the CANCELED branch
     * of handlePayResult().
     */
    public void showContinueOpenDialog(
            DataGoods dataGoods, int payChannel, DataPayMarketInfo infoPayMarket, long consumeId) {
        if (!mShowContinueOpen) {
            return;
        }
        AppLogger.common(mLogTag, "show continue open dialog ");
        ContinueOpenMemberActivity.launch(
                mActivity,
                dataGoods,
                payChannel,
                infoPayMarket,
                mFromNovel,
                mReportOpenVip,
                mSource,
                consumeId);
        if (null != mMemberPayListener) {
            mMemberPayListener.onContinueOpenShown();
        }
    }

    /**
     * Only a confirm listener is set, so cancelling just closes the dialog, with no failure
     * report. If the page or activity is already gone, the purchase stops silently.
     */
    private void showContinueCheckDialog(
            final DataGoods goods, int payChannel, int orderType, DataPayMarketInfo infoPayMarket, long consumeId) {
        if (null == mActivity || null == mPageContext || mPageContext.isDestoryed() || mActivity.isDestroyed()) {
            AppLogger.common("showCheckDialog but act ui == null");
            return;
        }
        CommonUseDialog commonUseDialog =
                new CommonUseDialog(mActivity)
                        .setConfirmBtnBg(R.drawable.bg_continue_open)
                        .setConfirmBtnText(R.string.person_continue_open)
                        .setConfirmBtnColor(ResourceUtils.getColor(R.color.person_color_continue_open))
                        .setCancelBtnBg(R.drawable.bg_continue_cancel)
                        .setCancelBtnColor(ResourceUtils.getColor(R.color.black))
                        .setCancelBtnText(R.string.cancel)
                        .setCloseBtnVisibility(View.GONE)
                        .setConfirmClickListener(
                                new CommonUseDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(View view) {
                                        AppLogger.common("showCheckDialog onConfirmClick");
                                        if (null != mMemberPayListener) {
                                            mMemberPayListener.onCheckConfirmed();
                                        }
                                        // Proceeds with the same channel and order type that
                                        // startPay() already resolved.
                                        createOrder(goods, payChannel, orderType, infoPayMarket, consumeId);
                                    }
                                })
                        .setMessge(R.string.person_vip_check_content);
        commonUseDialog.setTitle(R.string.person_vip_check_title);
        commonUseDialog.show();
    }

    /**
     * Entry point with three early outcomes. A visitor redirect sets the flag and reports nothing;
     * null goods report error 1/1; failed authorisation reports error 1/3. When checkIsAuth
     * returns true, payment starts synchronously here; otherwise only the callback can continue
     * the flow.
     */
    public void pay(
            final DataGoods dataGoods, int payChannel, DataPayMarketInfo infoPayMarket, long consumeId) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(mActivity)) {
            interceptedByVisitor = true;
            AppLogger.common(mLogTag, "visitor intercept return");
            return;
        }
        // Clears the flag, so a later non-visitor call overrides an earlier interception.
        interceptedByVisitor = false;
        if (dataGoods == null) {
            reportPayFailure(null, 0, null, 1, 1, null);
            AppLogger.common(mLogTag, "dataGoods == null intercept return");
            return;
        }

        if (ServiceHub.getInstance().getAccountService().checkIsAuth(mActivity, getPageName(), new AuthCallback() {
            @Override
            public void onAuthSuccess() {
                AppLogger.common(mLogTag, "onPhoneAuthSuccess intercept go pay");
                if (null != mMemberPayListener) {
                    mMemberPayListener.onPhoneAuthPassed();
                }
                startPay(dataGoods, payChannel, infoPayMarket, consumeId);
            }

            @Override
            public void onAuthFailed() {
                AppLogger.common(mLogTag, "onPhoneAuthCancel intercept");
                reportPayFailure(dataGoods, 0, null, 1, 3, null);
            }
        })) {
            startPay(dataGoods, payChannel, infoPayMarket, consumeId);
        }
    }

    public boolean isInterceptedByVisitor() {
        return interceptedByVisitor;
    }

    /**
     * For renewals, the order type is 55 and the channel is remapped; otherwise the order type is
     * 33 and the channel passes through unchanged. Example: a renewal with channel 1 on a
     * non-overseas build becomes channel 17. If the checked package is missing, it shows a toast,
     * reports error 1/5 and stops.
     */
    private void startPay(
            DataGoods dataGoods, int payChannel, DataPayMarketInfo marketInfo, long consumeId) {
        if (dataGoods == null) {
            return;
        }
        payChannel = resolvePayChannel(dataGoods.isRenewal(), payChannel);

        int orderType;
        if (dataGoods.isRenewal()) {
            // Channel 17 can only come from resolvePayChannel(true, 1) on a non-overseas build.
            if (payChannel == 17
                    && !DeviceUtils.isPackageInstalled(mActivity, "com.eg.android.AlipayGphone")) {
                ToastUtils.show4(mActivity.getString(R.string.ali_app_not_exist));
                reportPayFailure(dataGoods, payChannel, null, 1, 5,
                        mActivity.getString(R.string.ali_app_not_exist));
                AppLogger.common(mLogTag, "Alipay client is not installed during automatic renewal");
                return;
            }
            orderType = 55;
        } else {
            orderType = 33;
        }

        if (mMemberPayListener != null) {
            if (mMemberPayListener.isAgreeChecked()) {
                AppLogger.common("mMemberPayListener.checkIsAgree true");
                createOrder(dataGoods, payChannel, orderType, marketInfo, consumeId);
            } else {
                AppLogger.common("mMemberPayListener.checkIsAgree false");
                showContinueCheckDialog(dataGoods, payChannel, orderType, marketInfo, consumeId);
            }
        } else {
            // Without a listener, the flow ends here with neither an order nor a failure report.
            AppLogger.common("mMemberPayListener == null");
        }
    }

    /**
     * Runs after all checks have passed. marketInfo may be null, in which case preConsultId and
     * payOperationInfo are sent as null. Every failure reported from this request uses error type
     * 2 and channel 0.
     */
    private void createOrder(
            DataGoods goods, int payChannel, int orderType, DataPayMarketInfo marketInfo, long consumeId) {
        if (mPageContext == null || goods == null) {
            return;
        }
        // Dismissed in onSuccess() and onFailure2() only while the page is ready.
        mPageContext.showWaitingDialog();

        if (mReportOpenVip) {
            reportClickOpenVip();
        }

        String preConsultId = null;
        String payOperationInfo = null;

        if (null != marketInfo) {
            preConsultId = marketInfo.getPreConsultId();
            payOperationInfo = marketInfo.getPayOperationInfo();
        }

        // Source params come from the activity and mSource; the novel and chapter ids are parsed
        // into boxed Longs and passed straight to getOrder.
        HashMap<String, String> params = ReaderTrackHelper.buildSourceParams(mActivity, mSource);
        Long novelId = ReaderTrackHelper.parseLongParam(params, "novel_id");
        Long chapterId = ReaderTrackHelper.parseLongParam(params, "chapterId");

        AppLogger.common(mLogTag, "start create order, goodsId = " + goods.getId()
                + "payChannel = " + payChannel + " orderType = " + orderType + " preConsultId = "
                + preConsultId + " payOperationInfo = " + payOperationInfo + " novelId = " + novelId
                + "  chapterId = " + chapterId);

        PersonApiClient.getInstance().getOrder(orderType, goods.getId(), payChannel,
                preConsultId, payOperationInfo, novelId, chapterId,
                getPageName(),
                new ApiResponseCallback<ResponseOrder>() {
                    @Override
                    public void onSuccess(ResponseOrder responseOrder) {
                        // If the page has gone, it returns without dismissing the dialog or
                        // reporting.
                        if (!isPageReady()) {
                            return;
                        }

                        mPageContext.dismissWaitingDialogIfShowing();
                        // A successful response with data launches payment. A successful response
                        // with null data reports the header code and message. An unsuccessful or
                        // null response falls back to the callback's httpCode and httpMessage when
                        // there is no header.
                        if (responseOrder != null && responseOrder.isSuccess()) {
                            DataOrder dataOrder = responseOrder.getData();
                            if (dataOrder != null) {
                                launchThirdPay(goods, mActivity, dataOrder, payChannel, marketInfo, consumeId);
                                // Receives the resolved channel, so renewal orders (channels 17,
                                // 18 or 29) never pass its payType 1 check.
                                trackAlipayH5Payment(mActivity, dataOrder.getOrderNo(), payChannel);
                            } else {
                                ToastUtils.postResource(R.string.create_order_fail);
                                reportPayFailure(goods, 0, null, 2,
                                        responseOrder.getBaseHeader().getCode(),
                                        responseOrder.getBaseHeader().getMsg());
                                AppLogger.common(mLogTag, "create order fail：order is null");
                            }
                        } else {
                            ToastUtils.postResource(R.string.create_order_fail);
                            BaseHeader baseHeader = responseOrder != null ? responseOrder.getBaseHeader() : null;
                            reportPayFailure(goods, 0, null, 2,
                                    baseHeader != null ? baseHeader.getCode() : httpCode,
                                    baseHeader != null ? baseHeader.getMsg() : httpMessage);
                            AppLogger.common(mLogTag, "create order fail：response is null or not success");
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isPageReady()) {
                            mPageContext.dismissWaitingDialogIfShowing();
                        }
                        // Only NetworkException failures are reported; any other throwable is just
                        // logged.
                        if (throwable instanceof NetworkException) {
                            NetworkException exception = (NetworkException) throwable;
                            reportPayFailure(goods, 0, null, 2,
                                    exception.getCode(),
                                    exception.getMessage());
                        }
                        AppLogger.common(mLogTag, "create order fail：request failed exception :"
                                + throwable.getMessage());
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errorMsg) {
                        AppLogger.common(mLogTag, "create order fail：has already buy by ios can not by android again");
                        if (isPageReady() && errorCode == 79016) {
                            showAlreadyBoughtDialog(errorMsg);
                        }
                        // The already-bought dialog is shown only for 79016 while the page is
                        // ready. The return value is true only for 79016.
                        return errorCode == 79016;
                    }
                });
    }

    /**
     * Returns an empty string after release(), so late calls still send a non-null page name.
     */
    private String getPageName() {
        return mPageContext != null ? mPageContext.getPageName() : "";
    }

    /**
     * 获取真实要使用的渠道号
     *
     * @param isDailyContinuous 是否为开通自动续费
     * @param payChannel        产品传入的渠道号
     * @return 实际使用的渠道号
     */
    public static int resolvePayChannel(boolean isDailyContinuous, int payChannel) {
        // The overseas check overrides the incoming channel completely: renewal gives 29 and
        // anything else gives 15.
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            return isDailyContinuous ? 29 : 15;
        }
        // Example: renewal with input 1 gives 17, while renewal with any other input, such as 2,
        // gives 18; non-renewal keeps the input as is.
        if (isDailyContinuous) {
            // 自动续费时换成对应的签约渠道号
            payChannel = (payChannel == 1) ? 17 : 18;
        }
        return payChannel;
    }

    /**
     * Delegates to the person service with the renewal flag. Results come back through
     * PayCallback: onPayResult() goes to handlePayResult(), and onPayError() reports error 1/6
     * with the service's message.
     */
    private void launchThirdPay(final DataGoods goods, final Activity activity, final DataOrder dataOrder,
                                final int payChannel, final DataPayMarketInfo marketInfo, final long consumeId) {
        if (goods == null || activity == null) {
            return;
        }

        AppLogger.common(mLogTag, "create order success：parse pay params, payChannel = " + payChannel);

        ServiceHub.getInstance().getPersonService().purchaseGoods(activity, goods, dataOrder, payChannel,
                new PayCallback() {
                    @Override
                    public void onPayResult(PayResult payResult) {
                        AppLogger.common(mLogTag, "third pay completed show pay result");
                        handlePayResult(goods, payChannel, dataOrder, payResult, marketInfo, consumeId);
                        if (activity != null) {
                            // Stored after every result, including cancel and failure, and even
                            // when handlePayResult() returned early because the page was gone.
                            SpUtils.putInt(activity, "sp_member_pay_channel", payChannel);
                        }
                    }

                    @Override
                    public void onPayError(String msg) {
                        ToastUtils.postResource(R.string.pay_fail);
                        reportPayFailure(goods, payChannel, dataOrder != null ? dataOrder.getOrderNo() : null,
                                1, 6, msg);
                        AppLogger.common(mLogTag, "third pay error：" + msg);
                    }
                }, goods.isRenewal());

        if (goods.isRenewal()) {
            // 自动续费在拉起支付后即上报支付成功
            reportPaySuccess(goods, payChannel, dataOrder != null ? dataOrder.getOrderNo() : null);
        }
    }

    /**
     * release() clears mActivity and mPageContext together, so after release this returns false
     * before any mActivity use in the callers.
     */
    private boolean isPageReady() {
        return mPageContext != null && !mPageContext.isDetached() && !mPageContext.isDestoryed();
    }

    /**
     * Every failure path here uses error type 1 and includes the order number when dataOrder
     * exists. The code is 104 for a null result or status, 102 for cancel, 100 for failure and 103
     * for any other status.
     */
    private void handlePayResult(DataGoods goods, int payChannel, DataOrder dataOrder,
                                 PayResult payResult, DataPayMarketInfo marketInfo, long consumeId) {
        if (!isPageReady()) {
            return;
        }

        if (goods == null) {
            return;
        }

        if (payResult == null || payResult.getStatus() == null) {
            ToastUtils.show4(mActivity.getString(R.string.user_cancel));
            reportPayFailure(goods, payChannel, dataOrder != null ? dataOrder.getOrderNo() : null,
                    1, 104,
                    mActivity.getString(R.string.user_cancel));
            AppLogger.common(mLogTag, "result is null or resultStatus is null");
            return;
        }

        PayResult.Status resultStatus = payResult.getStatus();
        AppLogger.common(mLogTag, "show pay result：status = " + resultStatus);
        switch (resultStatus) {
            case SUCCESS:
                ToastUtils.postResource(R.string.pay_success);
                // Runs the success side effects before the success report.
                onPaySuccess(goods, payChannel, consumeId);
                reportPaySuccess(goods, payChannel, dataOrder != null ? dataOrder.getOrderNo() : null);
                break;
            case CANCELED:
                ToastUtils.postResource(R.string.user_cancel);
                // Offered only on cancel, and still subject to mShowContinueOpen.
                showContinueOpenDialog(goods, payChannel, marketInfo, consumeId);
                reportPayFailure(goods, payChannel, dataOrder != null ? dataOrder.getOrderNo() : null,
                        1, 102,
                        mActivity.getString(R.string.user_cancel));
                break;
            case FAILED:
                ToastUtils.postResource(R.string.pay_fail);
                reportPayFailure(goods, payChannel, dataOrder != null ? dataOrder.getOrderNo() : null,
                        1, 100,
                        mActivity.getString(R.string.pay_fail));
                break;
            default:
                ToastUtils.postResource(R.string.network_exception);
                reportPayFailure(goods, payChannel, dataOrder != null ? dataOrder.getOrderNo() : null,
                        1, 103,
                        mActivity.getString(R.string.network_exception));
                break;
        }
    }

    /**
     * Passes a null callback, so the request's result is not observed.
     */
    private void reportClickOpenVip() {
        AppLogger.common(mLogTag, "reportClickOpenVip");
        PersonApiClient.getInstance().markRead(getPageName(), null);
    }

    /**
     * addExtra is the account id followed by the current millis; for example, account 42 at time
     * 1000 gives "421000". price falls back to 0 when goods is null.
     */
    private void onPaySuccess(final DataGoods goods, int payChannel, long consumeId) {
        AppLogger.common(mLogTag, "paySuccess: payChannel = " + payChannel);

        String addExtra = String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId())
                + System.currentTimeMillis();
        float price = 0f;
        if (null != goods) {
            price = (float) (PRICE_MULTIPLIER * goods.getPrice());
        }

        TrackingManager.setPayment(addExtra, String.valueOf(payChannel), "CNY", price);

        EventBusHelper.postSticky(new PollingState(true, consumeId));
        // Reads the cached login before queryUserInfo() is called, so a user already marked as VIP
        // gets the renewal message instead of the purchase one.
        showBuySuccessDialog();

        ServiceHub.getInstance().getAccountService().queryUserInfo();

        ServiceHub.getInstance().getRadioModuleService().initService();
    }

    /**
     * Touching outside does not close it; only the confirm button does, and that button notifies
     * onBuySuccessConfirmed().
     */
    private void showBuySuccessDialog() {
        if (mActivity == null) {
            return;
        }
        DataLogin user = LoginInfoManager.getInstance().getDataLogin();
        String successMsg = mActivity.getString(R.string.buy_member_success_msg);
        if (user != null && user.isVipUser()) {
            successMsg = mActivity.getString(R.string.renew_member_success_msg);
        }
        CommonUseDialog dialog = new CommonUseDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.hideTitleView()
                .setMessge(successMsg)
                .justShowConfirmBtn()
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                if (mMemberPayListener != null) {
                                    mMemberPayListener.onBuySuccessConfirmed();
                                }
                            }
                        })
                .show();
    }

    /**
     * Shown for error 79016; the server's message is used when present, and the string resource is
     * used when it is null or empty. The dialog can be cancelled.
     */
    private void showAlreadyBoughtDialog(String errorMsg) {
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = mActivity.getString(R.string.already_buy_by_ios_alert);
        }
        CommonUseDialog dialog = new CommonUseDialog(mActivity);
        dialog.hideTitleView()
                .justShowConfirmBtn()
                .setMessge(errorMsg)
                .setConfirmBtnText(mActivity.getString(R.string.i_know))
                .setCloseBtnVisibility(View.VISIBLE)
                .setCancelable(true);
        dialog.show();
    }

    /**
     * Pay status 1 marks success. Product id and order type are set only when goods exists, using
     * the same 55/33 renewal mapping as startPay(). Unlike failure reports, no extra fields or
     * source params are attached.
     */
    private void reportPaySuccess(DataGoods goods, int payChannel, String orderNo) {
        ConsumeReporter reporter;
        if (goods == null) {
            reporter = ConsumeReporter.getInstance()
                    .setOrderNo(orderNo)
                    .setPayChannel(payChannel)
                    .setPayStatus(1);
        } else {
            reporter = ConsumeReporter.getInstance()
                    .setProductId(goods.getId())
                    .setOrderType(goods.isRenewal() ? 55 : 33)
                    .setOrderNo(orderNo)
                    .setPayChannel(payChannel)
                    .setPayStatus(1);
        }
        if (reporter != null) {
            // An empty or null mSource leaves the sub-scene unset.
            if (!TextUtils.isEmpty(mSource)) {
                reporter.setSubScene(mSource);
            }
            reporter.reportCashConsumeSuccess(mActivity);
        }

        float price = 0f;
        if (null != goods) {
            price = (float) (PRICE_MULTIPLIER * goods.getPrice());
        }
        double amount = price;

        TorleLiaManager2 torleLia = TorleLiaManager2.INSTANCE;
        // The event value is today's date, formatted with the resource pattern, then "_" and the
        // encrypted device id, reported with the same amount as the payment.
        torleLia.trackPayment(orderNo, amount, "CNY", 1, "");
        // 同时当日首次付费也要上报
        torleLia.trackEventWithValue("day_first_pur", DateFormatter.format(
                System.currentTimeMillis(),
                mActivity.getString(R.string.date_format_without_time))
                + "_"
                + torleLia.getEncryptedDeviceId(), amount);
    }

    /**
     * Pay status 2 together with the error triple marks failure. Error type 2 comes only from
     * order-creation responses; type 1 covers the local checks and payment results.
     */
    private void reportPayFailure(DataGoods goods, int payChannel, String orderNo, int errorType,
                                  int errorCode, String errorMsg) {
        ConsumeReporter reporter;
        if (goods == null) {
            reporter = ConsumeReporter.getInstance()
                    .setOrderNo(orderNo)
                    .setPayChannel(payChannel)
                    .setPayStatus(2)
                    .setError(errorType, errorCode, errorMsg);
        } else {
            reporter = ConsumeReporter.getInstance()
                    .setProductId(goods.getId())
                    .setOrderType(goods.isRenewal() ? 55 : 33)
                    .setOrderNo(orderNo)
                    .setPayChannel(payChannel)
                    .setPayStatus(2)
                    .setError(errorType, errorCode, errorMsg);
        }
        if (reporter != null) {
            if (!TextUtils.isEmpty(mSource)) {
                reporter.setSubScene(mSource);
            }
            // Source params are rebuilt at each report, so they reflect mSource and mActivity as
            // they are at reporting time.
            reporter.setExtraFields(mExtraParams)
                    .setCustomParams(ReaderTrackHelper.buildSourceParams(mActivity, mSource))
                    .reportCashConsumeSuccess(mActivity);
        }
    }

    /**
     * The listener and the extra params are kept; only the UI references are dropped, so callbacks
     * still in flight stop at their guards.
     */
    public void release() {
        mActivity = null;
        mPageContext = null;
    }

    /**
     * Must be called before pay(), because startPay() proceeds only when a listener exists.
     */
    public void setMemberPayListener(MemberPayListener listener) {
        mMemberPayListener = listener;
    }

    /**
     * Reports only for payType 1 with a non-null context, and only when the checked package is not
     * installed. installType is "0" when the common service reports itself as available, and "1"
     * otherwise.
     */
    public void trackAlipayH5Payment(Context context, String payOrder, int payType) {
        if (context == null) {
            return;
        }

        if (payType != 1) {
            return;
        }

        boolean isAlipayClientInstalled = ServiceHub.getInstance().getCommonService().isAvailable(context);
        boolean isIdentifyCodeInstalled = DeviceUtils.isPackageInstalled(context, "com.eg.android.AlipayGphone");
        if (isIdentifyCodeInstalled) {
            return;
        }
        // The initial capacity matches the four entries put below.
        Map<String, String> map = new HashMap<>(4);
        map.put("defaultpayChannel", String.valueOf(PayChannelHelper.getPayChannel(context)));
        map.put("sceneType", "1");
        map.put("installType", isAlipayClientInstalled ? "0" : "1");
        map.put("payOrder", payOrder);
        Analytics.getInstance()
                .createEventBuilderForPage(context,
                        "pay_amount", "alipay_h5_payment")
                .setValue("1")
                .setParams(map)
                .report();
    }
}
