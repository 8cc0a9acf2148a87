/*
 * Drives a coin recharge screen: it loads the goods list, balance, configuration, pay marketing
 * info and recently used pay channel into the attached RechargeView, then runs a purchase as
 * server order creation followed by a pay flow handed to the person service. startRecharge stores
 * the chosen goods and channel in fields and clears the paid flag; OrderCreateCallback and its
 * nested PayResultCallback route the server and payment results back into handlePayResult, which
 * reports outcomes through ConsumeReporter and logs analytics events keyed by the selected tab
 * position and channel. The paid flag set on success is posted as a sticky ShownHolder event when
 * the view is destroyed. Most asynchronous callbacks check that the view still exists before
 * touching it.
 */
package com.solrino.person.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.NetworkException;
import app.error.HttpException2;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.DataOrder;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.user.DataBalance;
import com.solrino.pay.PayCallback;
import com.solrino.pay.PayResult;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.response.ResponsePayMarket;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.base.utils.SpUtils;
import com.solrino.person.utils.UserStateHelper;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseOrder;

import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import api.facade.PersonApiClient;
import goods.GoodsCallback;
import date.DateFormatter;
import app.event2.ShownHolder;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils;
import app.network.ApiClient;
import app.pay.ConsumeReporter;
import torlelia.TorleLiaManager2;
import com.solrino.sharedbox.tracking.TrackingManager;
import app.tracking.ReaderTrackHelper;

/**
 * Presenter for recharging.
 */

public class UserRechargePresenter extends BasePresenter2<RechargeView> {

    /**
     * Request code.
     */
    public static final int PAGE_REQUEST_CODE = 10001;
    /**
     * Multiplies the goods price to get the amount sent to the payment trackers in onPaySuccess;
     * for a price of 10 the reported amount is 30.89.
     */
    public static final float PRICE_RATIO = 3.089f;
    public static final String PRESENTER_TAG = "UserRechargePresenter";
    /**
     * Channel of the purchase in progress, set by startRecharge and read later by
     * reportOrderFailure, onPaySuccess and handlePayResult; a second startRecharge overwrites it.
     */
    private int payChannel;
    /**
     * Goods of the purchase in progress; reporters fall back to product id 0 while it is still
     * null.
     */
    private DataGoods goods;
    //是否已经支付成功
    private boolean paid;
    private final int sourceType = 2;
    private long startTime;

    /**
     * Last first-recharge flag passed to trackShowRecharge, kept so refreshFirstRecharge can retry
     * the show event with it.
     */
    private boolean firstRecharge;
    /**
     * Makes the show_recharge event fire at most once per presenter.
     */
    private boolean rechargeShown;
    /**
     * Banner taken from the last successful goods load.
     */
    private DataFirstChargeBanner firstChargeBanner;

    /**
     * 对应埋点二中的统计字段 fromType，没有页面时为1
     */
    private int getFromType2() {
        // Falls back to 1 when no view is attached, so reports built after the screen is gone
        // still carry a fromType.
        if (getUI() != null) {
            return getUI().getFromType();
        }
        return 1;
    }

    private void trackPayClick(int payType) {
        // Skipped when the view is gone, because the event name depends on the view's selected tab
        // position.
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        // Only channels 1 and 7 produce an event; tab position 1 gives a gift_recharge name, 0 a
        // myresume_mygold name, any other position nothing.
        switch (payType) {
            case 1:
                if (getUI().getSelectedPosition() == 1) {
                    AnalyticsUtil.logPageStart(getContext(), "gift_recharge_alipayrecharge");
                } else if (getUI().getSelectedPosition() == 0) {
                    AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_alipayrecharge");
                }

                break;
            case 7:
                if (getUI().getSelectedPosition() == 1) {
                    AnalyticsUtil.logPageStart(getContext(), "gift_recharge_wechatrecharge");
                } else if (getUI().getSelectedPosition() == 0) {
                    AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_wechatrecharge");
                }

                break;
        }
    }

