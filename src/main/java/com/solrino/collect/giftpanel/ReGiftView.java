/*
 * Display contract, extending BaseView, for showing goods, receiver users with an error message,
 * room gifts, gift record failures and send errors by code.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * 送礼面板视图接口
 */
interface ReGiftView extends BaseView {

    /**
     * 礼物列表
     */
    void showGoodsList(DataGoodsList dataGoodsList);

    void showReceiverUsers(List<DataLogin> users, String errorMsg);

    void showRoomGift(long aid);

    void showGiftRecordFailure(long aid);

    void showGiftSendError(Context context, long code);
}
