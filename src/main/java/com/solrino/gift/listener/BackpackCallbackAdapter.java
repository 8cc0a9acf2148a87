/*
 * Gives an empty implementation of every method BackpackCallback declares, so a listener can
 * extend it and override only the callbacks it needs. Methods inherited from BackpackCallback's
 * parent interfaces are not overridden here. Several parameter names differ from the interface's
 * names. Java binds arguments by position, so the interface's names give each argument's meaning.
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

public class BackpackCallbackAdapter implements BackpackCallback {

    @Override
    public void usePropSuccess() {

    }

    @Override
    public void usePropFail() {

    }

    @Override
    public void usePropFail(String retTip) {

    }

    @Override
    public void usePropSuccess(BarrageText barrageText) {

    }

    /**
     * sum, useGoodsRecord and giftRecipientType receive the values the interface calls num,
     * useRecord and sendType.
     */
    @Override
    public void sendBackPackGiftSuccess(DataSendBackpackGift dataSendBackPackGift, DataBackpackItem dataBackPackItem, int sum, long useGoodsRecord, int giftRecipientType, long sceneId, long roomId, long liveId) {

    }

    @Override
    public void sendBackPackGiftFail(Throwable e, DataBackpackItem dataBackPackItem, int sum) {

    }

    @Override
    public void compoundGiftSuccess(DataCompoundBackpackGift compoundBackpackGift) {

    }

    @Override
    public void compoundGiftFail(Throwable e) {

    }

    @Override
    public void queryGachaHistorySuccess(DataBackpackGachaHistoryList backpackGachaHistoryList) {

    }

    @Override
    public void queryGachaHistoryFail(Throwable e) {

    }

    /**
     * gashaponPrice, record and orderId receive the interface's displayPrice, costRecord and
     * sceneId, so the last long is the scene id.
     */
    @Override
    public void backpackGachaGoSuccess(DataBackpackGachagoList gachaList, DataGoods dataGoods, double gashaponPrice, int num, long record, long orderId) {

    }

    @Override
    public void gachaGoBalanceNotEnough() {

    }

    /**
     * failTip receives the string the interface calls type.
     */
    @Override
    public void backpackGachaGoFail(String failTip) {

    }

    /**
     * isScrollToGiftTab receives the flag the interface calls isScrollToRight.
     */
    @Override
    public void backpackTabScrollToGiftTab(boolean isScrollToGiftTab) {

    }

    /**
     * labType and receiveUser receive the values the interface calls id and presentAllCard.
     */
    @Override
    public void onGiftPanelLabClick(int labType, DataLogin receiveUser, DataGiftJumpUrlResp labInfoResp) {

    }

    @Override
    public void claimedGiftSuccess(DataClaimedInfo data) {

    }

    /**
     * type is the interface's entry, and b is its showLoading flag.
     */
    @Override
    public void queryGiftsSuccess(int type, boolean b, DataGoodsListNew data) {

    }

    @Override
    public void queryGiftsFail(int type, Throwable e) {

    }

    /**
     * showLoading receives the flag the interface calls refreshUsePack.
     */
    @Override
    public void refreshBackAllGoodsListData(boolean showLoading) {

    }

    @Override
    public void onShowOpenPropSuccessHint() {

    }

    @Override
    public void queryHaveNewGift(DataQueryHaveNewGift dataQueryHaveNewGift) {

    }

    @Override
    public void checkRestGoodsCanSend(boolean isUserSelfLive, String tip) {

    }

    @Override
    public void usePKPropSuccess(DataPKPropDetail dataPKPropDetail) {

    }


}
