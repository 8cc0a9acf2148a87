/*
 * Creates gift orders for the radio gift panel through GiftApiModel.createGiftOrderForHongdou and
 * routes each network result to the base class's success or failure handlers and to optional
 * listener fields. createCommonGiftOrder handles single sends, rejects combination goods with a
 * tracking event, and acts on results only while the UI exists. The two double-hit methods pass a
 * flag of 1 instead of 0 and report to the double-hit callback without checking UI state. Screen
 * rotation does nothing, and spending is never reported as limited.
 */
package com.solrino.gift.manager.createorder;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.listener.GiftOrderCreateListener;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.manager.data.ResponseGiftOrder;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.panel.hit.DoubleHitResultCallback;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;

import app.log.AppLogger;
import track.analytics.GiftTrackHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播的创建礼物订单工作类
 */
public class RadioGiftOrderCreator extends BaseGiftOrderCreator {

    /**
     * Log tag for AppLogger. Its text differs from the class name, so search logs for this exact
     * string.
     */
    private static final String TAG = "RadioCreateGiftOrderWorker";

    public RadioGiftOrderCreator(Context context, BaseView baseView,
                                 OnGiftOperationListener listener) {
        super(context, baseView, listener);
    }

    public static RadioGiftOrderCreator newInstance(Context context, BaseView baseView,
                                                    OnGiftOperationListener listener) {
        return new RadioGiftOrderCreator(context, baseView, listener);
    }

    /**
     * Intentionally empty: this panel has nothing to adjust on rotation.
     */
    @Override
    public void rotateScreen() {
    }

    /**
     * Always reports no spend limit for radio orders.
     */
    @Override
    protected boolean isLimitSpend() {
        return false;
    }

