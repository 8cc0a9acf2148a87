/*
 * Contract the intimacy presenter drives. Beyond list-page callbacks, the view reports whether it
 * is active, which decides if room parameters go with requests, and shows the merged list, bottom
 * info and total count.
 */
package com.solrino.collect.rank.guard;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.data.guard.DataGuardRanking;

import java.util.List;

public interface GuardIntimacyView extends ListPageView {

    /** 是否Ui还是激活可见的. */
    boolean isUiActive();

    /**
     * 展示亲密度榜list
     *
     * @param isFirstPage 是否第一页
     */
    void showRankList(List<DataGuardRanking> rankList, boolean isFirstPage);

    /** 显示底部视图相关. */
    void showBottomInfo(DataBottomResp bottomResp);

    /**
     * 显示亲密度总人数
     *
     * @param totalCount 总数
     */
    void showTotalCount(int totalCount);
}
