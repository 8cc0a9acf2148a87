/*
 * Drives buying a column and loading its details for a ColumnDetailView. requestOrder records the
 * position and column id, asks PersonApiClient for an order, and when a usable order comes back
 * hands it to ThirdPayManager through startPay. The payment callback then routes into
 * handlePayResult, which toasts and tells the view on success. Each failure branch along this path
 * shows the pay-fail toast and passes a code-message string to reportPayStatus. loadColumnInfo
 * separately fetches the column, shows it and keeps its price in a field.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.common.DataOrder;
import com.solrino.kilaaudio.R;
import com.solrino.pay.PayCallback;
import com.solrino.pay.PayResult;
import com.solrino.response.ResponseColumnInfo;
import com.solrino.response.ResponseOrder;

import app.api.ApiRequests;
import api.facade.PersonApiClient;
import pay.third.ThirdPayManager;

public class ColumnDetailPresenter extends BasePresenter2<ColumnDetailView> {

    /**
     * Position and column id of the latest requestOrder call, stored before the request is sent.
     */
    private int position;
    private long columnId;
    /**
     * Price from the last successful loadColumnInfo whose data was non-null; stays 0.0 until then.
     */
    private double price;
    /**
     * Wall-clock milliseconds at the start of the latest requestOrder call.
     */
    private long requestTime;

    /**
     * Maps a payment result to user feedback. SUCCESS toasts and calls onPaySuccess on the view,
     * FAILED and CANCELED toast and report a status string, and any other status does nothing. A
     * null result or a null status falls to the else branch, which shows a fixed literal toast
     * instead.
     */
    private void handlePayResult(PayResult result) {
        if (result != null && result.getPayStatus() != null) {
            switch (result.getPayStatus()) {
                case SUCCESS:
                    showToast(R.string.pay_success);
                    getUI().onPaySuccess();
                    reportPayStatus("200-success");
                    break;
                case FAILED:
                    showToast(R.string.pay_fail);
                    reportPayStatus("2-\u7528\u6237\u652f\u4ed8\u5931\u8d25");
                    break;
                case CANCELED:
                    showToast(R.string.user_cancel);
                    reportPayStatus("3-\u7528\u6237\u53d6\u6d88\u652f\u4ed8");
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.show4("用户取消");
        }
    }

    /**
     * Starts the third-party payment for the order. The PayCallback relays a result to
     * handlePayResult, and an error to the pay-fail toast; the error code itself is not used.
     */
    private void startPay(BaseActivity activity, DataOrder order, int position) {
        ThirdPayManager.Companion.getInstance()
                .startThirdPartyPay(activity, null, order,
                        position, new PayCallback() {
                            @Override
                            public void onPayResult(PayResult result) {
                                handlePayResult(result);
                            }

                            @Override
                            public void onPayError(String code) {
                                showPayFailToast();
                            }
                        }, false);
    }

    private void reportPayStatus(String reason) {
    }

    private void showPayFailToast() {
        showToast(R.string.pay_fail);
    }

    /**
     * Requests an order for the column and, if the server returns one, starts payment with the
     * same position. Transport failures are reported with a 300 prefix. Server-side failures use
     * the header, so header code 500 with message busy gives "500-busy".
     */
    public void requestOrder(final int position, final long columnId) {
        requestTime = System.currentTimeMillis();
        this.position = position;
        this.columnId = columnId;
        PersonApiClient.getInstance().getOrderSimple(
                8, columnId, position, 0L, "Android_ColumnDetailActivity",
                new ApiResponseCallback<ResponseOrder>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        showPayFailToast();
                        if (error != null) {
                            reportPayStatus("300-" + error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ResponseOrder result) {
                        if (result != null && result.isSuccess()) {
                            DataOrder order = result.getData();
                            if (order != null) {
                                // startPay needs a BaseActivity, so the attached view must be a
                                // ColumnDetailActivity for this cast to succeed.
                                startPay((ColumnDetailActivity) getUI(), order, position);
                            } else {
                                showPayFailToast();
                                BaseHeader header = result.getBaseHeader();
                                if (header != null) {
                                    reportPayStatus(header.getCode() + "-" + header.getMsg());
                                }
                            }
                        } else {
                            // Reached both for a null result and for a result the server marked
                            // unsuccessful; only the latter can carry a header to report.
                            showPayFailToast();
                            if (result != null) {
                                BaseHeader header = result.getBaseHeader();
                                if (header != null) {
                                    reportPayStatus(header.getCode() + "-" + header.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches a column by id. Errors are dropped silently. On success the view is updated only if
     * it exists and is not destroyed, and it may receive null data, while price changes only when
     * data is present.
     */
    public void loadColumnInfo(long id) {
        ApiRequests.getInstance().getColumnInfo(id,
                "Android_ColumnDetailActivity", new ApiResponseCallback<ResponseColumnInfo>() {
                    @Override
                    public void onFailure2(Throwable error) {
                    }

                    @Override
                    public void onSuccess(ResponseColumnInfo result) {
                        if (result != null && result.isSuccess() &&
                                getUI() != null && !getUI().isDestoryed()) {
                            DataColumnInfo info = result.getData();
                            getUI().showColumnInfo(info);
                            if (info != null) {
                                price = info.getPrice();
                            }
                        }
                    }
                });
    }
}
