/*
 * Sends the guardian group requests for GuardianPayView: loading the room price and creating the
 * join order. Each request runs asynchronously through an ApiCallback. Every UI call in a callback
 * is guarded, because the dialog may be destroyed or detached by the time the response arrives.
 * Order creation shows a waiting dialog first, and the callbacks dismiss it before calling
 * onPayResult or onPayError.
 */
package com.solrino.room.guard.pay;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.response.LiveRoomPriceResponse;
import com.solrino.response.ResponseOrder;
import com.solrino.room.network.ApiLiveModel;

import app.network.ApiClient;

/**
 * 守护团付费弹框的 Presenter.
 */
public class GuardianPayPresenter extends BasePresenter2<GuardianPayView> {

    /**
     * A view counts as attached only if it exists, is not destroyed and is not detached.
     */
    private boolean isViewAttached() {
        return getUI() != null && !getUI().isDestoryed() && !getUI().isDetached();
    }

    /**
     * 创建订单.
     */
    public void createOrder(long contentId, long receiveId, long roomId) {
        // Orders without a specific goods item, so a null goods id is sent.
        createOrderWithGoods(contentId, receiveId, roomId, null);
    }

    public void createOrderWithGoods(long contentId, long receiveId, long roomId, @Nullable DataGoods goods) {
        if (isViewAttached()) {
            getUI().showWaitingDialog();
        }
        // The goods id is passed as a boxed Long so that it can be null when no goods item was
        // given.
        ApiLiveModel.getDefault().createOrderForGuardianGroup(46,
                4, contentId, receiveId, roomId, goods != null ? Long.valueOf(goods.getId()) : null,
                getUI().getPageName(), new ApiCallback<ResponseOrder>() {
                    @Override
                    public void onSuccess(ResponseOrder data) {
                        if (isViewAttached()) {
                            getUI().dismissWaitingDialogIfShowing();
                            final DataOrder dataOrder = data.getData();
                            // A success with no order data only dismisses the waiting dialog;
                            // neither result method is called.
                            if (null != dataOrder) {
                                String freePayText = dataOrder.getFirstPayText();
                                getUI().onPayResult(freePayText, dataOrder.isFreePay());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable cause) {
                        if (isViewAttached()) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().onPayError();
                        }
                    }
                });

    }

    /**
     * 获取当前直播间价格信息.
     * @param contentId    内容 id
     * @param businessType 业务类型
     */
    public void loadLiveRoomPrice(long contentId, int businessType) {
        ApiClient.getInstance().fetchLiveRoomPrice(contentId, businessType, getUI().getPageName(), new ApiCallback<LiveRoomPriceResponse>() {

            @Override
            public void onSuccess(LiveRoomPriceResponse response) {
                // Delivers the data once the view exists and is not destroyed; null data inside
                // the response is ignored by showPriceData.
                if (getUI() != null && !getUI().isDestoryed() && response != null) {
                    getUI().showPriceData(response.getData());
                }
            }

            @Override
            public void onFailure2(Throwable cause) {
            }

        });
    }
}
