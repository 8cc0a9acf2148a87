package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataMemberContentRightResp;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;

import java.util.List;

/**
 * Filled by one call that delivers goods, title, radio and privilege list, member rights and
 * recommended pay channel together.
 */
public interface RechargeProductsView extends BaseView {
    /**
     * 充值页面数据显示
     *@param dataGoodsList    商品列表
     *@param title            活动名称
     * @param data             电台与特权列表
     *@param dataMemberContentRightResp    会员特权信息
     *@param payRecentChannel  推荐支付渠道
     */
    void showRechargePage(List<DataGoods> dataGoodsList, String title,
                          DataRadioAndPrivilegeList data, DataMemberContentRightResp dataMemberContentRightResp, DataPayRecentChannel payRecentChannel);
}
