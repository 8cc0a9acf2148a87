package com.solrino.gift.groupgift;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataGroupBargainShipResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Bargain list view. The first page and later pages go through separate methods, and either list
 * may be null.
 */
public interface BargainListView extends BaseView {
    /**
     * 显示累计砍价列表
     * @param list 商品累计列表
     */
    void showBargainList(@Nullable List<DataGroupBargainShipResp> list);

    /**
     * 加载更多
     * @param respList 新增列表
     */
    void appendBargainList(@Nullable List<DataGroupBargainShipResp> respList);


    /**
     * 刷新结束
     */
    void overRefreshAndLoadMore();

    /**
     * 设置加载更多是否可用
     * @param enabled true 可用
     */
    void setLoadMoreEnable(boolean enabled);
}
