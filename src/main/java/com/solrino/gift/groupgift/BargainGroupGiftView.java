/*
 * Contract for the group bargain gift screen. The caller pushes floating barrage items, product
 * details and the first-bargain ship list, each possibly null. It also selects an index, which may
 * be null, and ends the refresh and loading states through two separate calls, finishRefresh and
 * dismissLoading.
 */
package com.solrino.gift.groupgift;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataFloatBarrageResp;
import com.solrino.gift.network.data.DataGroupBargainShipList;
import com.solrino.gift.network.data.DataGroupGiftDesDetailsBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface BargainGroupGiftView extends BaseView {
    /**
     * 浮动弹幕
     *
     * @param respList 浮动弹幕
     */
    void showFloatBarrage(@Nullable List<DataFloatBarrageResp> respList);

    /**
     * 数据结束
     */
    void finishRefresh();

    /**
     * 商品详情
     *
     * @param b 商品详情
     */
    void showDesDetails(@Nullable DataGroupGiftDesDetailsBean b);

    /**
     * 首砍列表
     *
     * @param b 首砍列表
     */
    void showBargainShips(@Nullable DataGroupBargainShipList b);

    /**
     * 清除loading
     */
    void dismissLoading();

    /**
     * 选中某个索引
     * @param index 索引
     */
    void onSelectPosition(@Nullable Integer index);
}
