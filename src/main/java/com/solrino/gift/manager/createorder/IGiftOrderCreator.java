/*
 * Defines the operations a gift-order creator offers to the gift panel. Chainable setters record
 * the selected goods, receiver, content ids, gift count, order type, presenter and result
 * callbacks. The entrance methods start ordinary, backpack, hidden, multi-goods and combo
 * (double-hit) orders; the combo ones take a combo id plus flags for checking the order and for
 * creating the combo. isCanCreateOrders and isCanCreateOrdersMultiGoods answer whether a send may
 * go ahead before an order is built. Getters expose the panel id, pay channel, page name and upper
 * presenter.
 */
package com.solrino.gift.manager.createorder;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.gift.listener.GiftOrderCreateListener;
import com.solrino.gift.panel.hit.DoubleHitResultCallback;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface IGiftOrderCreator {
    /**
     * Each setter returns an IGiftOrderCreator, so configuration calls can be chained in one
     * expression.
     */
    IGiftOrderCreator setSelectGoods(DataGoods selectGoods);

    IGiftOrderCreator setSubContentId(long subContentId);

    IGiftOrderCreator setGiftNum(int giftNum);

    /**
     * 设置礼物订单结果监听
     *
     * @param listener
     */
    IGiftOrderCreator setCreateGiftOrderResultCallback(GiftOrderCreateListener listener);

    IGiftOrderCreator setGiftUpperBusinessPresenter(IGiftUpperBusinessPresenter presenter);

    IGiftOrderCreator setReceiverUid(long receiverUid);
    IGiftOrderCreator setContentId(long contentId);

    /**
     * 创建礼物订单
     */
    void createGiftOrderMainEntrance(DataGoods goods, int giftNum, long receiverUid,
                                     long contentId, long sourceId, long subContentId, int orderType);

    /**
     * 创建礼物订单,如果是背包礼物处理背包逻辑
     */
    void createBackPackGiftOrderEntrance(DataBackpackItem dataBackpackItem, long receiverUid, int giftNum,
                                         int orderType, long contentId, long subContentId,
                                         long sourceId, long sceneId);

    /**
     * 创建连送礼物订单
     */
    void createDoubleHitGiftOrderEntrance(long comboId, boolean isNeedCheckGiftOrder, int giftNum, long sourceId, boolean isCreateDoubleHit);

    /**
     * 创建隐藏礼物订单
     */
    void createDoubleHitHiddenGiftOrderEntrance(long comboId, boolean isNeedCheckGiftOrder, int giftNum, long sourceId, boolean isCreateDoubleHit);
    /**
     * 创建连送大礼物订单
     */
    void createDoubleHitBigGiftOrderEntrance(long comboId, boolean isNeedCheckGiftOrder, int giftNum, long sourceId, boolean isCreateDoubleHit);
    /**
     * 查询下礼物等级等信息
     */
    void queryGiftLevelAndAwakeInfo(DataGoods goods);

    IGiftOrderCreator setOnContinueConfirmClickListener(CommonUseDialog.OnConfirmClickListener listener);

    /**
     * 获取当前的礼物面板
     */
    int getGiftPanelId();

    /**
     * Takes both contentId and content_id. The live-room implementation sends contentId with the
     * order request and only hands content_id on to order completion.
     */
    void createCommonGiftOrder(DataGoods giftInfo, int giftNum, long sourceId,
                               long receiverUid, long contentId, long subContentId,
                               long content_id, int orderType);

    /**
     * 创建隐藏礼物订单
     */
    void createHiddenGiftOrder(DataGoods giftInfo, int giftNum, long sourceId,
                               long receiverUid, long contentId, long subContentId,
                               long content_id, int orderType);

    void clearRecordGiftParams();

    /**
     * Returns whether a single-goods send may proceed. In the live-room scene check, a refusal is
     * reported to the listener with a numeric code, the goods and the count.
     */
    boolean isCanCreateOrders(DataGoods selectGoods, int currentSelectNum, long receiverUid, GiftInterceptListener interceptListener);

    boolean isCanCreateOrdersMultiGoods(List<DataGoods> selectMultiGoods, long receiverUid);

    /**
     * 创建首次连送的礼物数据
     */
    void createFirstDoubleHitGiftData(DataGoods currentGiftInfo,
                                      long sourceId,
                                      boolean isCreateDoubleHit,
                                      long sceneId,
                                      int orderType,
                                      int giftNum,
                                      long recvUid,
                                      int panelId,
                                      long liveRoomId,
                                      long videoId,
                                      String pageEnterSource);
    /**
     * Multi-goods counterpart of createGiftOrderMainEntrance. It takes a list of goods, the user's
     * DataLogin and a MultiSendGoodsParams instead of a single goods item and count.
     */
    void createMultiGiftOrderMainEntrance(int orderType, long receiverUid, List<DataGoods> selectMultiGoods, DataLogin userInfo, MultiSendGoodsParams multiSendGoodsParams);

    void endDoubleHitGiftSend(DataGoods currentGiftInfo, int giftNum, long comboId, long sourceId, long receiverUid, int payChannel, long recvUid, long sceneId);

    String getPageName();

    IGiftOrderCreator setCreateDoubleHitGiftOrderResultCallback(DoubleHitResultCallback callback);

    IGiftOrderCreator setOrderType(int orderType);

    IGiftOrderCreator setInterceptContinueSendDialogShow(boolean isShow);
    IGiftUpperBusinessPresenter getGiftUpperBusinessPresenter();
    /**
     * The live-room implementation returns a fixed 0 here and a fixed 1 from getGiftPanelId.
     */
    int getPayChannel();
}
