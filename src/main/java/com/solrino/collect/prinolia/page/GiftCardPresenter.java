/*
 * Loads the data behind the gift big card page and pushes it to the GiftCardView: the big card
 * itself, the result of waking a gift, and the conditions a wake needs. Each load shows the view's
 * waiting dialog and calls ApiClient with the view's page name. Each callback checks
 * isActivityExist before it dismisses the dialog or touches the view, so a reply that arrives
 * after the page is gone is dropped. A wake refused with the code handled in isCustomErrorCode
 * goes on to loadWakeCondition, so the view gets the conditions instead of a result. trackCardShow
 * reports card exposure separately.
 */
package com.solrino.collect.prinolia.page;

import android.content.Context;

import app.eventbus.EventBusHelper;
import app.gift.model.GiftWakeInfo;
import app.network.ApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.response.ResponseDataGiftWake;
import com.solrino.response.ResponseDataGiftWakeCondition;
import com.solrino.response.ResponseDataPrinoLiaBigCard;

import java.util.HashMap;

public class GiftCardPresenter extends BasePresenter2<GiftCardView> {

    /**
     * These four fromType values use fetchPrinoLiaBigCard. Every other value uses
     * fetchPrinoLiaBigCardAlt.
     */
    private boolean isBigCardType(int fromType) {
        return fromType == 1 || fromType == 4 || fromType == 8 || fromType == 7;
    }

    /**
     * Requests a wake for the goods. On success the view shows the result, and a GiftWakeInfo of
     * the second wake type carrying the same data is posted as a sticky event through
     * EventBusHelper.
     */
    public void loadGiftWake(long goodsId) {
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        ApiClient.getInstance().fetchGiftWake(getUI().getPageName(),
                goodsId, new ApiCallback<ResponseDataGiftWake>() {
                    @Override
                    public void onFailure2(Throwable t) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            // The waiting dialog is dismissed before the load error is shown.
                            getUI().showLoadError();
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        // 唤醒条件不满足时加载唤醒条件
                        if (code == 71035) {
                            // Passing true stops loadWakeCondition from opening its own waiting
                            // dialog and is forwarded to showWakeCondition as the from-failure
                            // flag. The super result is still returned, so the base callback's own
                            // handling of this code still applies.
                            loadWakeCondition(goodsId, true);
                        }
                        return super.isCustomErrorCode(code, msg);
                    }

                    @Override
                    public void onSuccess(ResponseDataGiftWake response) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            // A missing or unsuccessful response only closes the dialog: no result
                            // is shown and no event is posted.
                            if (null != response && response.isSuccess()) {
                                DataGiftWake data = response.getData();
                                if (null != data) {
                                    getUI().showWakeResult(data);
                                    EventBusHelper.postSticky(
                                            new GiftWakeInfo(GiftWakeInfo.wakeTypeSecond, data));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * hasErrorCode set to true skips opening the waiting dialog; it is set only on loadGiftWake's
     * error-code path and is passed unchanged to the view.
     */
    public void loadWakeCondition(long goodsId, boolean hasErrorCode) {
        if (isActivityExist() && !hasErrorCode) {
            getUI().showWaitingDialog();
        }

        ApiClient.getInstance().fetchGiftWakeCondition(getUI().getPageName(),
                goodsId, new ApiCallback<ResponseDataGiftWakeCondition>() {
                    @Override
                    public void onFailure2(Throwable t) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDataGiftWakeCondition response) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            if (null != response && response.isSuccess()) {
                                DataGiftWakeCondition weakCondition = response.getData();
                                // The view is told only when both the card and the level condition
                                // are present; otherwise the dialog just closes.
                                if (null != weakCondition && weakCondition.getGiftCardResp() != null
                                        && weakCondition.getGiftLevelConditionResp() != null) {
                                    getUI().showWakeCondition(hasErrorCode, weakCondition);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the big card by gift id and picks the endpoint from fromType. A goodsId of 0 or less
     * is sent as null; for example, goodsId 0 with fromType 4 calls fetchPrinoLiaBigCard(page,
     * giftId, null, 1, callback).
     */
    public void loadBigCard(long goodsId, long giftId, int fromType) {
        getUI().showWaitingDialog();
        if (isBigCardType(fromType)) {
            ApiClient.getInstance().fetchPrinoLiaBigCard(getUI().getPageName(),
                    giftId, goodsId > 0 ? goodsId : null, 1,
                    new ApiCallback<ResponseDataPrinoLiaBigCard>() {

                        @Override
                        public void onSuccess(ResponseDataPrinoLiaBigCard response) {
                            // Only a successful response with data shows the card. An unsuccessful
                            // response, a success with null data, or a failure each close the
                            // waiting dialog and dismiss the card, so the page does not stay on
                            // the spinner.
                            if (isActivityExist() && null != response && response.isSuccess()) {
                                getUI().dismissWaitingDialogIfShowing();
                                DataPrinoLiaBigCard bigCard = response.getData();
                                if (null != bigCard) {
                                    getUI().showBigCard(bigCard);
                                } else {
                                    getUI().dismissCard();
                                }
                            } else if (isActivityExist()) {
                                getUI().dismissWaitingDialogIfShowing();
                                getUI().dismissCard();
                            }
                        }

                        @Override
                        public void onFailure2(Throwable t) {
                            if (isActivityExist()) {
                                getUI().dismissWaitingDialogIfShowing();
                                getUI().dismissCard();
                            }
                        }
                    });
        } else {
            // Handled the same way as the branch above; only the endpoint differs.
            ApiClient.getInstance().fetchPrinoLiaBigCardAlt(getUI().getPageName(),
                    giftId, goodsId > 0 ? goodsId : null, 1,
                    new ApiCallback<ResponseDataPrinoLiaBigCard>() {

                        @Override
                        public void onSuccess(ResponseDataPrinoLiaBigCard response) {
                            if (isActivityExist() && null != response && response.isSuccess()) {
                                getUI().dismissWaitingDialogIfShowing();
                                DataPrinoLiaBigCard bigCard = response.getData();
                                if (null != bigCard) {
                                    getUI().showBigCard(bigCard);
                                } else {
                                    getUI().dismissCard();
                                }
                            } else if (isActivityExist()) {
                                getUI().dismissWaitingDialogIfShowing();
                                getUI().dismissCard();
                            }
                        }

                        @Override
                        public void onFailure2(Throwable t) {
                            if (isActivityExist()) {
                                getUI().dismissWaitingDialogIfShowing();
                                getUI().dismissCard();
                            }
                        }
                    });
        }
    }

    /**
     * 记录礼物卡曝光
     *
     * @param context  上下文
     * @param dataMap  数据集合
     */
    public void trackCardShow(Context context, HashMap<String, String> dataMap) {
        // Reports a page event named gift_card_show with event type 3 and the caller's map.
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", "gift_card_show")
                .setEventType("3").setDataMap(dataMap).report();
    }

}