    private void trackLoadStatus(long time) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        // Elapsed time since loadGoods started; under one second logs a loadsuccess event,
        // otherwise loaddelay, so a reply after 1500 ms logs loaddelay.
        long distance = System.currentTimeMillis() - time;
        if (distance < 1000) {
            if (getUI().getSelectedPosition() == 1) {
                AnalyticsUtil.logPageStart(getContext(), "gift_recharge_loadsuccess");
            } else if (getUI().getSelectedPosition() == 0) {
                AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_loadsuccess");
            }
        } else {

            if (getUI().getSelectedPosition() == 1) {
                AnalyticsUtil.logPageStart(getContext(), "gift_recharge_loaddelay");
            } else if (getUI().getSelectedPosition() == 0) {
                AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_loaddelay");
            }
        }
    }

    public void loadPayMarket(double amount, int needStarCoin) {
        // Clears any earlier marketing info right away, before the request returns; this call
        // needs an attached view, since getUI is not checked here.
        getUI().showPayMarketInfo(null, needStarCoin);

        // Both the failure path and a reply without success pass null, so the view must handle a
        // missing DataPayMarketInfo the same way as before the load.
        PersonApiClient.getInstance().getPayMarket(1, amount, 1,
                "Android_UserRechargeActivity", new ApiResponseCallback<ResponsePayMarket>() {
                    @Override
                    public void onFailure2(@NonNull Throwable error) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().showPayMarketInfo(null, needStarCoin);

                    }

                    @Override
                    public void onSuccess(@Nullable ResponsePayMarket response) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        DataPayMarketInfo data = null;
                        if (response != null && response.isSuccess()) {
                            data = response.getData();
                        }

                        getUI().showPayMarketInfo(data, needStarCoin);
                    }
                });
    }

    public void loadRecentChannel() {
        // The current account id and the view's page name are read synchronously, so the view must
        // be attached when this is called.
        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        PersonApiClient.getInstance().getPayRecentChannel(userId,
                getUI().getPageName(),
                new ApiResponseCallback<ResponsePayRecentChannel>() {
                    @Override
                    public void onFailure2(@NonNull Throwable error) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().showRecentChannel(null);
                    }

                    @Override
                    public void onSuccess(ResponsePayRecentChannel response) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        DataPayRecentChannel data = null;
                        // A failed or empty reply shows the recent channel as null rather than
                        // keeping a stale value.
                        if (response != null && response.isSuccess()) {
                            data = response.getData();
                        }
                        getUI().showRecentChannel(data);
                    }
                });
    }

    /**
     * Get goods list.
     */
    public void loadGoods() {
        // Captured before the request so trackLoadStatus can measure the full round trip.
        final long startTime = System.currentTimeMillis();
        // With no connection only a failure event is logged; the request is still sent and its own
        // failure path updates the view.
        if (!NetworkUtils.isConnected(getContext())) {
            if (getUI().getSelectedPosition() == 1) {
                AnalyticsUtil.logPageStart(getContext(), "gift_recharge_loadfailurenetwork");
            } else if (getUI().getSelectedPosition() == 0) {
                AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_loadfailurenetwork");
            }

        }

        PersonApiClient
                .getInstance().getGoods(2, 0, 0,
                "Android_UserRechargeActivity", new ApiResponseCallback<ResponseGoods>() {

                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errorMessage) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return super.isCustomErrorCode(errorCode, errorMessage);
                        }
                        if (errorCode == HttpException2.SERVER_ERROR) {
                            getUI().hideSkeleton();
                            if (getUI().getSelectedPosition() == 1) {
                                AnalyticsUtil.logPageStart(getContext(), "gift_recharge_loadfailureserver");
                            } else if (getUI().getSelectedPosition() == 0) {
                                AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_loadfailureserver");
                            }
                            getUI().showToast("[" + errorCode + "]" + errorMessage);
                            return true;
                        }
                        return super.isCustomErrorCode(errorCode, errorMessage);
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        // Any transport failure replaces the skeleton with a tip that has no
                        // message.
                        getUI().hideSkeleton();
                        getUI().showTip(null);
                    }

                    @Override
                    public void onSuccess(ResponseGoods responseGoods) {

                        // Runs for every reply that reaches onSuccess, including ones whose body
                        // reports failure, so loadsuccess or loaddelay is logged even then.
                        trackLoadStatus(startTime);

                        if (responseGoods != null && responseGoods.isSuccess()) {
                            final DataGoodsList goodsList = responseGoods.getData();
                            if (getUI() == null || getUI().isDestoryed()) {
                                return;
                            }

                            // In the premium area the list goes through the common expand service
                            // first, and the banner and goods are shown only when its callback
                            // completes and the activity still exists.
                            if (UserStateHelper.INSTANCE.isPremiumArea()) {
                                ServiceHub.getInstance().getCommonExpandService().getList(goodsList.getList(), new GoodsCallback() {
                                    @Override
                                    public void onComplete() {
                                        if (isActivityExist()) {
                                            getUI().hideSkeleton();
                                            firstChargeBanner = goodsList.getFirstChargeBanner();
                                            getUI().showFirstChargeBanner(firstChargeBanner);

                                            getUI().showGoodsList(goodsList.getList());
                                        }
                                    }
                                });
                            } else {
                                // Outside the premium area the list is shown at once in the same
                                // order: hide skeleton, store and show the banner, then the goods.
                                getUI().hideSkeleton();
                                firstChargeBanner = goodsList.getFirstChargeBanner();
                                getUI().showFirstChargeBanner(firstChargeBanner);

                                getUI().showGoodsList(goodsList.getList());
                            }

                        } else {
                            if (getUI() == null || getUI().isDestoryed()) {
                                return;
                            }
                            // A failed reply with no header leaves the skeleton and view
                            // untouched.
                            if (responseGoods != null && responseGoods.getBaseHeader() != null) {
                                getUI().hideSkeleton();
                                getUI().showTip(responseGoods.getBaseHeader().getMsg());
                            }

                        }
                    }
                });
    }

    public boolean isFirstRecharge() {
        // Reports false once the activity is destroyed instead of asking a dead view.
        if (isActivityDestoryed()) {
            return false;
        }
        return getUI().isFirstChargeEnabled();
    }


    /**
     * Get balance of user's account.
     */
    public void loadBalance() {
        // The account service gets the new balance before the view does, so other screens see it
        // even if this one shows nothing.
        ApiClient.getInstance().fetchBalanceSimple("Android_UserRechargeActivity", new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onFailure2(Throwable error) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                // A transport failure and an unsuccessful reply both end in the empty state.
                getUI().showEmptyState();
            }

            @Override
            public void onSuccess(ResponseBalance response) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataBalance balance = response.getData();
                    ServiceHub.getInstance().getAccountService().updateUserBalance(balance);
                    getUI().showBalance(balance);
                } else {
                    getUI().showEmptyState();
                }
            }
        });
    }

    public void loadConfiguration() {
        // The installed version code is sent so the server can return the configuration for this
        // build.
        int versionCode = AppUtils.getVersionCode(getContext());
        ApiClient.getInstance().fetchConfiguration(versionCode, "Android_UserRechargeActivity", new ApiResponseCallback<ResponseConfiguration>() {
            // Failures are ignored; the view keeps its current recharge setting.
            @Override
            public void onFailure2(Throwable error) {
            }

            @Override
            public void onSuccess(ResponseConfiguration response) {
                if (response != null && response.isSuccess()) {
                    DataConfiguration configuration = response.getData();
                    if (configuration != null) {
                        // The configuration is stored globally even when the view is already gone;
                        // only the view update is skipped.
                        ServiceHub.getInstance().getAccountService().setDataConfiguration(configuration);
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().setRechargeEnabled(configuration.isHasChargeActivity());
                    }
                }
            }
        });
    }

    /**
     * Start recharge processes. First get order, then start payment flow according to
     * the payment channel given.
     */
    public void startRecharge(BaseActivity activity, final DataGoods goods, final int payChannelId, DataPayMarketInfo info) {
        // Channel id -10 is logged and rejected before any state changes, so no waiting dialog
        // opens and no order is created.
        if (payChannelId == -10) {
            AppLogger.common("recharge", "PAY_CHANNEL_ABNORMAL");
            return;
        }
        // Stored before the request because the callbacks read these fields rather than their own
        // copies when reporting.
        this.goods = goods;
        this.payChannel = payChannelId;
        startTime = System.currentTimeMillis();
        getUI().showWaitingDialog();
        // Cleared per attempt so a failed retry after an earlier success is not posted as paid.
        paid = false;
        long coinId = goods.getId();
        // No product id is sent for a coin order; -1 is passed in its place.
        long productId = -1L;

        String prepay = null;
        String payOperationInfo = null;

        // Without market info the order is created with null prepay and operation fields.
        if (info != null) {
            prepay = info.getPreConsultId();
            payOperationInfo = info.getPayOperationInfo();
        }

        HashMap<String, String> pageData = null;
        if (activity != null) {
            pageData = activity.getSourcePageData();
        }
        // Novel and chapter ids come from the launching activity's source page data and are null
        // when there is no activity or no such key.
        Long novelId = ReaderTrackHelper.parseLongParam(pageData, "novel_id");
        Long chapterId = ReaderTrackHelper.parseLongParam(pageData, "chapterId");
        PersonApiClient.getInstance()
                .getOrderWithExtras(1, coinId, payChannelId,
                        productId,
                        prepay,
                        payOperationInfo,
                        novelId, chapterId, "Android_UserRechargeActivity", new OrderCreateCallback(this, activity, goods, payChannelId));
        // The click event is logged right after the request is sent, whatever the order outcome.
        trackPayClick(payChannelId);
    }

    /**
     * Handles the order-creation reply and starts the payment; it holds the presenter and the
     * request's activity, goods and channel so the pay step uses the values of this request.
     */
    static class OrderCreateCallback extends ApiResponseCallback<ResponseOrder> {
        /** Reported for a failed order reply that carries no header. */
        static final int DEFAULT_ERROR_CODE = -1;
        /**
         * Reported for a failed order reply that carries no header.
         */
        static final String DEFAULT_ERROR_MESSAGE = "";

        final UserRechargePresenter presenter;
        final BaseActivity activity;
        final DataGoods goods;
        final int payChannelId;

        OrderCreateCallback(UserRechargePresenter presenter, BaseActivity activity, DataGoods goods, int payChannelId) {
            this.presenter = presenter;
            this.activity = activity;
            this.goods = goods;
            this.payChannelId = payChannelId;
        }

        @Override
        public void onFailure2(Throwable error) {
            // creating order failed.
            presenter.showCreateOrderFailure();
            // Every failure shows the error tip, but only a NetworkException is reported, with its
            // code and message.
            if (error instanceof NetworkException) {
                NetworkException e = (NetworkException) error;
                presenter.reportOrderFailure(null, 2, e.getCode(), e.getMessage());
            }
        }

        @Override
        public void onSuccess(ResponseOrder response) {
            boolean success = false;
            if (response != null && response.isSuccess()) {
                success = true;
            }
            if (success) {
                DataOrder order = response.getData();
                // A successful reply still needs an order body; without one the header's code and
                // message are reported as an order-creation failure.
                if (order != null) {
                    // Start payment flow.
                    ServiceHub.getInstance().getPersonService().purchaseGoods(activity, goods, order, payChannelId, new PayResultCallback(this, order), false);
                    // Called for every channel; trackAlipayPayment itself returns unless the
                    // channel is 1.
                    presenter.trackAlipayPayment(order.getOrderNo(), payChannelId);
                } else {
                    presenter.showCreateOrderFailure();
                    presenter.reportOrderFailure(null, 2,
                            response.getBaseHeader().getCode(),
                            response.getBaseHeader().getMsg());
                }
            } else {
                presenter.showCreateOrderFailure();
                // The header may be missing entirely, in which case the defaults above are
                // reported.
                BaseHeader baseHeader = response != null ? response.getBaseHeader() : null;
                presenter.reportOrderFailure(null, 2,
                        baseHeader != null ? baseHeader.getCode() : DEFAULT_ERROR_CODE,
                        baseHeader != null ? baseHeader.getMsg() : DEFAULT_ERROR_MESSAGE);
            }
        }

        // Payment callback. Handles the payment result.
        static class PayResultCallback implements PayCallback {
            final DataOrder order;
            final OrderCreateCallback callback;

            PayResultCallback(OrderCreateCallback callback, DataOrder order) {
                this.callback = callback;
                this.order = order;
            }

            @Override
            public void onPayResult(PayResult result) {
                // The result is handled first, then the channel is saved under
                // sp_red_bean_pay_channel whatever the status, as long as the activity is known.
                callback.presenter.handlePayResult(order, result);
                if (callback.activity != null) {
                    SpUtils.put(callback.activity, "sp_red_bean_pay_channel", callback.payChannelId);
                }
            }

            @Override
            public void onPayError(String message) {
                callback.presenter.showCreateOrderFailure();
                // A pay error is reported with type 2 and code 6 together with the order number,
                // unlike result-based failures which use type 1.
                callback.presenter.reportOrderFailure(order.getOrderNo(), 2, 6, message);
            }
        }
    }

    /**
     * Report order failure.
     *
     * @param orderNo order number.
     * @param type    error happens in creating order, or in payment flow.
     * @param code    error code.
     * @param message error messgae.
     */
    private void reportOrderFailure(String orderNo, int type, int code, String message) {
        // Uses the presenter's goods field, so the report describes the latest startRecharge;
        // product id is 0 when no goods were set.
        long productId = goods != null ? goods.getId() : 0;
        // Every failure report uses order type 1, pay status 2 and tag "8"; only order number,
        // error type, code, message and channel vary.
        ConsumeReporter.getInstance().setProductId(productId)
                .setOrderNo(orderNo).setOrderType(1)
                .setError(type, code, message)
                .setPayChannel(payChannel)
                .setPayStatus(2)
                .reportCashConsumeResult(getContext(), "8");
    }

    /**
     * 充值成功后的逻辑
     */
    private void onPaySuccess(DataOrder order) {
        // The account id is joined with the current time to form an id for this payment event.
        String uid = String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId());
        float rmbThisTime = 0f;
        if (goods != null) {
            // The tracked amount is the goods price times PRICE_RATIO, or 0 when no goods were
            // set.
            rmbThisTime = (float) (goods.getPrice() * PRICE_RATIO);
        }

        //设置已经支付
        paid = true;
        // Tracking calls run even if the view is gone; only the view update, the created-order
        // report and the account flag are gated below.
        TrackingManager.setPayment(uid + System.currentTimeMillis(), String.valueOf(payChannel), "CNY", rmbThisTime);

        //sol引擎
        TorleLiaManager2.INSTANCE.trackPayment(order.getOrderNo(), rmbThisTime, "CNY", 1, "");
        // The event key is today's date in the app's date format plus the encrypted device id,
        // giving one key per device per day.
        String eventKey = DateFormatter.format(System.currentTimeMillis(),
                getContext().getString(R.string.date_format_without_time));
        TorleLiaManager2.INSTANCE.trackEventWithValue("day_first_pur", eventKey + "_" +
                TorleLiaManager2.INSTANCE.getEncryptedDeviceId(), rmbThisTime);

        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().onRechargeSuccess();

            // Reported here, after payment succeeded, with pay status 1; it asks the view for the
            // first-recharge flag, so it must run while the view is alive.
            reportOrderCreated(order);

            // Clears the account's recharge flag only when an account exists.
            if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
                ServiceHub.getInstance().getAccountService().getAccount().setRecharge(false);
            }
        }
    }

    private void showCreateOrderFailure() {
        // Shows the create-order tip and closes the waiting dialog; does nothing once the view is
        // gone.
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        getUI().showTip(getString(R.string.create_order_fail));
        getUI().dismissWaitingDialogIfShowing();
    }

    private void handlePayResult(DataOrder order, PayResult result) {

        // When the view is gone the result is dropped entirely, so cancels and failures are not
        // reported and onPaySuccess is not run.
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        // The waiting dialog opened by startRecharge is closed before any toast or report.
        getUI().dismissWaitingDialogIfShowing();

        // Status drives the report code: cancel is 102, failure 100, any other status 103, and a
        // missing result or status 104.
        if (result != null && result.getStatus() != null) {
            int position = getUI().getSelectedPosition();
            switch (result.getStatus()) {
                case SUCCESS:
                    showToast(R.string.pay_success);
                    // Success runs onPaySuccess before the success event is logged; success events
                    // are logged only for channels 7 and 1.
                    onPaySuccess(order);
                    if (7 == payChannel) {
                        if (position == 1) {
                            AnalyticsUtil.logPageStart(getContext(), "gift_recharge_wechatrechargesuccess");
                        } else if (position == 0) {
                            AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_wechatrechargesuccess");
                        }

                    } else if (1 == payChannel) {
                        if (position == 1) {
                            AnalyticsUtil.logPageStart(getContext(), "gift_recharge_alipayrechargesuccess");

                        } else if (position == 0) {
                            AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_alipayrechargesuccess");
                        }

                    }
                    break;
                case CANCELED:
                    showToast(R.string.user_cancel);
                    // An empty order number is reported when the order is null.
                    reportOrderFailure(order != null ? order.getOrderNo() : "", 1, 102, "用户取消支付");
                    if (7 == payChannel) {
                        if (position == 1) {
                            AnalyticsUtil.logPageStart(getContext(), "gift_recharge_wechatrechargecancel");
                        } else if (position == 0) {
                            AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_wechatrechargecancel");
                        }
                    } else if (1 == payChannel) {
                        if (position == 1) {
                            AnalyticsUtil.logPageStart(getContext(), "gift_recharge_alipayrechargecancel");
                        } else if (position == 0) {
                            AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_alipayrechargecancel");
                        }

                    }
                    break;
                case FAILED:
                    showToast(R.string.pay_fail);
                    reportOrderFailure(order != null ? order.getOrderNo() : "", 1, 100, "用户支付失败");
                    // For failures the event name depends on position first; any channel other
                    // than 7 logs the alipay-named failure event.
                    if (position == 1) {
                        if (7 == payChannel) {
                            AnalyticsUtil.logPageStart(getContext(), "gift_recharge_wechatrechargefailure");

                        } else {
                            AnalyticsUtil.logPageStart(getContext(), "gift_recharge_alipayrechargefailure");

                        }
                    } else if (position == 0) {
                        if (7 == payChannel) {
                            AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_wechatrechargefailure");

                        } else {
                            AnalyticsUtil.logPageStart(getContext(), "myresume_mygold_alipayrechargefailure");
                        }

                    }
                    break;
                default:
                    // Any status besides success, cancel and failure is reported as a third-party
                    // network problem.
                    reportOrderFailure(order != null ? order.getOrderNo() : "", 1, 103, "三方支付网络异常");
                    showToast(R.string.network_exception);
                    break;
            }
        } else {
            // A missing result is treated as a user cancel and posted through ToastUtils instead
            // of the presenter's toast.
            ToastUtils.postResource(R.string.user_cancel);
            reportOrderFailure(order != null ? order.getOrderNo() : "", 1, 104, getString(R.string.user_cancel));
        }
    }

    private void reportOrderCreated(DataOrder order) {
        HashMap<String, String> map = new HashMap<>(4);
        // Sign "0" means first recharge and "1" not, read from the view's first-charge setting.
        map.put("first_recharge_sign", isFirstRecharge() ? "0" : "1");
        map.put("fromType", String.valueOf(getFromType2()));
        // Same reporter chain as reportOrderFailure but with pay status 1, no error and the extra
        // map.
        ConsumeReporter.getInstance().setProductId(goods != null ? goods.getId() : 0)
                .setOrderNo(order == null ? "" : order.getOrderNo()).setOrderType(1)
                .setPayChannel(payChannel)
                .setPayStatus(1)
                .setExtraInfo(map)

                .reportCashConsumeResult(getContext(), "8");
    }

    public void trackAlipayPayment(String orderNo, int payChannelId) {
        Context context = getContext();
        // Nothing is tracked without a context.
        if (context == null) {
            return;
        }

        // 只记录支付宝
        if (payChannelId != 1) {
            return;
        }

        // Computed before the install check, but used only when the check does not return.
        boolean installed = ServiceHub.getInstance().getCommonService().isAvailable(context);
        // The event is sent only when this package is not installed on the device.
        if (DeviceUtils.isPackageInstalled(context, "com.eg.android.AlipayGphone")) {//h5支付
            return;
        }

        Map<String, String> map = new HashMap<>(4);
        if (getUI() != null) {
            // The view's current pay type is added only while a view is attached.
            map.put("defaultpayChannel", String.valueOf(getUI().getPayType()));
        }
        map.put("sceneType", "0");
        map.put("installType", installed ? "0" : "1");
        map.put("payOrder", orderNo); // 支付订单
        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                "pay_amount", "alipay_h5_payment")
                .setEventType("1")
                .setParams(map)
                .commit();
    }

    public void trackViewDetails(String rechargeAmount, int fromType) {
        Map<String, String> map = new HashMap<>(4);
        // Records which recharge amount's details were opened and from which entry.
        map.put("fromType", String.valueOf(fromType));
        map.put("recharge_amount", rechargeAmount);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", "click_view_details")
                .setEventType("1")
                .setParams(map)
                .commit();
    }

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        super.onUICreate(savedInstanceState);
        // The view is cast to Activity, so any RechargeView used with this presenter must be an
        // Activity.
        ServiceHub.getInstance().getPersonService().startPayPage((Activity) getUI());
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // The person service drops the activity it got in onUICreate before the paid flag is
        // posted.
        ServiceHub.getInstance().getPersonService().detachActivity();
        // Sticky so a listener registering after this screen closes still receives whether a
        // payment succeeded.
        EventBusHelper.postSticky(new ShownHolder(paid));

    }

    public void trackRechargeAmountClick(boolean firstRecharge, int fromType, int amount) {
        Map<String, String> map = new HashMap<>(4);
        // Same sign convention as elsewhere: "0" for a first recharge, "1" otherwise.
        map.put("first_recharge_sign", firstRecharge ? "0" : "1");
        map.put("fromType", String.valueOf(fromType));
        map.put("recharge_amount", String.valueOf(amount));//选择的充值的金额
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "pay_gold", "click_recharge_amount")
                .setEventType("1")
                .setParams(map)
                .commit();
    }

    public void refreshFirstRecharge() {
        // Retries the show event with the last stored flag, for when an earlier call was skipped
        // because the pay type was not yet known.
        trackShowRecharge(firstRecharge);
    }

    public void trackShowRecharge(boolean firstRecharge) {
        // The flag is stored on every call, even when the event has already been sent.
        this.firstRecharge = firstRecharge;
        if (!rechargeShown) {
            // Without a view or with pay type -1 the event is deferred and rechargeShown stays
            // false so a later call can send it.
            if (getUI() == null || getUI().getPayType() == -1) {
                return;
            }
            rechargeShown = true;
            Map<String, String> map = new HashMap<>(4);
            map.put("first_recharge_sign", this.firstRecharge ? "0" : "1"); // 是否是首充,0-首充 1-非首充
            map.put("fromType", String.valueOf(getFromType2()));
            map.put("subScene", ConsumeReporter.getInstance().getSubScene());
            if (getUI() != null) {
                // In the overseas GP channel the default pay channel is always reported as 15
                // instead of the view's pay type.
                int payType = CollectModule.getInstance().isOverseasGPChannel() ?
                        15 : getUI().getPayType();
                map.put("defaultpayChannel", String.valueOf(payType));
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "default", "show_recharge")
                    .setEventType("3")
                    .setParams(map)
                    .commit();
        }
    }

}
