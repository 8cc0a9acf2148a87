package com.solrino.collect.rank.guard;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.data.guard.DataGuardRanking;

import java.util.List;

/**
 * View for the guard board. The tabType passed to it is 0, 1 or 2, as set by GuardRankPresenter.
 */
public interface GuardRankView extends ListPageView {

    /** 是否正在Ui可见环境. */
    boolean isUiActive();

    /**
     * 展示守护列表
     *
     * @param guardRankingList 列表
     * @param isFirstPage 是否第一页
     */
    void showGuardList(List<DataGuardRanking> guardRankingList, boolean isFirstPage);

    /** 显示底部视图数据. */
    void showBottomResp(DataBottomResp bottomResp, int tabType);

    /** 展示收获总钻石. */
    void showTotalDiamond(long totalDiamond, int tabType);

    /**
     * 展示点卡视图
     *
     * @param uid 用户uid
     * @param uname 用户名
     */
    void showUserCard(long uid, String uname);
}
