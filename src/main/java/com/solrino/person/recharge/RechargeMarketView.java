package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataPayMarketInfo;

/**
 * Screen side of the marketing slot. It shows the title, subtitle, info for the current pay type
 * and a tip, or it hides the slot or shows an empty state.
 */
public interface RechargeMarketView extends BaseView {
    /**
     * 设置营销的标题
     *
     * @param marketTitle
     */
    void showMarketTitle(String marketTitle);

    /**
     * 设置营销的副标题
     *
     * @param marketSubtitle
     */
    void showMarketSubtitle(String marketSubtitle);

    /**
     * 显示营销位信息
     *
     * @param data
     */
    void showPayMarketInfo(DataPayMarketInfo data, int currentPayType);

    /**
     * 隐藏营销位
     */
    void hideMarket();

    /**
     * 显示营销用户提示
     *
     * @param tipMessage
     */
    void showTip(String tipMessage);

    /**
     * 显示空页面
     */
    void showMarketEmpty();
}
