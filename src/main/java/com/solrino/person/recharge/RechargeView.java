package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.user.DataBalance;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;

import java.util.List;

/**
 * Screen contract for the recharge page. A selection is reported as goods plus position, and
 * getSelectedPosition reads it back. The pay type, source type and first-charge flag are queried
 * from the view, not held by the caller.
 */
public interface RechargeView extends BaseView {

    /**
     * 显示首充banner
     *
     * @param dataFirstChargeBanner
     */
    void showFirstChargeBanner(DataFirstChargeBanner dataFirstChargeBanner);

    /**
     * 该界面是否需要展示首充banner逻辑
     */
    boolean isFirstChargeEnabled();

    /**
     * 获取支付类型
     */
    int getPayType();

    /**
     * 显示商品列表
     *
     * @param list
     */
    void showGoodsList(List<DataGoods> list);

    /**
     * 显示营销位信息
     *
     * @param data
     */
    void showPayMarketInfo(DataPayMarketInfo data, int currentPayType);

    /**
     * 显示当前选中的商品
     *
     * @param data
     */
    void onGoodsSelected(DataGoods data, int position);

    /**
     * 获取当前选中的商品的位置
     */
    int getSelectedPosition();

    /**
     * 设置是否可以充值
     */
    void setRechargeEnabled(boolean enabled);

    /**
     * 隐藏骨架图
     */
    void hideSkeleton();

    /**
     * Called once a recharge has gone through.
     */
    void onRechargeSuccess();

    /**
     * 显示空界面
     */
    void showEmptyState();

    /**
     * 获取来源类型
     */
    int getFromType();

    /**
     * 显示推荐渠道
     *
     * @param data
     */
    void showRecentChannel(DataPayRecentChannel data);

    /**
     * 显示提示
     *
     * @param tipMessage
     */
    void showTip(String tipMessage);

    /**
     * 显示余额
     */
    void showBalance(DataBalance balance);
}