    @Override
    public void createCommonGiftOrder(DataGoods dataGoods, int giftCount, long orderId, long receiverId,
                                      long bizId, long bizType, long bizSource, int giftSource) {

        // Null goods returns before any network call or callback, so listeners never hear about
        // it.
        if (dataGoods == null) {
            return;
        }

        // Combination goods cannot be ordered here. The send is logged and tracked as a
        // gift_send_status event with send_status 2 and erro_type 7, then dropped without calling
        // any listener.
        if (dataGoods.isCombinationGoods()) {
            AppLogger.common(TAG, "combination goods not support");
            Map<String, String> map = new HashMap<>(2);
            map.put("send_status", "2");
            map.put("erro_type", "7");
            GiftTrackHelper.getInstance().trackDevelopEvent(this, getContext(), "gift_send_status", "pay_gold", "1", map);
            return;
        }
        // Arguments in order: page name, gift source, goods id, the literal 4, receiver, biz id,
        // biz type, order id, count, panel id 3, a 0 flag (the double-hit paths pass 1), and the
        // collect-style id. bizSource is not sent, but it is forwarded to createGiftOrderComplete
        // on success.
        GiftApiModel.getDefault().createGiftOrderForHongdou(
                getPageName(),
                giftSource,
                dataGoods.getId(),
                4,
                receiverId,
                bizId,
                bizType,
                orderId,
                giftCount,
                getGiftPanelId(),
                0,
                dataGoods.getCollectGiftStyleId(),
                new ApiResponseCallback<ResponseGiftOrder>() {

                    // Flags four codes as custom. The same four are matched in onSuccess to show
                    // the server's message.
                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        return code == 6015
                                || code == 6013
                                || code == 6014
                                || code == 2115;
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        // Failure is reported only while the UI exists. The base failure handler
                        // runs first, then the optional listener gets the goods and the error
                        // message.
                        if (isUIExist()) {
                            createGiftOrderFail();
                            // The listener field is read once into a local, so the null check and
                            // the call use the same reference.
                            GiftOrderCreateListener listener = createGiftOrderResultCallback;
                            if (listener != null) {
                                listener.onGiftOrderFail(dataGoods, error.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ResponseGiftOrder response) {
                        if (isUIExist()) {
                            // A null body is only logged; neither the listener nor the failure
                            // handler is called.
                            if (response == null) {
                                AppLogger.common(TAG, "response is null");
                                return;
                            }
                            // On success the listener is notified before createGiftOrderComplete
                            // runs with the original count, order id and biz fields.
                            if (response.isSuccess()) {
                                GiftOrderCreateListener listener = createGiftOrderResultCallback;
                                if (listener != null) {
                                    listener.onCreateGiftOrderSuccess(dataGoods, giftCount);
                                }
                                createGiftOrderComplete(dataGoods, giftCount, orderId,
                                        response, bizId, bizType, bizSource, giftSource);
                            } else if (response.getBaseHeader() != null) {
                                if (response.getBaseHeader().getCode() == 6013
                                        || response.getBaseHeader().getCode() == 6014
                                        || response.getBaseHeader().getCode() == 6015
                                        || response.getBaseHeader().getCode() == 2115) {
                                    if (null != response.getBaseHeader()) {
                                        showCreateOrderErrorMsg(response.getBaseHeader().getMsg());
                                    }
                                }
                            }
                        } else {
                            // Results that arrive after the UI is gone are logged and dropped.
                            AppLogger.common(TAG, "UI NOT EXIST");
                        }
                    }
                });
    }

    @Override
    protected DownloadEvent getLottieGiftBuriedPointBean(long giftId) {
        // The enter source stays empty when no presenter is attached. The report sends the content
        // id as a string together with the constant "2".
        String enterSource = "";
        if (giftUpperBusinessPresenter != null) {
            enterSource = giftUpperBusinessPresenter.getEnterSource();
        }
        return LottieDownloadManager.getInstance().createReport(getContext(), giftId, String.valueOf(mContentId), "2", enterSource);
    }


    /**
     * 叠加加倍礼物创建逻辑处理
     *
     * @param dataGoods      赠送的礼物数据
     * @param userId         礼物接收用户id
     * @param giftSource     礼物来源
     * @param giftNumber     礼物赠送的数量
     * @param panelId        礼物面板id
     * @param isPhoneScreen  是否是竖屏
     */
    @Override
    public void createDoubleHitBigGiftOrder(DataGoods dataGoods, long userId, int giftSource, int giftNumber, long bizId,
                                            long bizType, String combinationPrefix, long orderId, int panelId, boolean isPhoneScreen,
                                            long comboId) {

        // dataGoods must be non-null, because this path has no guard like createCommonGiftOrder.
        // The receiver id is stamped on the shared goods object before the request, which sends
        // combinationPrefix in place of the page name.
        dataGoods.setGiftReceiverID(userId);
        dataGoods.setGiftReceiverName(dataGoods.getGiftReceiverName());

        // 红豆支付创建礼物订单
        GiftApiModel.getDefault().createGiftOrderForHongdou(combinationPrefix,
                giftSource, dataGoods.getId(), 4, userId, bizId, bizType,
                orderId, giftNumber, panelId, 1, dataGoods.getCollectGiftStyleId(), new ApiResponseCallback<ResponseGiftOrder>() {

                    @Override
                    public void onSuccess(ResponseGiftOrder response) {
                        // A null or unsuccessful response goes only to the base double-hit failure
                        // handler with the order and combo ids. The double-hit callback hears
                        // nothing in this case; it is told only on transport failure.
                        if (response == null || !response.isSuccess()) {
                            onCreateDoubleHitGiftOrderFail(orderId, comboId);
                        } else {
                            // Success runs the base handler first, then notifies the optional
                            // double-hit callback with the goods and count.
                            onCreateDoubleHitGiftOrderSuccess(response, dataGoods, orderId, giftNumber, isPhoneScreen,
                                    giftSource, bizId, bizType, comboId);
                            DoubleHitResultCallback callback = mCreateDoubleHitGiftOrderResultCallback;
                            if (callback != null) {
                                callback.onCreateGiftOrderSuccess(dataGoods, giftNumber);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        // Transport failure runs the base failure handler, then passes the error
                        // message to the callback.
                        onCreateDoubleHitGiftOrderFail(orderId, comboId);
                        DoubleHitResultCallback callback = mCreateDoubleHitGiftOrderResultCallback;
                        if (callback != null) {
                            callback.onCreateGiftOrderFail(error.getMessage());
                        }

                    }

                });
    }

    /**
     * 叠加礼物创建逻辑处理
     *
     * @param dataGoods     赠送的礼物数据
     * @param userId        礼物接收用户id
     * @param giftSource    礼物来源
     * @param giftNumber    礼物赠送的数量
     * @param panelId       礼物面板id
     * @param isPhoneScreen 是否是竖屏
     */
    @Override
    public void createDoubleHitGiftOrder(DataGoods dataGoods, long userId, int giftSource, int giftNumber, long bizId,
                                         long bizType, String combinationPrefix, long orderId, int panelId, boolean isPhoneScreen,
                                         long hitId) {
        // 红豆支付创建礼物订单
        GiftApiModel.getDefault().createGiftOrderForHongdou(combinationPrefix,
                giftSource, dataGoods.getId(), 4, userId, bizId, bizType,
                orderId, giftNumber, panelId, 1, dataGoods.getCollectGiftStyleId(), new ApiResponseCallback<ResponseGiftOrder>() {

                    @Override
                    public void onSuccess(ResponseGiftOrder response) {
                        // Stricter than the big-gift variant: a success response without data also
                        // counts as failure. hitId is used where the other method uses comboId.
                        if (response == null || !response.isSuccess() || null == response.getData()) {
                            onCreateDoubleHitGiftOrderFail(orderId, hitId);
                        } else {
                            onCreateDoubleHitGiftOrderSuccess(response, dataGoods, orderId, giftNumber, isPhoneScreen,
                                    giftSource, bizId, bizType, hitId);
                            DoubleHitResultCallback callback = mCreateDoubleHitGiftOrderResultCallback;
                            if (callback != null) {
                                callback.onCreateGiftOrderSuccess(dataGoods, giftNumber);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        onCreateDoubleHitGiftOrderFail(orderId, hitId);
                        DoubleHitResultCallback callback = mCreateDoubleHitGiftOrderResultCallback;
                        if (callback != null) {
                            callback.onCreateGiftOrderFail(error.getMessage());
                        }

                    }
                });
    }

    /**
     * Sent as the first argument of common orders; double-hit orders send combinationPrefix in
     * that position instead.
     */
    @Override
    public String getPageName() {
        return "Android_RadioGiftFragment";
    }

    /**
     * Panel id for common orders; the double-hit methods use their panelId argument instead.
     */
    @Override
    public int getGiftPanelId() {
        return 3;
    }

    /**
     * Same value as the fourth argument of every createGiftOrderForHongdou call in this class.
     */
    @Override
    public int getPayChannel() {
        return 4;
    }
}
