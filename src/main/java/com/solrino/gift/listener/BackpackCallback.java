/*
 * Callback contract for the gift panel's backpack operations: using props, sending backpack gifts,
 * compounding, gacha draws and history, claiming, loading gift lists, checking for new gifts, and
 * a few UI signals. Most operations come as a success and a failure method, with failures carrying
 * a Throwable or a message string. It also inherits the methods of DoubleHitOrderCallback and
 * GachaponListener. BackpackCallbackAdapter gives empty bodies for the methods declared here.
 */
package com.solrino.gift.listener;

import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.gift.bean.data.DataBackpackGachaHistoryList;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataQueryHaveNewGift;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.gift.manager.data.DataClaimedInfo;
import com.solrino.gift.manager.data.DataSendBackpackGift;
import com.solrino.gift.network.data.BarrageText;
import com.solrino.live.network.entity.data.DataLogin;
import callback.DoubleHitOrderCallback;
import gachapon.GachaponListener;

public interface BackpackCallback extends DoubleHitOrderCallback, GachaponListener {

    void usePropSuccess();

    void usePropFail();

    /**
     * Overloads usePropFail(); this form also carries a failure message.
     */
    void usePropFail(String failMsg);

    void usePropSuccess(BarrageText barrageText);

    /**
     * Success carries the server reply, the sent item and count, plus the record, send type,
     * scene, room and live ids of the send; the failure form keeps only the item and count.
     */
    void sendBackPackGiftSuccess(DataSendBackpackGift dataSendBackPackGift, DataBackpackItem dataBackPackItem,
                                 int num, long useRecord, int sendType, long sceneID, long roomId, long liveId);

    void sendBackPackGiftFail(Throwable e, DataBackpackItem dataBackpackItem, int num);

    void compoundGiftSuccess(DataCompoundBackpackGift compoundBackpackGift);

    void compoundGiftFail(Throwable e);

    void queryGachaHistorySuccess(DataBackpackGachaHistoryList backpackGachaHistoryList);

    void queryGachaHistoryFail(Throwable e);

    void backpackGachaGoSuccess(DataBackpackGachagoList gacha, DataGoods goods, double displayPrice, int num,
                                long costRecord, long sceneId);

    /**
     * Kept apart from backpackGachaGoFail, so a short balance can be handled separately from other
     * gacha failures.
     */
    void gachaGoBalanceNotEnough();

    void backpackGachaGoFail(String type);

    void backpackTabScrollToGiftTab(boolean isScrollToRight);

    void onGiftPanelLabClick(int id, DataLogin presentAllCard, DataGiftJumpUrlResp dataGiftJumpUrlResp);

    void claimedGiftSuccess(DataClaimedInfo dataClaimedInfo);

    /**
     * Both gift query results take the same int entry as their first argument.
     */
    void queryGiftsSuccess(int entry, boolean showLoading, DataGoodsListNew dataGoodsListNew);

    void queryGiftsFail(int entry, Throwable e);

    void refreshBackAllGoodsListData(boolean refreshUsePack);

    void onShowOpenPropSuccessHint();

    void queryHaveNewGift(DataQueryHaveNewGift dataQueryHaveNewGift);

    void checkRestGoodsCanSend(boolean isUserSelfLive, String tip);

    void usePKPropSuccess(DataPKPropDetail propDetail);
}
