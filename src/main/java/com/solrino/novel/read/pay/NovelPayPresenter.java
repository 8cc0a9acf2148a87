/*
 * Sends the chapter pay requests for the purchase dialog and routes the replies to a NovelPayView.
 * queryChapterPayInfo and createChapterOrder show a waiting dialog, and on reply they close it and
 * call showChapterPayInfo, onOrderCreated or onOrderFailed. Every view call is guarded by
 * isUiAvailable, so a reply never reaches a destroyed or detached view. setChapterAutoPayStatus
 * only sends the report and logs the result, and each reply is logged whether or not the view is
 * still there.
 */
package com.solrino.novel.read.pay;

import app.network.ApiClient;
import app.log.AppLogger;
import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.DataOrder;
import com.solrino.novel.network.data.DataNovelChapterPay;
import com.solrino.novel.network.response.ResponseNovelChapterPay;
import com.solrino.response.ResponseOrder;

/**
 * 购买卡点P层.
 */
public class NovelPayPresenter extends BasePresenter2<NovelPayView> {

    private static final String LOG_TAG = "NovelPayPresenter";

    /**
     * Checked before each view call, including inside the async callbacks, because a reply can
     * arrive after the dialog has gone.
     */
    private boolean isUiAvailable() {
        return getUI() != null && !getUI().isDestoryed() && !getUI().isDetached();
    }

    /**
     * 创建章节订单
     */
    public void createChapterOrder(
            int payMoudle,
            int packageType,
            final long chapterId,
            int isAutoPay,
            String sourcePage) {

        // The waiting dialog is shown only while the view is alive, but the request is sent either
        // way.
        if (isUiAvailable()) {
            getUI().showWaitingDialog();
        }

        NovelApiClient.getInstance()
                .fetchOrder(payMoudle,
                        packageType,
                        chapterId,
                        isAutoPay,
                        sourcePage,
                        new ApiCallback<ResponseOrder>() {
                            @Override
                            public void onSuccess(ResponseOrder respData) {
                                if (isUiAvailable()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                    // A reply that is missing or not successful counts as a
                                    // failure; a successful reply with no data closes the waiting
                                    // dialog and calls nothing else.
                                    if (null != respData && respData.isSuccess()) {
                                        DataOrder dataOrder = respData.getData();
                                        if (null != dataOrder) {
                                            // The first pay text is passed on as the jump URL, and
                                            // isFreePay becomes the view's isFromLocal flag.
                                            String jumpUrl = dataOrder.getFirstPayText();
                                            getUI().onOrderCreated(jumpUrl, dataOrder.isFreePay());
                                        }
                                    } else {
                                        getUI().onOrderFailed();
                                    }
                                }
                                // Logged as a success for any reply that reached onSuccess,
                                // including an unsuccessful one.
                                AppLogger.novel(LOG_TAG, "createOrderForNovelChapterPaySuccess");
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (isUiAvailable()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                    // Network failures and unsuccessful replies both lead to the
                                    // same onOrderFailed.
                                    getUI().onOrderFailed();
                                }
                                AppLogger.novelError(LOG_TAG, "createOrderForNovelChapterPayFailure", throwable);
                            }


                        });

    }


    /**
     * 查询章节购买信息
     */
    public void queryChapterPayInfo(final long chapterId) {
        if (isUiAvailable()) {
            getUI().showWaitingDialog();
        }
        // The source string is written out here and has the same text as
        // NovelPayDialogFragment.PAY_SOURCE.
        NovelApiClient.getInstance().fetchNovelChapterPay(chapterId,"Android_NovelPayDialogFragment",
                new ApiCallback<ResponseNovelChapterPay>() {
                    @Override
                    public void onSuccess(ResponseNovelChapterPay respData) {
                        if (isUiAvailable()) {
                            getUI().dismissWaitingDialogIfShowing();
                            // An unsuccessful or empty reply only closes the waiting dialog and
                            // leaves the labels as they were.
                            if (null != respData && respData.isSuccess()) {
                                DataNovelChapterPay dataPay = respData.getData();
                                if (null != dataPay) {
                                    getUI().showChapterPayInfo(dataPay);
                                }
                            }
                        }
                        AppLogger.novel(LOG_TAG, "queryNovelChapterPayInfoSuccess");
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A failure gives the view no callback; it only closes the waiting dialog.
                        if (isUiAvailable()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        AppLogger.novelError(LOG_TAG, "queryNovelChapterPayInfoFailure", throwable);
                    }


                });
    }

    /**
     * 上报自动购买状态
     */
    public void setChapterAutoPayStatus(long novelId, int autoBuy, long price, String uzRef) {
        // Shows no waiting dialog and makes no view callback, and the result is only logged, so a
        // failed report does not stop the order that the dialog creates right after it.
        ApiClient.getInstance().reportNoDataById(novelId, autoBuy, price, uzRef, new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                AppLogger.novel(LOG_TAG, "setNovelChapterAutoPayStatusSuccess");
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.novelError(LOG_TAG, "setNovelChapterAutoPayStatusFailure", throwable);
            }

        });
    }


}
