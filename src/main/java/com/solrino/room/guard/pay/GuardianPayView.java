package com.solrino.room.guard.pay;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.LiveRoomPriceData;

/**
 * 守护团付费弹框UI接口.
 */
public interface GuardianPayView extends BaseView {
    /**
     * 返回服务器处理结果.
     */
    void onPayResult(String tips, boolean isFreePay);

    /**
     * 服务器处理错误.
     */
    void onPayError();

    /**
     * 显示价格和用户信息.
     */
    void showPriceData(LiveRoomPriceData data);
}
