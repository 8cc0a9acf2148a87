package com.solrino.gift.groupgift;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataGroupPurchaseBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Member list view for a group purchase. The first page and appended pages use separate calls, and
 * lists may be null. showToast3 takes a title and a subtitle, each nullable.
 */
public interface GroupPurchaseView extends BaseView {
    /**
     * 请求成功
     *
     * @param users 成员列表
     */
    void showPurchases(@Nullable List<DataGroupPurchaseBean> users);

    /**
     * toast信息
     *
     * @param promptTitle toast主标题
     * @param promptDesc  toast副标题
     */
    void showToast3(@Nullable String promptTitle, @Nullable String promptDesc);

    /**
     * 加载更多
     *
     * @param users 新增的成员列表
     */
    void appendPurchases(@Nullable List<DataGroupPurchaseBean> users);

    /**
     * 刷新结束
     */
    void overLoadMore();

    /**
     * 设置加载更多是否可用
     *
     * @param enabled true 可用
     */
    void setLoadMoreEnabled(boolean enabled);

    /**
     * 是否显示对空布局
     *
     * @param visible true显示
     */
    void showOrHideEmptyView(boolean visible);
}
